/*
 * Background task that zips the app's home directory into the stream of a file the user picked.
 */
package flat;

import com.af.tunems.*;
import com.af.tunems.R;

public class ExportHomeTask extends BackgroundTask {
    public PickedFile file;

    public ExportHomeTask(App app, PickedFile file) {
        super(app, R.string.task_export_tsms_home_name);
        this.file = file;
    }

    @Override
    public void execute(App app) throws Exception {
        StreamUtils.zip(app.getHomeDir(), file.create());
    }
}
