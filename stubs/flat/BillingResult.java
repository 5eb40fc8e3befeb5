package flat;

/** Stand-in for the Play Billing result: a response code (a) and a debug message (b). */
public class BillingResult {
    public int a;
    public String b;

    public BillingResult(int code, String message) {
        a = code;
        b = message;
    }
}
