/*
 * The same import callback with folder set, so the picked tree is copied, not unzipped.
 */
package flat;

import com.af.tunems.fragment.*;

public class ImportFolderCallback extends ImportArchiveCallback {
    public ImportFolderCallback(ProjectsFragment fragment) {
        super(fragment);
        folder = true;
    }
}
