/*
 * Keeps the action bar in step with navigation. Each destination sets the title from its label and
 * switches a shared DrawerArrowDrawable between the drawer icon and the back arrow.
 */
package flat;

import android.os.*;

import androidx.appcompat.app.*;
import androidx.appcompat.graphics.drawable.*;
import androidx.navigation.*;

public class ActionBarOnDestinationChangedListener implements NavController.OnDestinationChangedListener {
    public AppCompatActivity activity;
    public AppBarConfiguration configuration;
    public DrawerArrowDrawable arrow;

    public ActionBarOnDestinationChangedListener(AppCompatActivity activity, AppBarConfiguration configuration) {
        this.activity = activity;
        this.configuration = configuration;
        // The arrow is built once, from the bar's themed context so it matches the bar, and reused
        // on every change.
        arrow = new DrawerArrowDrawable(activity.getSupportActionBar().getThemedContext());
    }

    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        ActionBar bar = activity.getSupportActionBar();
        // A destination without a label keeps the previous title.
        if (destination.getLabel() != null) {
            bar.setTitle(destination.getLabel());
        }
        boolean topLevel = NavigationUI.matchDestinations(destination, configuration.mTopLevelDestinations);
        // Progress 0 draws the three-line drawer icon and 1 draws the back arrow.
        arrow.setProgress(topLevel ? 0 : 1);
        bar.setHomeAsUpIndicator(arrow);
        // Top-level destinations still show the icon when an openable layout exists, so the drawer
        // can be opened; without one the icon is hidden there.
        bar.setDisplayHomeAsUpEnabled(!topLevel || configuration.mOpenableLayout != null);
    }
}
