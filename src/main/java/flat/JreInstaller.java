/*
 * Keeps the JRE under files/jre and counts it as installed while the release file there exists.
 * install replaces that folder and then posts an InstallStateEvent.
 */
package flat;

import com.af.tunems.*;
import com.af.tunems.R;

import java.io.*;

public class JreInstaller {
    public static File getDir(App app) {
        return new File(app.getFilesDir(), "jre");
    }

    public static boolean isJreInstalled(App app) {
        return new File(getDir(app), "release").isFile();
    }

    /** Replaces dir with the archive's files; one without the marker file fails and leaves nothing. */
    public static void install(App app, InputStream archive, File dir, String marker) throws IOException {
        // Clearing first means old files, including an old marker, cannot pass the check below.
        StreamUtils.delete(dir);
        StreamUtils.unzip(archive, dir);
        if (!new File(dir, marker).isFile()) {
            StreamUtils.delete(dir);
            throw new IOException(app.getString(R.string.install_bad_archive, marker));
        }
        app.eventDispatcher.post(new InstallStateEvent());
    }
}
