/*
 * Install check for callers holding a BillingViewModel; it passes the model's app to
 * TsmsInstaller.
 */
package flat;

public class TunerStudioFiles {
    public static boolean isInstalled(BillingViewModel model) {
        return TsmsInstaller.isTsmsInstalled(model.app);
    }
}
