/*
 * Thin wrappers over Android logging plus one error dialog. log writes at warning level, and
 * report writes at error level with the stack trace. showError puts details below the message
 * after a blank line, but only when details is not null.
 */
package flat;

import android.content.*;
import android.util.*;

import androidx.appcompat.app.AlertDialog;

public class Reporter {
    public static void log(String tag, String message) {
        Log.w(tag, message);
    }

    public static void report(Throwable error) {
        Log.e("Reporter", "Unexpected error", error);
    }

    public static void showError(Context context, String title, String message, String details) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(details == null ? message : message + "\n\n" + details)
                .setPositiveButton(android.R.string.ok, DismissListener.INSTANCE)
                .show();
    }
}
