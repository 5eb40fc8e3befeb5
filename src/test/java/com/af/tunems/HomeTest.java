/*
 * Robolectric tests of the main screen, driven through MainActivity and the app object inherited
 * from Base: the terms-of-use dialog, install choices, the snackbar naming missing parts, starting
 * and stopping the program run by JatLib, drawer navigation and billing. Each test presses dialog
 * buttons or calls the activity's handlers, then calls the inherited drain or idle before
 * asserting, so that the results of queued work are what gets checked.
 */
package com.af.tunems;

import static android.content.DialogInterface.*;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.*;
import android.widget.*;

import com.af.tunems.activity.*;
import com.sun.net.httpserver.*;

import org.junit.*;
import org.robolectric.shadows.*;

import java.io.*;
import java.net.*;
import java.time.*;
import java.util.zip.*;

import flat.*;
import jat.*;

public class HomeTest extends Base {
    @Test
    public void startShowsHomeBannerAgreementAndWakeLock() {
        // The preference is committed before the activity is created, so the static wake lock is
        // already held when the test checks it.
        app.settings.preferences.edit().putBoolean("wakelock", true).commit();
        MainActivity activity = main(false);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
        // With main(false) the terms-of-use dialog is the one on top.
        assertEquals("Terms of use", title());
        assertTrue(MainActivity.wakeLock.isHeld());
    }

    @Test
    public void agreementDeclineFinishesAndAcceptOffersInstalls() {
        MainActivity activity = main(false);
        // Declining finishes the activity, so a fresh one is needed to test accepting.
        press(BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
        activity = main(false);
        press(BUTTON_POSITIVE);
        // Accepting stores agreement as true and goes straight on to the install choice dialog.
        assertTrue(app.settings.getBoolean("agreement", R.string.agreement));
        assertTrue(activity.isDialogShown(InstallChoiceDialog.class));
    }

    @Test
    public void choiceInstallsPrepackedJreAndDownloadedProgram() throws Exception {
        // Build in memory a zip whose only entry, named TsmsInstaller.JAR, holds the jar from
        // writeJar; every download served below receives this archive.
        ByteArrayOutputStream archive = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(archive)) {
            zip.putNextEntry(new ZipEntry(TsmsInstaller.JAR));
            writeJar(zip);
        }
        // Port 0 lets the system pick a free port, which is read back into ts_url so that the
        // program download reaches this server.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, archive.size());
            exchange.getResponseBody().write(archive.toByteArray());
            exchange.close();
        });
        server.start();
        app.settings.preferences.edit().putString("ts_url", "http://localhost:" + server.getAddress().getPort()).commit();
        MainActivity activity = main(true);
        // Accepting the install choice dialog's defaults installs both the JRE and the program, as
        // the assertions below require.
        press(BUTTON_POSITIVE);
        drain();
        // The server is stopped only after drain, because the download runs during it.
        server.stop(0);
        assertTrue(JreInstaller.isJreInstalled(app) && TsmsInstaller.isTsmsInstalled(app));
        assertEquals("Installing TunerStudio: done", ShadowToast.getTextOfLatestToast());
        assertNull(activity.snackbar);
    }

    @Test
    public void brokenArchiveAndFailedDownloadAreReported() throws Exception {
        // An empty temp file is not a valid archive, so the custom JRE install fails and its error
        // dialog is titled after that step.
        File broken = File.createTempFile("jre", ".zip");
        MainActivity activity = main(true);
        activity.onInstallSelected(null, InstallChoiceDialog.JreMode.CUSTOM, "file://" + broken, InstallChoiceDialog.TsMode.NONE, null);
        drain();
        assertEquals("Installing the JRE", title());
        assertFalse(JreInstaller.isJreInstalled(app));
        // Nothing is expected to listen on localhost port 1, so this download fails and is
        // reported the same way.
        activity.onDownloadRequested(null, new DownloadInfo("http://localhost:1", broken));
        drain();
        assertEquals("Downloading TunerStudio", title());
    }

    @Test
    public void snackbarNamesWhatIsMissingAndInstallsIt() throws Exception {
        install();
        // Deleting only the jar leaves the JRE in place, so the snackbar names TunerStudio alone.
        TsmsInstaller.getJar(app).delete();
        MainActivity activity = main(true);
        View bar = activity.snackbar.getView();
        assertEquals("TunerStudio is not installed", ((TextView) bar.findViewById(R.id.snackbar_text)).getText());
        // The snackbar action queues exactly one TunerStudioInstallTask on the app's task runner.
        bar.findViewById(R.id.snackbar_action).performClick();
        assertEquals(1, app.taskRunner.getTasks(TunerStudioInstallTask.class).size());
        drain();
        // Deleting the JRE's release file makes the JRE count as missing, and onSetupDismissed
        // rebuilds the snackbar from what is missing at that moment.
        new File(JreInstaller.getDir(app), "release").delete();
        activity.onSetupDismissed(null);
        bar = activity.snackbar.getView();
        assertEquals("TunerStudio and the JRE are not installed", ((TextView) bar.findViewById(R.id.snackbar_text)).getText());
    }

    @Test
    public void startRunsTheProgramAndStartsWhileRunningAskForAReview() throws Exception {
        install();
        MainActivity activity = main(true);
        // The first start runs the program and opens TunerStudioActivity.
        activity.tunerStudioStart(null);
        drain();
        assertTrue(JatLib.isRunning());
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().endsWith("TunerStudioActivity"));
        // Worked example: the counter is at 48, the next start while running makes it 49 with no
        // ReviewService log, and the one after makes it 50 and logs, so the review is requested at
        // 50 and the activity is still started.
        app.settings.putInt("rating_counter", 48);
        activity.tunerStudioStart(null);
        assertTrue(ShadowLog.getLogsForTag("ReviewService").isEmpty());
        activity.tunerStudioStart(null);
        assertEquals(50, app.settings.getInt("rating_counter", R.string.rating_counter));
        assertFalse(ShadowLog.getLogsForTag("ReviewService").isEmpty());
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void stopAsksFirstAndExitReleasesTheLockAndFinishes() throws Exception {
        install();
        // The program is started directly through the JVM runner's context rather than by pressing
        // start.
        app.jvmRunner.context.start();
        app.settings.preferences.edit().putBoolean("wakelock", true).commit();
        MainActivity activity = main(true);
        // Stop asks for confirmation first, and the program keeps running until the positive
        // button is pressed.
        activity.tunerStudioStop(null);
        assertTrue(JatLib.isRunning());
        press(BUTTON_POSITIVE);
        // Wait up to one second for the program thread to end before checking that it has stopped.
        JatLib.program.join(1000);
        assertFalse(JatLib.isRunning());
        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_exit, 0);
        assertFalse(MainActivity.wakeLock.isHeld());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void drawerUpAndSettingsButtonNavigate() {
        MainActivity activity = main(true);
        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_projects, 0);
        assertEquals("Projects", activity.getSupportActionBar().getTitle());
        // Up from Projects goes back to the TunerStudio page, and Up from there opens the drawer.
        activity.onSupportNavigateUp();
        assertEquals(R.id.nav_tunerstudio, activity.navController.getCurrentDestination().getId());
        activity.onSupportNavigateUp();
        // The drawer opens by animation, so advancing the looper clock, computing the scroll and
        // idling are all needed before isOpen turns true.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.drawerLayout.computeScroll();
        idle();
        assertTrue(activity.drawerLayout.isOpen());
        activity.tunerStudioProperties(null);
        assertEquals(R.id.nav_tunerstudio_settings, activity.navController.getCurrentDestination().getId());
    }

    @Test
    public void purchaseIsRefusedUntilBoughtAndFeedbackOpens() {
        MainActivity activity = main(true);
        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_purchase_adfree, 0);
        // With no store, the purchase flow fails and the app logs the refusal under
        // BillingDataSource.
        assertEquals("Billing failed: + no store on this device", ShadowLog.getLogsForTag("BillingDataSource").get(0).msg);
        // markPurchased calls the billing listener directly; after idle, the banner is gone and
        // the purchase item is hidden.
        app.billing.billingClient.markPurchased("buy_ads_free");
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
        assertFalse(activity.navigationView.getMenu().findItem(R.id.nav_purchase_adfree).isVisible());
        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_feedback, 0);
        idle();
        assertTrue(activity.isDialogShown(FeedbackDialog.class));
    }
}
