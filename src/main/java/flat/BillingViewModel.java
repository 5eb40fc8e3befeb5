/*
 * Gives activities one view model that holds the app's JVM runner, task runner and billing source,
 * plus Flags that live as long as the view model.
 */
package flat;

import android.app.*;

import androidx.lifecycle.*;

import com.af.tunems.*;
import com.af.tunems.billing.*;
import com.af.tunems.jvm.*;

public class BillingViewModel extends AndroidViewModel {
    public App app;
    public JvmRunner jvm;
    public BillingDataSource billing;
    public TaskRunner taskQueue;
    public final Flags flags = new Flags();

    public static class Flags {
        /**
         * Both flags return to their defaults whenever the view model is created again.
         */
        public boolean setupPrompted;
        public boolean askBluetooth = true;
    }

    public BillingViewModel(Application application) {
        super(application);
        app = (App) application;
        jvm = app.jvmRunner;
        taskQueue = app.taskRunner;
        billing = app.billing;
    }
}
