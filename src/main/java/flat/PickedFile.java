/*
 * Wraps a URI from a document picker with a context for reading, writing, naming and copying it.
 * getDocument chooses a plain file, tree or single document view by the URI, and getName and
 * copyTree build on it.
 */
package flat;

import android.content.*;
import android.net.*;
import android.provider.*;

import androidx.documentfile.provider.*;

import java.io.*;

public class PickedFile {
    public Context context;
    public Uri uri;

    public PickedFile(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    public static PickedFile fromUri(Context context, Uri uri) {
        // The application context is kept, so holding the file does not hold an activity.
        return new PickedFile(context.getApplicationContext(), uri);
    }

    public InputStream open() throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            // The resolver may return null instead of throwing, and this turns that into an
            // exception.
            throw new FileNotFoundException(uri.toString());
        }
        return in;
    }

    public OutputStream create() throws IOException {
        return context.getContentResolver().openOutputStream(uri);
    }

    public DocumentFile getDocument() {
        if ("file".equals(uri.getScheme())) {
            return DocumentFile.fromFile(new File(uri.getPath()));
        }
        // A tree URI is what picking a folder yields.
        return DocumentsContract.isTreeUri(uri) ? DocumentFile.fromTreeUri(context, uri) : DocumentFile.fromSingleUri(context, uri);
    }

    public String getName() {
        String name = getDocument().getName();
        return name != null ? name : uri.getLastPathSegment();
    }

    public int copyTree(File target) throws IOException {
        return copy(context, getDocument(), target);
    }

    public static int copy(Context context, DocumentFile folder, File target) throws IOException {
        // Counts files only, not folders. A folder holding a.txt and sub/b.txt gives 2, and an
        // empty one gives 0.
        int files = 0;
        target.mkdirs();
        for (DocumentFile child : folder.listFiles()) {
            File file = new File(target, child.getName());
            if (child.isDirectory()) {
                files += copy(context, child, file);
            } else {
                StreamUtils.copy(context.getContentResolver().openInputStream(child.getUri()), new FileOutputStream(file));
                files++;
            }
        }
        return files;
    }
}
