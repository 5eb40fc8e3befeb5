/*
 * Common base for the app's activities. It creates the document result helper, gives access to app
 * services and the shared BillingViewModel, and manages the ad banner. Purchases are observed for
 * the activity's lifecycle and passed to onPurchaseChanged, which subclasses override;
 * onTaskFinished is a similar hook.
 */
package flat;

import android.os.*;
import android.view.*;

import androidx.appcompat.app.*;
import androidx.lifecycle.*;

import com.af.tunems.*;
import com.af.tunems.activity.*;
import com.af.tunems.billing.*;
import com.google.android.gms.ads.*;

public abstract class BaseActivity extends AppCompatActivity {
    public ActivityResultHelper resultHelper;
    public AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper is created here, during creation, where activity result registration is
        // allowed.
        resultHelper = new ActivityResultHelper(this);
        getViewModel().billing.purchased.observe(this, sku -> onPurchaseChanged(sku, true));
    }

    public BillingViewModel getViewModel() {
        // ViewModelProvider returns the same instance for this activity on every call, so Flags
        // survive configuration changes.
        return new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(getApplication())).get(BillingViewModel.class);
    }

    public AppPreferences getSettings() {
        return ((App) getApplication()).settings;
    }

    public EventDispatcher getEventDispatcher() {
        return ((App) getApplication()).eventDispatcher;
    }

    public boolean isDialogShown(Class<?> dialogClass) {
        // Dialogs are found by their class's simple name, so they must be shown with that tag.
        return getSupportFragmentManager().findFragmentByTag(dialogClass.getSimpleName()) != null;
    }

    public BillingDataSource getAdsState() {
        return getViewModel().billing;
    }

    public void setupAd(AdView view) {
        adView = view;
        // Visibility is decided once, here; disableAds hides the banner later.
        view.setVisibility(getAdsState().isAdFree() ? View.GONE : View.VISIBLE);
    }

    public void disableAds() {
        if (adView != null) {
            adView.setVisibility(View.GONE);
        }
    }

    public void watchTask(BackgroundTask task) {
        // The task goes to the app-wide runner together with this activity.
        getViewModel().taskQueue.add(this, task);
    }

    public void onTaskFinished(BackgroundTask task, boolean success) {
    }

    public void onPurchaseChanged(String sku, boolean purchased) {
    }
}
