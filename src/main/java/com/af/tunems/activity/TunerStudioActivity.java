/*
 * Runs full screen over a JreSurfaceView that shows the running JVM, and routes touch, text input,
 * log notices, URL opening and display changes between the JVM and Android. onCreate optionally
 * starts a JVM stop, binds the surface view and a touch listener to the JVM context, offers once
 * to enable Bluetooth, and builds the TextComponentController with its keyboard field and two
 * panels. onResume hides the system bars, finishes if the JVM never started, applies the
 * keep-screen-on setting, registers for five event types and starts a five-minute timer, which
 * onPause cancels. Events from the dispatcher arrive through the listener methods below.
 */
package com.af.tunems.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.FileProvider;

import com.af.tunems.R;
import com.af.tunems.jvm.JvmContext;
import com.af.tunems.jvm.JvmTouchListener;
import com.af.tunems.view.JreSurfaceView;
import com.af.tunems.view.KeyboardEditText;
import com.google.android.material.snackbar.Snackbar;

import flat.ActionCallback;
import flat.BaseActivity;
import flat.BridgeTarget;
import flat.DefaultPanel;
import flat.DismissListener;
import flat.DisplayChangedEvent;
import flat.DisplayChangedListener;
import flat.EnableBluetoothListener;
import flat.EventDispatcher;
import flat.InputPopup;
import flat.JvmExitEvent;
import flat.JvmExitListener;
import flat.KeyboardFocusListener;
import flat.KeyboardListener;
import flat.LogFile;
import flat.LogWatcher;
import flat.NewLogsEvent;
import flat.NewLogsListener;
import flat.OpenUrlEvent;
import flat.OpenUrlListener;
import flat.Reflection;
import flat.Reporter;
import flat.ShowLogsListener;
import flat.SurfaceBridge;
import flat.TextComponentController;
import flat.TextComponentEvent;
import flat.TextComponentListener;
import flat.TextInputPanel;
import flat.TimerUiTask;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class TunerStudioActivity extends BaseActivity implements DisplayChangedListener, OpenUrlListener, JvmExitListener,
        TextComponentListener, NewLogsListener, LogWatcher.Listener, InputPopup.Listener {
    public static final int DEFAULT_FLAG = 0;

    public JreSurfaceView surfaceView;
    public JvmContext jvmContext;
    public TextComponentController textComponentController;
    /**
     * A cancelled Timer cannot be reused, so onResume creates a new one each time and onPause
     * cancels it.
     */
    public Timer timer;

    @Override
    public void onResume() {
        super.onResume();

        // Hide system bars
        View decorView = getWindow().getDecorView();
        // Applied on every resume, because the system can bring the bars back while the activity
        // is in the background.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        // Returning here skips the event registrations and the timer, so a failed JVM leaves
        // nothing scheduled.
        if (!getViewModel().jvm.isStarted()) {
            // Jvm failed at startup, close this activity
            finish();
            return;
        }

        // Keep screen on if enabled
        final boolean keepScreenOn = getSettings().getBoolean("screenlock", R.string.screenlock);
        if (keepScreenOn) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        getEventDispatcher().register(OpenUrlEvent.class, null, null, this);
        getEventDispatcher().register(DisplayChangedEvent.class, null, null, this);
        getEventDispatcher().register(JvmExitEvent.class, null, null, this);
        getEventDispatcher().register(TextComponentEvent.class, null, null, this);
        getEventDispatcher().register(NewLogsEvent.class, null, null, this);

        // Run a UI task every 5 minutes
        timer = new Timer();
        // Timer tasks run on the timer's own thread, so the work is posted to the UI thread. The
        // first run comes after 300000 ms (5 minutes), then every 5 minutes.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                TunerStudioActivity.this.runOnUiThread(new TimerUiTask(this));
            }
        }, 300000L, 300000L);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Null before the first onResume and after a resume that returned early.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is consumed in order: by a visible keyboard field, then by the current panel, and
        // only then by the default dispatcher.
        TextComponentController controller = textComponentController;
        boolean handled;
        if (controller.keyboardEditText.isShown()) {
            controller.keyboardEditText.dismiss();
            handled = true;
        } else {
            handled = controller.currentPanel.handleBack();
        }
        if (!handled) {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    /**
     * Recurses into subdirectories, so every entry below parentDir gets a content URI item in the
     * same ClipData. listFiles returns null for a non-directory or an I/O error, which adds
     * nothing.
     */
    public final ClipData addFilesToClipData(ClipData clipData, File parentDir) {
        Uri contentUri;
        File[] listFile = parentDir.listFiles();
        if (listFile != null) {
            for (File file : listFile) {
                if (file.isDirectory()) {
                    addFilesToClipData(clipData, file);
                }
                // The authority is the package name plus ".provider". getUriForFile throws
                // IllegalArgumentException for a file outside the provider's configured roots.
                contentUri = FileProvider.getUriForFile(this, this.getApplicationContext().getPackageName() + ".provider", file);
                ClipData.Item item = new ClipData.Item(contentUri);
                clipData.addItem(item);
            }
        }

        return clipData;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        jvmContext = getViewModel().jvm.context;
        // A "stop" extra starts the JVM stop right away, before the layout is built.
        if (getIntent().hasExtra("stop")) {
            jvmContext.requestStop().start();
        }

        // Window features must be requested before setContentView, which is why this comes first.
        getDelegate().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Hide top bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_tunerstudio);

        // Attach the surface view to the jvm
        surfaceView = findViewById(R.id.jre_view);
        EventDispatcher eventDispatcher = getEventDispatcher();
        // The surface view gets the JVM context and dispatcher before the touch listener is
        // attached, so touches are forwarded to the same JVM.
        surfaceView.jvmContext = jvmContext;
        surfaceView.eventDispatcher = eventDispatcher;
        surfaceView.setOnTouchListener(new JvmTouchListener(surfaceView.getContext(), jvmContext));

        // Offer to enable Bluetooth once if the option is set and it is off
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        final boolean btEnable = getSettings().getBoolean("bt_enable", R.string.bt_enable);
        // Asks only when the setting is on, the device has an adapter, Bluetooth is off and the
        // view model still allows it. The flag is then cleared, so later creations using the same
        // view model do not ask again.
        if (btEnable
                && bluetoothAdapter != null && !bluetoothAdapter.isEnabled()
                && getViewModel().flags.askBluetooth) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.activity_ts_bt_enable_title);
            builder.setMessage(R.string.activity_ts_bt_enable_msg);
            builder.setPositiveButton(android.R.string.yes, new EnableBluetoothListener(this));
            builder.setNegativeButton(android.R.string.no, DismissListener.INSTANCE);
            builder.show();

            getViewModel().flags.askBluetooth = false;
        }
        // Create the controller for the text input and its panels
        textComponentController = new TextComponentController(this, jvmContext);
        View root = findViewById(R.id.activity_tunerstudio);
        textComponentController.popupAnchor = root.findViewById(R.id.popup_anchor);
        (textComponentController.keyboardEditText = (KeyboardEditText) root.findViewById(R.id.keyboard_edittext))
                .setOnFocusChangeListener(new KeyboardFocusListener(textComponentController));
        textComponentController.keyboardEditText.setListener(new KeyboardListener(textComponentController));
        (textComponentController.textInputPanel = new TextInputPanel(textComponentController, textComponentController.jvmContext)).attach(root);
        (textComponentController.defaultPanel = new DefaultPanel(textComponentController)).attach(root);
        textComponentController.showPanel(textComponentController.defaultPanel);

        // Bottom ad banner
        setupAd(findViewById(R.id.adView));
    }

    @Override
    public void onPopupClosed(InputPopup event) {
        // Clears the controller's popup once the popup reports that it closed.
        textComponentController.dismissPopup();
    }

    @Override
    public void onLogAdded(LogFile log) {
    }

    @Override
    public void onNewLogs(Map<LogFile, List<String>> logs) {
        // Offers the new logs for LENGTH_LONG, with an action that opens them. Anchoring it to
        // main_panel keeps it above that panel instead of over it.
        Snackbar snackbar = Snackbar.make(TunerStudioActivity.this,
                findViewById(R.id.activity_tunerstudio),
                getString(R.string.activity_ts_newlogs_text),
                Snackbar.LENGTH_LONG);
        snackbar.setAction(R.string.activity_ts_newlogs_show, new ShowLogsListener(this, logs));
        snackbar.setGestureInsetBottomIgnored(true);
        View aboveFloatingButton = findViewById(R.id.main_panel);

        // Anchor the Snackbar above the main panel
        snackbar.setAnchorView(aboveFloatingButton);
        snackbar.show();
    }

    @Override
    public void onJvmExit(int code, Throwable e) {
        // Any JVM exit closes the screen, whatever the exit code or error.
        finish();
    }

    @Override
    public void onDisplayChanged(float scale) {
        // Rendering is paused during the change and resumed afterwards in every case. Only while
        // jvmContext.surface is null are the scale, the buffer geometry and the bridge target
        // (called with 7 and the new width and height) updated.
        surfaceView.suspendRendering();
        JvmContext jvmContext = surfaceView.jvmContext;
        if (jvmContext.surface == null) {
            jvmContext.setScale(scale);
            JreSurfaceView.nativeSetBuffersGeometry(jvmContext.width, jvmContext.height);
            SurfaceBridge surfaceBridge = jvmContext.surfaceBridge;
            int x = jvmContext.width;
            int y = jvmContext.height;
            BridgeTarget target = surfaceBridge.target;
            Reflection.invoke(target.instance, target.method, Void.class, 7, x, y);
        }
        surfaceView.resumeRendering();
    }

    @Override
    public void onOpenUrl(String url) {
        try {
            if (url.startsWith("file://")) {
                if (url.startsWith("file:////")) {
                    url = url.replace("file:////", "/");
                } else if (url.startsWith("file://")) {
                    url = url.replace("file://", "/");
                }
                // Files are shared through the content provider
                File fileWithinMyDir = new File(url);
                // Add all folder files when using content://
                File folder = new File(fileWithinMyDir.getParent());
                Uri contentUri = FileProvider.getUriForFile(TunerStudioActivity.this, this.getApplicationContext().getPackageName() + ".provider", fileWithinMyDir);
                // The ClipData starts with the file's own URI and then gets every file in its
                // folder. READ permission is granted for the clip's URIs along with the intent's
                // data.
                ClipData clipData = ClipData.newRawUri("", contentUri);
                addFilesToClipData(clipData, folder);
                Intent intent = new Intent(Intent.ACTION_VIEW, contentUri);
                intent.setClipData(clipData);
                // Provide read access
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Verify the intent will resolve to at least one activity
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            } else {
                Uri parsedUrl = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, parsedUrl);
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        } catch (Throwable error) {
            // Any error, such as a file outside the provider roots or a path without a parent, is
            // reported and not rethrown, so the activity keeps running.
            Reporter.report(error);
        }
    }

    @Override
    public void onTextComponentEvent(int method, int left, int top, int width, int height) {
        // Codes: 0 closes the keyboard, the popup and the text input; 2 shows the text input
        // panel; 3 builds a popup menu at left, top. Any other value is ignored.
        switch (method) {
            case 0:
                // Close the keyboard, popup and text input
                if (textComponentController != null) {
                    textComponentController.keyboardEditText.dismiss();
                    textComponentController.dismissPopup();
                    // closeTextInput runs only when the text input panel is the current one;
                    // otherwise the current panel stays.
                    if (textComponentController.currentPanel == textComponentController.textInputPanel) {
                        textComponentController.closeTextInput();
                    }
                }
                break;
            case 2:
                // Show the text input panel
                if (textComponentController != null) {
                    textComponentController.showPanel(textComponentController.textInputPanel);
                }
                break;
            case 3:
                // Show the text component popup menu at the given position
                if (textComponentController.currentPanel == textComponentController.textInputPanel) {
                    textComponentController.closeTextInput();
                }
                textComponentController.keyboardEditText.dismiss();
                textComponentController.dismissPopup();
                // The anchor view is moved to the component's position so the PopupMenu built on
                // it opens there.
                textComponentController.popupAnchor.setX(left);
                textComponentController.popupAnchor.setY(top);
                PopupMenu popupMenu = new PopupMenu(textComponentController.activity, textComponentController.popupAnchor);
                popupMenu.inflate(R.menu.popup_textcomponent);
                popupMenu.setOnMenuItemClickListener(new ActionCallback(textComponentController));
                // The controller keeps the shown popup, so dismissPopup can close it.
                textComponentController.popup = new InputPopup(popupMenu, this);
                break;
        }
    }

}
