/*
 * Dialog where the user chooses how the JRE and TunerStudio get installed, each from its own radio
 * group, and the host activity must implement Listener. Picking a custom button opens a document
 * picker and keeps the chosen URI in uris, at index 0 for the JRE and 1 for TunerStudio. The
 * install button passes both modes and URIs to install, which may first request a download. Cancel
 * and the negative button both report the setup as dismissed.
 */
package flat;

import android.app.*;
import android.content.*;
import android.os.*;
import android.view.*;
import android.widget.*;

import androidx.appcompat.app.AlertDialog;

import com.af.tunems.*;
import com.af.tunems.R;
import com.af.tunems.activity.*;

public class InstallChoiceDialog extends BaseDialog {
    public enum JreMode { NONE, PREPACKED, CUSTOM }

    public enum TsMode { NONE, DOWNLOAD, CUSTOM }

    public interface Listener {
        void onInstallSelected(BaseDialog dialog, JreMode jreMode, String jreUri, TsMode tsMode, String tsUri);

        void onDownloadRequested(BaseDialog dialog, DownloadInfo downloadInfo);

        void onSetupDismissed(BaseDialog dialog);
    }

    /**
     * Filled by pick; a slot stays null until a custom document is chosen.
     */
    public final String[] uris = new String[2];

    /** The download is requested first, so the queue holds the archive before its install runs. */
    public static void install(Listener listener, BaseDialog dialog, JreMode jreMode, String jreUri, TsMode tsMode, String tsUri) {
        // Only a download gets a request, and the other modes go straight to onInstallSelected.
        if (tsMode == TsMode.DOWNLOAD) {
            listener.onDownloadRequested(dialog, DownloadInfo.program(App.instance));
        }
        listener.onInstallSelected(dialog, jreMode, jreUri, tsMode, tsUri);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Listener listener = (Listener) requireActivity();
        View view = getLayoutInflater().inflate(R.layout.dialog_install_choice, null);
        RadioGroup jre = view.findViewById(R.id.jre_mode);
        RadioGroup ts = view.findViewById(R.id.ts_mode);
        jre.setOnCheckedChangeListener(this::pick);
        ts.setOnCheckedChangeListener(this::pick);
        // Each enum's ordinal is the group's mode, so NONE, PREPACKED or DOWNLOAD, and CUSTOM must
        // stay at 0, 1 and 2.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.snack_install_install)
                .setView(view)
                .setPositiveButton(R.string.snack_install_install, (dialog, which) -> install(listener, this,
                        JreMode.values()[mode(jre)], uris[0], TsMode.values()[mode(ts)], uris[1]))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> listener.onSetupDismissed(this))
                .create();
    }

    /** The buttons read prepacked or download, custom, none: the modes 1, 2, 0. */
    static int mode(RadioGroup group) {
        // The second button has index 1, giving 2, and the third has index 2, giving 0. With
        // nothing checked the index is -1, giving 0.
        return (group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId())) + 1) % 3;
    }

    void pick(RadioGroup group, int checkedId) {
        int index = group.getId() == R.id.jre_mode ? 0 : 1;
        // Checking any other button opens nothing and keeps a URI chosen earlier.
        if (mode(group) == 2) {
            ((BaseActivity) requireActivity()).resultHelper.openDocument("*/*", new ActivityResultHelper.DocumentCallback() {
                @Override
                public void onResult(PickedFile file) {
                    uris[index] = file.uri.toString();
                }

                @Override
                public void onCancel() {
                    // Cancelling the picker falls back to the first button, so custom is not left
                    // checked after a failed pick.
                    group.check(group.getChildAt(0).getId());
                }
            });
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        ((Listener) requireActivity()).onSetupDismissed(this);
    }
}
