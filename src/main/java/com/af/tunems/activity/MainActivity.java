/*
 * Hosts the main navigation screen and the install, purchase, feedback and review flows around the
 * JVM that runs TunerStudio. onCreate wires the toolbar, drawer and NavController, creates the
 * partial wake lock, sets up the ad, queues a status check and asks for the agreement if it has
 * not been accepted. onResume refreshes the JVM context, the ad-free menu item and the wake lock,
 * and registers for install state events. Missing components are offered through
 * showInstallSnackbar, which picks the InstallChoiceDialog or a snackbar. onInstallSelected turns
 * the user's choice into install tasks shown in a SetupDialog, and onTaskFinished refreshes the
 * offer afterwards.
 */
package com.af.tunems.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.TaskStackBuilder;
import androidx.customview.widget.Openable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.af.tunems.R;
import com.af.tunems.billing.BillingDataSource;
import com.af.tunems.jvm.JvmContext;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;

import flat.ActionBarOnDestinationChangedListener;
import flat.ActionCallback;
import flat.AgreementDialog;
import flat.AppBarConfiguration;
import flat.AppPreferences;
import flat.BackgroundTask;
import flat.BaseActivity;
import flat.BaseDialog;
import flat.BillingFlowParams;
import flat.BillingResult;
import flat.BillingViewModel;
import flat.ConfirmDialogs;
import flat.DownloadInfo;
import flat.DownloadTask;
import flat.DrawerDestinationListener;
import flat.DrawerItemSelectedListener;
import flat.FeedbackDialog;
import flat.InstallActionListener;
import flat.InstallChoiceDialog;
import flat.InstallStateEvent;
import flat.JreFiles;
import flat.JreInstallTask;
import flat.LaunchTask;
import flat.MainDestinationListener;
import flat.NavOnItemSelected;
import flat.NavigationUI;
import flat.PickedFile;
import flat.PlayLogger;
import flat.PlayTask;
import flat.PlayTaskSource;
import flat.Reporter;
import flat.RequestReviewAction;
import flat.ReviewClient;
import flat.ReviewDoneListener;
import flat.ReviewFailure;
import flat.ReviewInfoListener;
import flat.ReviewService;
import flat.SetupDialog;
import flat.StatusCheckTask;
import flat.TunerStudioFiles;
import flat.TunerStudioInstallTask;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Drawer-based activity that answers its own drawer items and the callbacks of the feedback,
 * install choice and agreement dialogs, and exposes tunerStudioStart, tunerStudioStop and
 * tunerStudioProperties as View handlers.
 */
public class MainActivity extends BaseActivity implements NavOnItemSelected,
        MenuItem.OnMenuItemClickListener, FeedbackDialog.Listener, InstallChoiceDialog.Listener, AgreementDialog.Listener {

    static {
        // Runs once, when the class is first initialised and before any instance exists. If the
        // library cannot be loaded, initialisation fails with UnsatisfiedLinkError and the
        // activity cannot start.
        System.loadLibrary("jat-lib");
    }

    /**
     * Static, so it is shared by every instance. onCreate replaces it each time, and onResume and
     * the exit item dereference it, so onCreate must run first.
     */
    public static PowerManager.WakeLock wakeLock;
    public AppBarConfiguration appBarConfiguration;
    public NavController navController;
    /**
     * May be null while no JVM exists. It is re-read from the view model in onResume,
     * tunerStudioStart and confirmJvmStop, because the JVM can start or stop between those calls.
     */
    public JvmContext jvmContext;
    /**
     * The install offer currently on screen, if any. showInstallSnackbar dismisses it and clears
     * it on every call before it decides again.
     */
    public Snackbar snackbar;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;

    @Override
    public void onResume() {
        super.onResume();

        jvmContext = getViewModel().jvm.context;

        // Update menu item
        updateAdFreeMenuItem();

        // The default comes from a string resource. The setting is checked on each resume, so a
        // change made on the settings screen takes effect when the user returns here.
        if (getSettings().getBoolean("wakelock", R.string.wakelock)) {
            // Acquires only when the lock is not already held, so repeated resumes do not stack
            // acquisitions. The timeout is 1000 * 60 * 60 = 3,600,000 ms, after which the lock
            // releases itself.
            if (!wakeLock.isHeld()) {
                // Hold the wake lock for at most one hour
                wakeLock.acquire(1000 * 60 * 60);
            }
        } else {
            // Releasing a reference-counted wake lock that is not held throws a RuntimeException,
            // hence the isHeld check.
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
        }

        // Repeated on every resume, so install state changes reach this activity while it is in
        // the foreground.
        getEventDispatcher().register(InstallStateEvent.class, null, null, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        getDelegate().setSupportActionBar(toolbar);

        // The layout must contain a NavHostFragment with this id; any other fragment type fails
        // the cast here.
        NavHostFragment host = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
        navController = host.getNavController();
        // The start destination of the graph is the only top level destination
        NavDestination currentDestination = navController.getGraph();
        // Descends through nested graphs by their start destinations until it reaches a non-graph
        // node. For example, a root graph whose start is graph H, whose start is fragment F,
        // yields the set {F}. That one id is the only destination at which the up button opens the
        // drawer.
        Set<Integer> topLevelDestinations = new HashSet<>();
        do {
            if (currentDestination instanceof NavGraph) {
                currentDestination = ((NavGraph) currentDestination).findNode(((NavGraph) currentDestination).getStartDestination());
            } else {
                topLevelDestinations.add(currentDestination.getId());
                break;
            }
        } while (true);
        // Navigation setup
        appBarConfiguration = new AppBarConfiguration(topLevelDestinations, drawerLayout, null, null);
        // Keeps the toolbar title and up/drawer icon in step with each destination, using the same
        // top-level set.
        navController.addOnDestinationChangedListener(new ActionBarOnDestinationChangedListener(this, appBarConfiguration));
        // Drawer items without their own click listener are turned into navigation through the
        // controller.
        navigationView.setNavigationItemSelectedListener(new DrawerItemSelectedListener(navController, navigationView));
        // Keeps the checked drawer item in step with the current destination, holding the
        // NavigationView only through a weak reference.
        navController.addOnDestinationChangedListener(new DrawerDestinationListener(new WeakReference<>(navigationView), navController));
        // Set special menu click listeners
        navigationView.getMenu().findItem(R.id.nav_exit).setOnMenuItemClickListener(this);
        // A MenuItem's own click listener is called first. Because onMenuItemClick returns true
        // for these three items, the drawer's navigation listener never sees them.
        navigationView.getMenu().findItem(R.id.nav_purchase_adfree).setOnMenuItemClickListener(this);
        navigationView.getMenu().findItem(R.id.nav_feedback).setOnMenuItemClickListener(this);
        // Create a wake lock to keep the phone from sleeping
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // A partial wake lock keeps the CPU running while the screen may turn off. The package
        // name serves as its tag.
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getPackageName());
        // Get bottom ad
        AdView adView = findViewById(R.id.adView);
        setupAd(adView);
        // Queue the status check
        getViewModel().taskQueue.add(this, new StatusCheckTask(getViewModel()));

        // Show agreement if needed
        if (!getSettings().getBoolean("agreement", R.string.agreement)) {
            // Prevents a second copy when the activity is recreated and the fragment manager has
            // already restored the dialog.
            if (!isDialogShown(AgreementDialog.class)) {
                new AgreementDialog().show(getSupportFragmentManager(), AgreementDialog.class.getSimpleName());
            }
        }

        // Added after the action bar and drawer listeners, so it is registered last of the three.
        navController.addOnDestinationChangedListener(new MainDestinationListener(this));
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Starts the ad-free purchase. Failures are only logged and reported; the user gets no
        // message from this method.
        if (item.getItemId() == R.id.nav_purchase_adfree) {
            drawerLayout.close();

            BillingDataSource billing = getViewModel().billing;
            // The value stays null until the product details for "buy_ads_free" have been loaded,
            // which leads to the "not found" branch.
            SkuDetails details = billing.skuDetails.get("buy_ads_free").getValue();
            String errorMessage;
            if (details != null) {
                BillingFlowParams.Builder billingFlowParamsBuilder = new BillingFlowParams.Builder();
                ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
                skuDetailsList.add(details);
                billingFlowParamsBuilder.skuDetailsList = skuDetailsList;
                BillingResult billingResult = billing.billingClient.launchBillingFlow(this, billingFlowParamsBuilder.build());

                // Only response code 0 counts as a launched flow. Then the in-progress flag is
                // posted and the method returns early; any other code falls through to the logging
                // below.
                if (billingResult.getResponseCode() == 0) {
                    // postValue can be called from any thread and delivers the value to observers
                    // later, on the main thread.
                    billing.billingFlowInProcess.postValue(true);
                    return true;
                }
                errorMessage = "Billing failed: + " + billingResult.getDebugMessage();
            } else {
                errorMessage = "SkuDetails not found for: buy_ads_free";
            }
            Reporter.log("BillingDataSource", errorMessage);
            Log.e("BillingDataSource", errorMessage);

            // Returns true even after a failure, so the click is always consumed.
            return true;
        } else if (item.getItemId() == R.id.nav_feedback) {
            drawerLayout.close();
            new FeedbackDialog().show(getSupportFragmentManager(), FeedbackDialog.class.getSimpleName());
            return true;
        } else if (item.getItemId() == R.id.nav_exit) {
            drawerLayout.close();
            // The lock is released and notification 1 is cancelled before the stop confirmation,
            // so both happen even if the user declines to stop the JVM.
            if (wakeLock.isHeld()) wakeLock.release();
            NotificationManager notificationManager =
                    (NotificationManager) getBaseContext().getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(1);
            // confirmJvmStop calls this callback immediately when no JVM is running; otherwise it
            // is passed to the stop dialog.
            confirmJvmStop(new ActionCallback(this));
            return true;
        }
        // Any other item falls back to the drawer's regular navigation handling.
        return false;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up has three outcomes: at the top-level destination with a drawer it opens the drawer;
        // with no back stack entry below it rebuilds the task; otherwise it pops the back stack.
        Openable openable = appBarConfiguration.mOpenableLayout;
        NavDestination navDestination = navController.getCurrentDestination();
        Set<Integer> topLevelDestinations = appBarConfiguration.mTopLevelDestinations;
        boolean handled;
        if (openable != null && navDestination != null && NavigationUI.matchDestinations(navDestination, topLevelDestinations)) {
            openable.open();
            handled = true;
        } else if (navController.getPreviousBackStackEntry() == null) {
            // Only one destination left: restart the task at the first parent whose start destination differs
            handled = false;
            NavDestination node = navController.getCurrentDestination();
            int id = node.getId();
            NavGraph parent = node.getParent();

            // Walks up while the current node is its parent's start destination. Example: F is the
            // start of H, and H is the start of the root, so no restart happens. If F were not the
            // start of H, the task would restart at H.
            while (parent != null) {
                if (parent.getStartDestination() != id) {
                    Bundle args = new Bundle();
                    Intent intent;
                    // Only when the launching intent carried data: the intent is forwarded to the
                    // rebuilt stack.
                    if (getIntent() != null && getIntent().getData() != null) {
                        // Only an intent that carried data is forwarded, so the rebuilt stack can
                        // still see the original deep link.
                        args.putParcelable("android-support-nav:controller:deepLinkIntent", getIntent());
                    }

                    Context context = this;
                    if (context instanceof Activity) {
                        intent = new Intent(context, context.getClass());
                    } else {
                        intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                        if (intent == null) {
                            intent = new Intent();
                        }
                    }

                    // NEW_TASK together with CLEAR_TASK replaces the whole current task with the
                    // stack built below.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    NavGraph graph = navController.getGraph();
                    int destId = parent.getId();
                    if (graph != null) {
                        // Breadth-first search for the destination in the graph
                        ArrayDeque<NavDestination> candidates = new ArrayDeque<>();
                        candidates.add(graph);
                        NavDestination deepLink = null;

                        // Breadth-first search from the root graph. It stops at the first node
                        // whose id equals the chosen parent's id and queues the children of each
                        // graph it passes.
                        while (!candidates.isEmpty() && deepLink == null) {
                            NavDestination candidateParent = candidates.poll();
                            if (candidateParent.getId() == destId) {
                                deepLink = candidateParent;
                            } else if (candidateParent instanceof NavGraph) {
                                Iterator<NavDestination> children = ((NavGraph) candidateParent).iterator();

                                while (children.hasNext()) {
                                    candidates.add(children.next());
                                }
                            }
                        }

                        // An id that the controller reported as a parent but that the graph does
                        // not contain is treated as a programming error.
                        if (deepLink == null) {
                            String displayName = context.getResources().getResourceName(destId);
                            throw new IllegalArgumentException("Navigation destination " + displayName
                                    + " cannot be found in the navigation graph " + graph);
                        }

                        // The root-first id path lets the restarted activity's NavController
                        // navigate straight to the target.
                        intent.putExtra("android-support-nav:controller:deepLinkIds", buildDeepLinkIds(deepLink));
                    }

                    intent.putExtra("android-support-nav:controller:deepLinkExtras", args);
                    // The id array is only missing when the graph was null, so in this code the
                    // first exception is the one that can be thrown.
                    if (intent.getIntArrayExtra("android-support-nav:controller:deepLinkIds") == null) {
                        if (graph == null) {
                            throw new IllegalStateException("You must call setGraph() before constructing the deep link");
                        }

                        throw new IllegalStateException("You must call setDestination() before constructing the deep link");
                    }

                    TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
                    // Adds the parent activities declared for this activity, followed by a copy of
                    // the intent.
                    taskStackBuilder.addNextIntentWithParentStack(new Intent(intent));

                    for (int i = 0; i < taskStackBuilder.getIntentCount(); ++i) {
                        // Every intent in the rebuilt stack, parents included, carries the same
                        // deep-link intent so each can restore its navigation state.
                        taskStackBuilder.editIntentAt(i).putExtra("android-support-nav:controller:deepLinkIntent", intent);
                    }

                    taskStackBuilder.startActivities();
                    // The current instance is finished after the new task starts, so only the
                    // rebuilt stack remains.
                    finish();

                    handled = true;
                    break;
                }

                id = parent.getId();
                parent = parent.getParent();
            }
        } else {
            // With an entry below the current one, up simply pops it; the result decides whether
            // the superclass is asked.
            handled = navController.popBackStack();
        }

        return handled || super.onSupportNavigateUp();
    }

    /** The ids from the graph root down to the destination, leaving out each graph's start. */
    private static int[] buildDeepLinkIds(NavDestination destination) {
        // Walks from the destination up to the root, adding each id to the front, so the result is
        // in root-first order. Nodes that are their parent's start destination are skipped,
        // because navigating to the parent already reaches them. Example: X inside H, H the start
        // of root G: X kept, H skipped, G kept (no parent), giving [G, X].
        ArrayDeque<Integer> ids = new ArrayDeque<>();
        for (NavDestination current = destination; current != null; current = current.getParent()) {
            if (current.getParent() == null || current.getParent().getStartDestination() != current.getId()) {
                ids.addFirst(current.getId());
            }
        }
        int[] result = new int[ids.size()];
        int index = 0;
        for (int id : ids) {
            result[index++] = id;
        }
        return result;
    }

    /**
     * Called when a queued background task ends. The install offer is re-evaluated first because a
     * finished install can change what is missing.
     */
    @Override
    public void onTaskFinished(BackgroundTask item, boolean success) {
        // Refresh the install snackbar
        showInstallSnackbar(false);
        // Show completion feedback
        if (item.showResult) {
            // On success an empty message means no toast. A failure is always shown through
            // Reporter, with the task's title and details.
            String message = item.getMessage(success);
            if (success) {
                if (!message.isEmpty()) {
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                }
            } else {
                Reporter.showError(this, item.title, message, item.details);
            }
        }
    }

    /**
     * The flag is written before showInstallSnackbar runs, because that method returns early while
     * the agreement is not accepted. apply updates the in-memory preferences right away, so the
     * check already sees true.
     */
    @Override
    public void onAgreementAccepted(AgreementDialog dialog) {
        // Mark agreement as accepted
        getSettings().getSharedPreferences().edit().putBoolean("agreement", true).apply();
        // Offer installation of missing components
        showInstallSnackbar(false);
    }

    @Override
    public void onAgreementDeclined(AgreementDialog dialog) {
        // Exit
        finish();
    }

    /**
     * The flag is set first so showInstallSnackbar will not reopen the choice dialog, whatever
     * happens to the setup dialog. Each component whose mode is not NONE gets one watched task; a
     * component with a custom location is read from the picked content URI.
     */
    @Override
    public void onInstallSelected(BaseDialog dialog, InstallChoiceDialog.JreMode jreLocationMode, String jreCustomPath, InstallChoiceDialog.TsMode tsLocationMode, String tsCustomPath) {
        // Avoid dialog from being shown if canceled or dismissed using other ways
        getViewModel().flags.setupPrompted = true;
        // Add to dialog stack to install
        ArrayList<BackgroundTask> tasks = new ArrayList<>();
        // Get download or custom path
        JreInstallTask jre = null;
        // The JRE is either prepacked (no file, flag true) or read from a user-picked file (flag
        // false).
        if (jreLocationMode == InstallChoiceDialog.JreMode.PREPACKED) {
            jre = new JreInstallTask(getViewModel(), null, true);
        } else if (jreLocationMode == InstallChoiceDialog.JreMode.CUSTOM) {
            PickedFile file = PickedFile.fromUri(MainActivity.this, Uri.parse(jreCustomPath));
            jre = new JreInstallTask(getViewModel(), file, false);
        }
        if (jreLocationMode != InstallChoiceDialog.JreMode.NONE) {
            watchTask(jre);
            tasks.add(jre);
        }
        TunerStudioInstallTask ts = null;
        // TunerStudio is either downloaded (no file, flag true) or read from a user-picked file
        // (flag false).
        if (tsLocationMode == InstallChoiceDialog.TsMode.DOWNLOAD) {
            ts = new TunerStudioInstallTask(getViewModel(), null, true);
        } else if (tsLocationMode == InstallChoiceDialog.TsMode.CUSTOM) {
            PickedFile file = PickedFile.fromUri(MainActivity.this, Uri.parse(tsCustomPath));
            ts = new TunerStudioInstallTask(getViewModel(), file, false);
        }
        if (tsLocationMode != InstallChoiceDialog.TsMode.NONE) {
            watchTask(ts);
            tasks.add(ts);
        }
        // Show the setup progress dialog
        BaseDialog setupDialog = SetupDialog.newInstance(R.string.dialog_setup_title, tasks);
        // The setup dialog receives the task list, so it can show progress for exactly the
        // components chosen.
        setupDialog.show(getSupportFragmentManager(), setupDialog.getClass().getSimpleName());
    }

    @Override
    public void onDownloadRequested(BaseDialog dialog, DownloadInfo downloadInfo) {
        // Queue the download
        DownloadTask downloader = new DownloadTask(getViewModel(), downloadInfo);
        // Downloads run through the same shared task queue as installs and status checks.
        getViewModel().taskQueue.add(this, downloader);
    }

    /**
     * Passes allow = true, so the install offer is shown even if an InstallChoiceDialog is still
     * registered as shown.
     */
    @Override
    public void onSetupDismissed(BaseDialog dialog) {
        // Avoid dialog from being shown if canceled or dismissed using other ways
        getViewModel().flags.setupPrompted = true;
        // Offer installation of missing components
        showInstallSnackbar(true);
    }

    /**
     * Ads are turned off only for the ad-free product; the menu item is refreshed for any product
     * change.
     */
    @Override
    public void onPurchaseChanged(String sku, boolean purchased) {
        // Remove ads once the ad free item is purchased
        if ("buy_ads_free".equals(sku)) {
            disableAds();
        }
        // Update ui
        updateAdFreeMenuItem();
    }

    /**
     * View click handler. When no JVM runs, it queues a launch; when one is already running, the
     * press counts as a use toward the review prompt instead.
     */
    public void tunerStudioStart(View view) {
        jvmContext = getViewModel().jvm.context;
        if (jvmContext == null || !jvmContext.isRunning()) {
            LaunchTask launchTask = new LaunchTask(this);
            getViewModel().taskQueue.add(this, launchTask);
        } else {
            requestReview();
        }
    }

    public void tunerStudioStop(View view) {
        // Show confirmation
        confirmJvmStop(null);
    }

    /**
     * Opens the TunerStudio settings destination through the nav host's controller.
     */
    public void tunerStudioProperties(View view) {
        // Start settings view
        NavController host = Navigation.findNavController(this, R.id.nav_host_fragment_content_main);
        host.navigate(R.id.nav_tunerstudio_settings, null, null);
    }

    /**
     * Counts uses and every tenth use after the 40th asks Google Play to prompt the user for a review.
     */
    public void requestReview() {
        // Created up front so it also completes the below-threshold case, which calls
        // onComplete(null) directly.
        ReviewDoneListener reviewTrigger = new ReviewDoneListener(this, 0);

        AppPreferences preferences = getSettings();
        int ratingCounter;
        // The counter is incremented and saved on each call. Example: a stored 49 becomes 50,
        // which is over 40 and divisible by 10, so the prompt runs; 51 to 59 do not; 41 fails the
        // modulo. The first prompt therefore comes at 50, then at 60, 70 and so on.
        ratingCounter = preferences.getInt("rating_counter", R.string.rating_counter);
        // Increase counter
        preferences.putInt("rating_counter", ++ratingCounter);
        // Trigger rating dialog
        if (ratingCounter > 40 && ratingCounter % 10 == 0) {
            Context context;
            if ((context = getApplicationContext()) == null) {
                context = this;
            }
            ReviewClient manager = new ReviewClient(new ReviewService(context));
            ReviewService service = manager.service;
            PlayLogger logger = ReviewService.logger;
            logger.info("requestInAppReview (%s)", service.packageName);
            PlayTask request;
            // Without a connection the request becomes a task that has already failed with
            // ReviewFailure(-1, 1). The same completion listener handles this failure and the real
            // request.
            if (service.connection == null) {
                logger.error("Play Store app is either not installed or not the official version");
                ReviewFailure failure = new ReviewFailure(-1, 1);
                request = new PlayTask<>();
                request.setException(failure);
            } else {
                PlayTaskSource source = new PlayTaskSource<>();
                service.connection.execute(new RequestReviewAction(service, source, source), source);
                request = source.task;
            }
            // The listener gets the client, this activity, the trigger and the task, so it can go
            // on to the review flow or just finish.
            request.addOnCompleteListener(new ReviewInfoListener(manager, this, reviewTrigger, request));
        } else {
            reviewTrigger.onComplete(null);
        }
    }

    /**
     * Asks for confirmation before stopping a running JVM, otherwise calls the callback directly.
     */
    public void confirmJvmStop(ConfirmDialogs.Callback callback) {
        // The context is re-read so a JVM that stopped since the last check skips the dialog. A
        // null callback means nothing further happens after the stop.
        jvmContext = getViewModel().jvm.context;
        if (jvmContext == null || !jvmContext.isRunning()) {
            if (callback != null) {
                callback.onConfirmed();
            }
        } else {
            // requestStop() is called here, before the user answers, and its result is handed to
            // the dialog together with the callback.
            ConfirmDialogs.showStopConfirmation(
                    this,
                    R.string.jvm_stop_title,
                    R.string.jvm_stop_text,
                    jvmContext.requestStop(),
                    callback
            );
        }
    }

    /**
     * Decides between nothing, the InstallChoiceDialog and a snackbar. Checked in order: agreement
     * accepted, on the TunerStudio destination, something missing, no choice dialog already shown
     * unless allow is set. The dialog appears only when both components are missing and setup was
     * never prompted. The old snackbar is always dismissed first, even when the method returns
     * early.
     */
    public final void showInstallSnackbar(boolean allow) {
        // A component counts as present if it is installed or already queued
        BillingViewModel jreModel = getViewModel();
        // A queued install task counts as present, so the offer is not repeated while an install
        // is pending or running.
        boolean jrePresent = JreFiles.isInstalled(jreModel) || !jreModel.taskQueue.getTasks(JreInstallTask.class).isEmpty();
        BillingViewModel tsModel = getViewModel();
        boolean tsPresent = TunerStudioFiles.isInstalled(tsModel) || !tsModel.taskQueue.getTasks(TunerStudioInstallTask.class).isEmpty();
        // Number of missing components
        int toDownload = 2 - ((tsPresent ? 1 : 0) + (jrePresent ? 1 : 0));
        // Clean up if needed
        if (snackbar != null) {
            snackbar.dismiss();
            snackbar = null;
        }
        //  Check if agreement is accepted
        if (!getSettings().getBoolean("agreement", R.string.agreement)) {
            return;
        } else if (navController.getCurrentDestination() == null || navController.getCurrentDestination().getId() != R.id.nav_tunerstudio) {
            return;
        } else if (toDownload == 0) {
            return;
        } else if (!allow && isDialogShown(InstallChoiceDialog.class)) {
            return;
        } else if (toDownload == 2 && !getViewModel().flags.setupPrompted) {
            new InstallChoiceDialog().show(getSupportFragmentManager(), InstallChoiceDialog.class.getSimpleName());
            return;
        } else {
            String text;
            // Install mode: 1 = JRE only, 2 = TunerStudio only, 3 = both
            int mode = 1;
            // Example: JRE present and TunerStudio missing gives text naming TunerStudio and mode
            // 2. TunerStudio present and JRE missing keeps mode 1. Both missing takes the else
            // branch with mode 3.
            if (toDownload == 1) {
                int res = jrePresent ? R.string.common_tsms : R.string.common_jre_short;
                text = String.format(getString(R.string.snack_install_not_installed), getString(res));
                if (jrePresent) {
                    mode = 2;
                }
            } else {
                text = getString(R.string.snack_install_all);
                mode = 3;
            }
            // LENGTH_INDEFINITE keeps it on screen until the next call to this method dismisses it
            // or the action is used.
            Snackbar bar = Snackbar.make(null, navigationView, text, Snackbar.LENGTH_INDEFINITE);
            bar.setAction(R.string.snack_install_install, new InstallActionListener(this, mode));
            snackbar = bar;
            bar.show();
        }
    }

    public final void updateAdFreeMenuItem() {
        MenuItem adFree = navigationView.getMenu().findItem(R.id.nav_purchase_adfree);
        // Hidden once the ads state reports ad-free, shown otherwise. It is called on resume and
        // on every purchase change.
        adFree.setVisible(!getAdsState().isAdFree());
    }
}
