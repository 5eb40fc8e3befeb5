/*
 * Stream, zip and delete helpers used by imports, exports and removals. copy and readText own and
 * close their streams, while pump only moves bytes and leaves closing to its caller. unzip walks
 * archive entries, zip recurses through folders, and both move data with pump.
 */
package flat;

import java.io.*;
import java.util.zip.*;

public class StreamUtils {
    public static String readText(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(in, out);
        // Decoded as UTF-8 only once the whole stream has been read.
        return out.toString("UTF-8");
    }

    /** Copies and closes both streams. */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        try (InputStream input = in; OutputStream output = out) {
            pump(input, output);
        }
    }

    static void pump(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        // Moves 8 KiB chunks and stops once read reports no more bytes.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }

    public static int unzip(InputStream in, File dir) throws IOException {
        int files = 0;
        try (ZipInputStream zip = new ZipInputStream(in)) {
            // Entry names keep their folders, so Car/DataLogs/1.msl lands in
            // dir/Car/DataLogs/1.msl.
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                File file = new File(dir, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                } else {
                    // The parent is created for every file, so an archive with no folder entries
                    // still unpacks.
                    file.getParentFile().mkdirs();
                    try (OutputStream out = new FileOutputStream(file)) {
                        // ZipInputStream reports end at the end of the current entry, so pump
                        // copies just this entry, and the stream stays open for the next
                        // getNextEntry.
                        pump(zip, out);
                    }
                    // Only files are counted: an archive holding Car/ and Car/DataLogs/1.msl
                    // returns 1.
                    files++;
                }
            }
        }
        return files;
    }

    public static void zip(File dir, OutputStream out) throws IOException {
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            // Entry names are relative to dir and leave out dir's own name: zipping Car gives
            // DataLogs/1.msl.
            zip(dir, "", zip);
        }
    }

    static void zip(File dir, String prefix, ZipOutputStream zip) throws IOException {
        File[] files = dir.listFiles();
        // null, for a plain file or an unreadable folder, is treated as an empty folder.
        for (File file : files != null ? files : new File[0]) {
            if (file.isDirectory()) {
                // A folder gets no entry of its own, so an empty folder leaves nothing in the
                // archive.
                zip(file, prefix + file.getName() + "/", zip);
            } else {
                zip.putNextEntry(new ZipEntry(prefix + file.getName()));
                try (InputStream in = new FileInputStream(file)) {
                    pump(in, zip);
                }
            }
        }
    }

    /**
     * Deletes depth first, because File.delete cannot remove a folder that still has children. A
     * plain file has null listFiles and is deleted directly; failed deletes are ignored.
     */
    public static void delete(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                delete(child);
            }
        }
        file.delete();
    }
}
