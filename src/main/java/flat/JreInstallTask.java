/*
 * Background task that installs the JRE from the bundled jre.zip asset or from a picked file. It
 * requires the release marker that isJreInstalled later looks for.
 */
package flat;

import com.af.tunems.*;
import com.af.tunems.R;

public class JreInstallTask extends BackgroundTask {
    public PickedFile file;
    public boolean prepacked;

    public JreInstallTask(BillingViewModel model, PickedFile file, boolean prepacked) {
        super(model.app, R.string.task_install_jre);
        this.file = file;
        this.prepacked = prepacked;
    }

    @Override
    public void execute(App app) throws Exception {
        JreInstaller.install(app, prepacked ? app.getAssets().open("jre.zip") : file.open(), JreInstaller.getDir(app), "release");
    }
}
