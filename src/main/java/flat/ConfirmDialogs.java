/*
 * Asks before stopping the program. After a yes, the callback runs on the main thread once the
 * stop thread ends; a null callback only closes the wait dialog. A no leaves the program running.
 */
package flat;

import android.app.*;

import androidx.appcompat.app.AlertDialog;

public class ConfirmDialogs {
    public interface Callback {
        void onConfirmed();
    }

    /** A yes runs the stop thread, waits for it and then calls the callback, if any. */
    public static void showStopConfirmation(Activity activity, int title, int text, Thread stopThread, Callback callback) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(text)
                .setPositiveButton(android.R.string.yes, (dialog, which) -> DialogUtils.showWaitForThread(activity, title, text, stopThread, () -> {
                    if (callback != null) {
                        callback.onConfirmed();
                    }
                }))
                .setNegativeButton(android.R.string.no, DismissListener.INSTANCE)
                .show();
    }
}
