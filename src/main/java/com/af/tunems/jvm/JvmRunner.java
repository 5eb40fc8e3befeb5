/*
 * Holds the app's single JvmContext and exposes the runner statically through instance, which the
 * constructor sets. isStarted and isRunning both report JatLib's running state.
 */
package com.af.tunems.jvm;

import com.af.tunems.*;

public class JvmRunner {
    public static JvmRunner instance;

    public JvmContext context;

    public JvmRunner(App app) {
        instance = this;
        context = new JvmContext(app);
    }

    public boolean isStarted() {
        return isRunning();
    }

    public boolean isRunning() {
        return context.isRunning();
    }

    public Thread createStopThread() {
        return context.requestStop();
    }
}
