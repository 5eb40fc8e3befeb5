/*
 * Keeps the package name, and the connection stays null.
 */
package flat;

import android.content.*;

/**
 * Stand-in for Play Core's in-app review service. Its connection runs requests in the Play Store
 * app; there is no Play Store here, so the connection is always null and requests fail.
 */
public class ReviewService {
    public interface Connection {
        void execute(RequestReviewAction action, PlayTaskSource<?> source);
    }

    public static final PlayLogger logger = new PlayLogger("ReviewService");

    public String packageName;
    public Connection connection = null;

    public ReviewService(Context context) {
        packageName = context.getPackageName();
    }
}
