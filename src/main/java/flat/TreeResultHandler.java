/*
 * Turns an activity result into either a picked file or a cancel. RESULT_OK with a data Uri goes
 * to callback.onResult as PickedFile.fromUri; anything else, including OK without a Uri, goes to
 * onCancel.
 */
package flat;

import android.app.*;
import android.net.*;

import androidx.activity.result.*;

import com.af.tunems.activity.*;

public class TreeResultHandler implements ActivityResultCallback<ActivityResult> {
    public ActivityResultHelper helper;
    public ActivityResultHelper.DocumentCallback callback;

    public TreeResultHandler(ActivityResultHelper helper, ActivityResultHelper.DocumentCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // getData can be null, for example after a cancelled picker, so it is checked before the
        // Uri is read.
        Uri uri = result.getData() != null ? result.getData().getData() : null;
        if (result.getResultCode() == Activity.RESULT_OK && uri != null) {
            callback.onResult(PickedFile.fromUri(helper.activity, uri));
        } else {
            callback.onCancel();
        }
    }
}
