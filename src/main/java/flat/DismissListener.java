/*
 * Stateless button listener that dismisses its dialog; the single INSTANCE serves every dialog.
 */
package flat;

import android.content.*;

public final class DismissListener implements DialogInterface.OnClickListener {
    public static final DismissListener INSTANCE = new DismissListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
