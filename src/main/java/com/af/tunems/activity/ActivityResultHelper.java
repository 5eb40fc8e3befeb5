/*
 * Wraps one activity-result launcher that opens the system document UI to pick or create a
 * document. Each launch replaces the single pending callback with a TreeResultHandler for the
 * caller, and onActivityResult forwards every result to it. Only the most recent request therefore
 * receives a result.
 */
package com.af.tunems.activity;

import android.content.*;

import androidx.activity.*;
import androidx.activity.result.*;
import androidx.activity.result.contract.*;

import flat.*;

public class ActivityResultHelper implements ActivityResultCallback<ActivityResult> {
    public interface DocumentCallback {
        void onResult(PickedFile file);

        void onCancel();
    }

    public ComponentActivity activity;
    public ActivityResultLauncher<Intent> launcher;
    public ActivityResultCallback<ActivityResult> resultCallback;

    public ActivityResultHelper(ComponentActivity activity) {
        this.activity = activity;
        // Registration is allowed only while the activity is being created, which is why
        // BaseActivity builds this helper in its onCreate.
        launcher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this);
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (resultCallback != null) {
            resultCallback.onActivityResult(result);
        }
    }

    public void createDocument(String name, DocumentCallback callback) {
        // Creating always asks for a zip document; the name only pre-fills the suggested title.
        launch(new Intent(Intent.ACTION_CREATE_DOCUMENT).setType("application/zip").putExtra(Intent.EXTRA_TITLE, name), callback);
    }

    public void openDocument(String mimeType, DocumentCallback callback) {
        launch(new Intent(Intent.ACTION_OPEN_DOCUMENT).setType(mimeType), callback);
    }

    void launch(Intent intent, DocumentCallback callback) {
        resultCallback = new TreeResultHandler(this, callback);
        // CATEGORY_OPENABLE limits the picker to documents that can be opened as streams.
        launcher.launch(intent.addCategory(Intent.CATEGORY_OPENABLE), null);
    }
}
