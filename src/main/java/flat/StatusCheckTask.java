/*
 * Background task that rescans projects and posts InstallStateEvent, so views refresh what is
 * installed; showResult is turned off for it.
 */
package flat;

import com.af.tunems.*;
import com.af.tunems.R;

public class StatusCheckTask extends BackgroundTask {
    public StatusCheckTask(BillingViewModel model) {
        super(model.app, R.string.common_tsms);
        showResult = false;
    }

    @Override
    public void execute(App app) {
        app.projectManager.load();
        app.eventDispatcher.post(new InstallStateEvent());
    }
}
