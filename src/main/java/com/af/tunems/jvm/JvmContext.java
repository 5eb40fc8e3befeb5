/*
 * Connects the Android side to the program running in the JatLib host. It starts the program from
 * the installed jar, forwards touches, keys and text to it, and turns the host's callbacks into
 * events on the app's dispatcher. Touch positions are divided by the same scale as the screen
 * size, so view pixels map to program pixels. JreSurfaceView writes viewWidth and viewHeight, and
 * setScale must run afterwards, otherwise width and height are stale.
 */
package com.af.tunems.jvm;

import android.view.*;

import androidx.core.app.*;

import com.af.tunems.*;

import flat.*;
import jat.*;

/** The program in the JVM host (jat-lib); its screen is the view's size divided by the scale. */
public class JvmContext implements JatLib.Callback {
    public App app;
    public SurfaceBridge surfaceBridge;
    public LogWatcher logWatcher;
    public Surface surface;
    public float scale = 1;
    public int viewWidth;
    public int viewHeight;
    public int width;
    public int height;

    public JvmContext(App app) {
        this.app = app;
        try {
            // Looks up JatLib.surfaceEvent by reflection, with no target instance. A missing
            // method can't be recovered from, so it is rethrown as IllegalStateException.
            surfaceBridge = new SurfaceBridge(new BridgeTarget(null,
                    JatLib.class.getMethod("surfaceEvent", int.class, int.class, int.class)));
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }

    public void start() throws Exception {
        // A new log watcher is made before each start so that onExit can check it.
        logWatcher = new LogWatcher(app.projectManager);
        JatLib.start(TsmsInstaller.getJar(app), this);
    }

    public boolean isRunning() {
        return JatLib.isRunning();
    }

    /** The thread that stops the program when run; the caller starts it. */
    public Thread requestStop() {
        return new Thread(JatLib::stop, "jvm-stop");
    }

    public void setScale(float scale) {
        this.scale = scale;
        // Example: a 1080x1920 view at scale 1.5 gives a 720x1280 program screen.
        width = Math.round(viewWidth / scale);
        height = Math.round(viewHeight / scale);
    }

    public void sendTouch(int action, float x, float y) {
        // A touch at x 300 with scale 1.5 reaches the program at x 200.
        JatLib.sendTouch(action, x / scale, y / scale);
    }

    public void sendKey(int code, int meta) {
        JatLib.sendKey(code, meta);
    }

    public void sendText(String text) {
        JatLib.sendText(text);
    }

    @Override
    public void onExit(int code, Throwable error) {
        // On exit the logs are checked, the notification with id 1 is cancelled, and the exit code
        // and error are posted to dispatcher listeners.
        logWatcher.check();
        NotificationManagerCompat.from(app).cancel(1);
        app.eventDispatcher.post(new JvmExitEvent(code, error));
    }

    @Override
    public void onOpenUrl(String url) {
        app.eventDispatcher.post(new OpenUrlEvent(url));
    }

    @Override
    public void onTextComponent(int method, int left, int top, int width, int height) {
        app.eventDispatcher.post(new TextComponentEvent(method, left, top, width, height));
    }
}
