/*
 * Background task that unpacks the program into TsmsInstaller's folder through
 * JreInstaller.install, naming TunerStudio.jar as the jar.
 */
package flat;

import com.af.tunems.*;
import com.af.tunems.R;

import java.io.*;

/** Installs from the archive the DownloadTask before it fetched, or from a picked one. */
public class TunerStudioInstallTask extends BackgroundTask {
    public PickedFile file;
    public boolean download;

    public TunerStudioInstallTask(BillingViewModel model, PickedFile file, boolean download) {
        super(model.app, R.string.task_install_ts);
        this.file = file;
        this.download = download;
    }

    @Override
    public void execute(App app) throws Exception {
        // The download path is computed even for a picked file, but it is only read when download
        // is true.
        File archive = DownloadInfo.program(app).file;
        try {
            JreInstaller.install(app, download ? new FileInputStream(archive) : file.open(), TsmsInstaller.getDir(app), TsmsInstaller.JAR);
        } finally {
            // A downloaded archive is deleted whether the install succeeded or failed; a picked
            // file is left alone.
            if (download) {
                archive.delete();
            }
        }
    }
}
