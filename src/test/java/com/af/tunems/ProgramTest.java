/*
 * Robolectric tests of TunerStudioActivity, the full-screen page that shows the program run by
 * JatLib: immersive mode and touch forwarding, finishing on exit or stop, the one-time Bluetooth
 * prompt, text input panels, opening URLs and files, and notices of new logs. screen() installs,
 * starts the program through the JVM runner context and only then launches the activity, so most
 * tests begin with the program running. viewer() registers a handler for an ACTION_VIEW intent so
 * that it can resolve.
 */
package com.af.tunems;

import static android.content.DialogInterface.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.*;
import android.content.*;
import android.content.pm.*;
import android.net.*;
import android.view.*;

import com.af.tunems.activity.*;

import org.junit.*;
import org.robolectric.*;
import org.robolectric.android.controller.*;

import java.io.*;

import flat.*;
import jat.*;

public class ProgramTest extends Base {
    ActivityController<TunerStudioActivity> screen(Intent intent) throws Exception {
        install();
        app.jvmRunner.context.start();
        return start(TunerStudioActivity.class, intent);
    }

    static Intent viewer(TunerStudioActivity activity, String uri) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // The shadow package manager resolves the intent only to this registered entry; its
        // package and class names are arbitrary.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "viewer";
        info.activityInfo.name = "viewer.View";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(view, info);
        return view;
    }

    @Test
    public void screenIsImmersiveForwardsTouchesAndFinishesOnExit() throws Exception {
        TunerStudioActivity activity = screen(null).get();
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertTrue((activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);
        // Clear earlier input so that the poll below sees only this touch.
        JatLib.input.clear();
        activity.surfaceView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 30, 60, 0));
        // The touch at (30, 60) arrives as 20.0 40.0, so each coordinate reaches the program
        // scaled by two thirds.
        assertEquals("touch 0 20.0 40.0", JatLib.input.poll());
        // Stopping ends the program thread, and its exit makes the activity finish once the looper
        // idles.
        JatLib.stop();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void screenFinishesWhenNeverStartedOrAskedToStop() throws Exception {
        // With no program running, the activity finishes as soon as it starts.
        assertTrue(start(TunerStudioActivity.class, null).get().isFinishing());
        // The stop extra makes the running program stop; the test waits for its thread and then
        // for the looper.
        TunerStudioActivity activity = screen(new Intent().putExtra("stop", true)).get();
        JatLib.program.join(1000);
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bluetoothIsOfferedOnce() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        ActivityController<TunerStudioActivity> controller = screen(null);
        assertEquals("Bluetooth is off", title());
        press(BUTTON_POSITIVE);
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(controller.get()).getNextStartedActivity().getAction());
        // After recreation, askBluetooth stays false because the first answer cleared it, so the
        // prompt is not shown again.
        controller.recreate();
        assertFalse(controller.get().getViewModel().flags.askBluetooth);
    }

    @Test
    public void textEventsSwitchPanelsShowTheMenuAndBackClosesThem() throws Exception {
        TunerStudioActivity activity = screen(null).get();
        View panel = activity.findViewById(R.id.text_input_panel);
        // Event 2 opens the text input panel and Back hides it; event 3 at (5, 5) opens a popup
        // whose paste item queues a key for the program; event 0 then removes the popup.
        activity.onTextComponentEvent(2, 0, 0, 10, 10);
        assertEquals(View.VISIBLE, panel.getVisibility());
        activity.onBackPressed();
        assertEquals(View.GONE, panel.getVisibility());
        activity.onTextComponentEvent(3, 5, 5, 10, 10);
        activity.textComponentController.popup.menu.getMenu().performIdentifierAction(R.id.menu_paste, 0);
        assertTrue(JatLib.input.contains("key 50 4096"));
        activity.onTextComponentEvent(0, 0, 0, 0, 0);
        assertNull(activity.textComponentController.popup);
        // The default panel shows the keyboard field; the first Back hides it, and only the next
        // Back finishes the activity.
        activity.findViewById(R.id.default_panel).performClick();
        assertTrue(activity.textComponentController.keyboardEditText.isShown());
        activity.onBackPressed();
        assertFalse(activity.textComponentController.keyboardEditText.isShown());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void urlsAndFilesOpenAndBadPathsAreReported() throws Exception {
        TunerStudioActivity activity = screen(null).get();
        Intent web = viewer(activity, "http://example.com");
        activity.onOpenUrl("http://example.com");
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
        // A file URL to a path that does not exist starts nothing.
        activity.onOpenUrl("file:///nowhere/x.txt");
        assertNull(shadowOf(activity).getNextStartedActivity());
        // With two logs in project Car, opening one of them starts the viewer with a content URI
        // from the app's provider and three clip items.
        File dir = project("Car", "1.msl");
        project("Car", "2.msl");
        Intent view = viewer(activity, "content://com.af.tunems.provider/files/home/TunerStudioProjects/Car/DataLogs/1.msl");
        activity.onOpenUrl("file://" + dir + "/DataLogs/1.msl");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(view.getData(), started.getData());
        assertEquals(3, started.getClipData().getItemCount());
    }

    @Test
    public void newLogsOfferToShowThemAndDisplayChangeRescales() throws Exception {
        TunerStudioActivity activity = screen(null).get();
        project("Car", "1.msl");
        // Running the timer task once records 1.msl as an unread log of Car, and the snackbar it
        // shows leads to MainActivity.
        new TimerUiTask(null).run();
        idle();
        assertEquals(1, app.projectManager.unreadLogs.names.get("Car").size());
        activity.findViewById(R.id.snackbar_action).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().endsWith("MainActivity"));
        // A display change with factor 2 sets the program's width to half the surface width.
        app.eventDispatcher.post(new DisplayChangedEvent(2f));
        idle();
        assertEquals(activity.surfaceView.getWidth() / 2, JatLib.width);
    }
}
