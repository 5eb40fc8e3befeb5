/*
 * Builds the app's standard dialogs: a non-cancelable wait dialog around a thread, a yes/no
 * confirmation with an optional warning icon, and error display through Reporter.
 */
package flat;

import android.content.*;
import android.os.*;

import androidx.appcompat.app.AlertDialog;

import com.af.tunems.R;

public class DialogUtils {
    public static void showWaitForThread(Context context, int title, int message, Thread thread, Runnable done) {
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(false).show();
        Handler handler = new Handler(Looper.getMainLooper());
        // A helper thread starts and joins the given thread, so the main thread never blocks; the
        // dialog can't be cancelled, so the user waits until the thread ends.
        new Thread(() -> {
            thread.start();
            try {
                // An interrupt only ends the wait early; the dialog still closes and done still
                // runs.
                thread.join();
            } catch (InterruptedException ignored) {
            }
            // Dismiss and done run back on the main thread, where UI calls must happen.
            handler.post(() -> {
                dialog.dismiss();
                done.run();
            });
        }).start();
    }

    public static void showConfirm(Context context, int title, int message, boolean warning, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.yes, listener)
                .setNegativeButton(android.R.string.no, DismissListener.INSTANCE);
        if (warning) {
            builder.setIcon(R.drawable.ic_warning_24dp);
        }
        builder.show();
    }

    public static void showError(Context context, int title, String message) {
        Reporter.showError(context, context.getString(title), message, null);
    }
}
