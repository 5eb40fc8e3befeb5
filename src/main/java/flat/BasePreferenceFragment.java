/*
 * Base for settings screens. It reaches the app's settings and opens nested preference screens
 * through navigation instead of replacing fragments.
 */
package flat;

import android.os.*;

import androidx.navigation.fragment.*;
import androidx.preference.*;

import com.af.tunems.*;
import com.af.tunems.R;

public abstract class BasePreferenceFragment extends PreferenceFragmentCompat {
    public App getAppInstance() {
        return (App) requireContext().getApplicationContext();
    }

    public AppPreferences getSettings() {
        return getAppInstance().settings;
    }

    /** A nested screen opens as a settings destination rooted at its key. */
    @Override
    public void onNavigateToScreen(PreferenceScreen screen) {
        Bundle args = new Bundle();
        args.putInt("resId", R.xml.settings_main);
        // Every nested screen reuses settings_main and selects its subtree by key, so keys in that
        // file must be unique.
        args.putString(ARG_PREFERENCE_ROOT, screen.getKey());
        NavHostFragment.findNavController(this).navigate(R.id.nav_settings, args);
    }
}
