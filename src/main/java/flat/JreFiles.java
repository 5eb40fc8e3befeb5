/*
 * Answers whether the JRE is installed for a billing model's app.
 */
package flat;

public class JreFiles {
    public static boolean isInstalled(BillingViewModel model) {
        return JreInstaller.isJreInstalled(model.app);
    }
}
