/*
 * Locates the program install, the tsms folder under the app's files folder with TunerStudio.jar
 * inside. The program counts as installed only when that jar exists as a regular file.
 */
package flat;

import com.af.tunems.*;

import java.io.*;

public class TsmsInstaller {
    public static final String JAR = "TunerStudio.jar";

    public static File getDir(App app) {
        return new File(app.getFilesDir(), "tsms");
    }

    public static File getJar(App app) {
        return new File(getDir(app), JAR);
    }

    public static boolean isTsmsInstalled(App app) {
        return getJar(app).isFile();
    }
}
