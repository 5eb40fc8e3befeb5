/*
 * Hands every logged throwable straight to Reporter.report.
 */
package flat;

public class ErrorLog {
    public static void log(Throwable error) {
        Reporter.report(error);
    }
}
