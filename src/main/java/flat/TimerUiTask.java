/*
 * Runs on every tick of the timer that owns timerTask. It reads App.instance.jvmRunner on each
 * call, so it always acts on the current runner and asks its LogWatcher to check.
 */
package flat;

import com.af.tunems.*;
import com.af.tunems.jvm.*;

import java.util.*;

/** Looks for new data logs; ends the timer once the program stops. */
public class TimerUiTask implements Runnable {
    public TimerTask timerTask;

    public TimerUiTask(TimerTask timerTask) {
        this.timerTask = timerTask;
    }

    @Override
    public void run() {
        JvmRunner jvm = App.instance.jvmRunner;
        if (jvm.isRunning()) {
            jvm.context.logWatcher.check();
        } else {
            // Cancelling the TimerTask stops later ticks; the current run still completes.
            timerTask.cancel();
        }
    }
}
