/*
 * start reads Main-Class from the jar's manifest, loads it through a loader whose parent is this
 * class's loader, and calls main on a thread named jvm-main, which reports 0 on return and 1 with
 * the cause of any throw. All state is static and shared, and openUrl and textComponent need start
 * to have set callback.
 */
package jat;

import android.view.*;

import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.util.concurrent.*;
import java.util.jar.*;

/**
 * Stand-in for the native library jat-lib (a JVM in the app, drawn into the surface): it runs the
 * jar's Main-Class on a thread with a class loader of its own, reports its end as the JVM's exit,
 * keeps the surface, queues input for the program and stops it by interrupting it. It draws nothing.
 */
public class JatLib {
    public interface Callback {
        void onExit(int code, Throwable error);

        void onOpenUrl(String url);

        void onTextComponent(int method, int left, int top, int width, int height);
    }

    /** The program's input: "touch action x y", "key code meta" or "text ...". */
    public static final LinkedBlockingQueue<String> input = new LinkedBlockingQueue<>();
    public static Callback callback;
    public static Thread program;
    public static Surface surface;
    public static boolean rendering = true;
    public static int width;
    public static int height;

    public static synchronized void start(File jar, Callback jvm) throws Exception {
        String mainClass;
        try (JarFile file = new JarFile(jar)) {
            mainClass = file.getManifest().getMainAttributes().getValue("Main-Class");
        }
        ClassLoader loader = new URLClassLoader(new URL[]{jar.toURI().toURL()}, JatLib.class.getClassLoader());
        Method main = loader.loadClass(mainClass).getMethod("main", String[].class);
        callback = jvm;
        input.clear();
        program = new Thread(() -> {
            try {
                main.invoke(null, (Object) new String[0]);
                jvm.onExit(0, null);
            } catch (InvocationTargetException e) {
                jvm.onExit(1, e.getCause());
            } catch (Throwable e) {
                jvm.onExit(1, e);
            }
        }, "jvm-main");
        program.start();
    }

    public static boolean isRunning() {
        return program != null && program.isAlive();
    }

    public static void stop() {
        Thread thread = program;
        if (thread != null) {
            thread.interrupt();
            try {
                thread.join();
            } catch (InterruptedException ignored) {
            }
        }
    }

    public static void sendTouch(int action, float x, float y) {
        input.add("touch " + action + " " + x + " " + y);
    }

    public static void sendKey(int code, int meta) {
        input.add("key " + code + " " + meta);
    }

    public static void sendText(String text) {
        input.add("text " + text);
    }

    public static void setSurface(Surface target) {
        surface = target;
    }

    public static void setRendering(boolean on) {
        rendering = on;
    }

    public static void setBuffersGeometry(int w, int h) {
        width = w;
        height = h;
    }

    /** Code 7 resizes the program's screen. */
    public static void surfaceEvent(int code, int w, int h) {
        if (code == 7) {
            setBuffersGeometry(w, h);
        }
    }

    public static void openUrl(String url) {
        callback.onOpenUrl(url);
    }

    /** A text component of the program gained (2), or lost (0) the focus, or wants its menu (3). */
    public static void textComponent(int method, int left, int top, int w, int h) {
        callback.onTextComponent(method, left, top, w, h);
    }
}
