/*
 * Dialog asking for feedback, whose send button opens an email chooser with the feedback title as
 * the subject.
 */
package flat;

import android.app.*;
import android.content.*;
import android.net.*;
import android.os.*;

import androidx.appcompat.app.AlertDialog;

import com.af.tunems.R;

public class FeedbackDialog extends BaseDialog {
    /** Marks the screens that offer feedback. */
    public interface Listener {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // ACTION_SENDTO with a mailto: URI offers only apps that handle mail, and cancel just
        // dismisses through DismissListener.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.feedback_title)
                .setMessage(R.string.feedback_text)
                .setPositiveButton(R.string.feedback_send, (dialog, which) -> startActivity(Intent.createChooser(
                        new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.feedback_address)))
                                .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_title)), null)))
                .setNegativeButton(android.R.string.cancel, DismissListener.INSTANCE)
                .create();
    }
}
