/*
 * Shows a modal agreement that can be answered only with its two buttons, and reports the answer
 * to the host activity.
 */
package flat;

import android.app.*;
import android.os.*;

import androidx.appcompat.app.AlertDialog;

import com.af.tunems.R;

public class AgreementDialog extends BaseDialog {
    public interface Listener {
        void onAgreementAccepted(AgreementDialog dialog);

        void onAgreementDeclined(AgreementDialog dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The host activity must implement Listener, otherwise this cast throws ClassCastException
        // when the dialog is built.
        Listener listener = (Listener) requireActivity();
        // The dialog is not cancelable, so back or an outside tap can't close it without an
        // answer.
        setCancelable(false);
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.agreement_title)
                .setMessage(R.string.agreement_text)
                .setPositiveButton(R.string.agreement_accept, (dialog, which) -> listener.onAgreementAccepted(this))
                .setNegativeButton(R.string.agreement_decline, (dialog, which) -> listener.onAgreementDeclined(this))
                .create();
    }
}
