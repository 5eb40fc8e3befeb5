/*
 * Holds only the callback type for keyed results, each a request key with a Bundle.
 */
package flat;

import android.os.*;

public class ResultBus {
    public interface ResultListener {
        void onResult(String requestKey, Bundle result);
    }
}
