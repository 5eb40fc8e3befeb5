/*
 * Preference screen backed by the "settings_conf" shared preferences. It loads either the
 * sub-screen resource passed as "resId" or the main settings XML, then walks the tree to set
 * summaries and attach click handling. While resumed it refreshes summaries on each change and
 * applies the theme at once. Click-only entries export the TunerStudio home or remove installed
 * components after confirmation. stopJvmAndRun starts a background task directly when the JVM is
 * idle and otherwise waits on a stop thread first.
 */
package com.af.tunems.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import com.af.tunems.R;
import com.af.tunems.activity.ActivityResultHelper;
import com.af.tunems.view.CustomSeekBarPreference;

import flat.BackgroundTask;
import flat.BaseActivity;
import flat.BaseDialogFragment;
import flat.BasePreferenceFragment;
import flat.DialogUtils;
import flat.ExportHomeTask;
import flat.JreInstaller;
import flat.PickedFile;
import flat.RemoveHomeListener;
import flat.RemoveJreListener;
import flat.RemoveTsListener;
import flat.StopJvmListener;
import flat.TaskProgressDialog;
import flat.ThemeHelper;
import flat.TsmsInstaller;

import java.util.Arrays;
import java.util.Objects;

public class SettingsFragment extends BasePreferenceFragment
        implements SharedPreferences.OnSharedPreferenceChangeListener, Preference.OnPreferenceClickListener {
    /**
     * When the JVM is not running, the task starts at once. Otherwise a wait dialog is shown for
     * the stop thread, and the context and task are handed to StopJvmListener.
     */
    public final void stopJvmAndRun(Context context, BackgroundTask task) {
        if (!getAppInstance().jvmRunner.isRunning()) {
            getAppInstance().taskRunner.run(context, task);
            return;
        }

        Thread jvmThread = getAppInstance().jvmRunner.instance.createStopThread();
        DialogUtils.showWaitForThread(
            getContext(),
            R.string.jvm_stop_title,
            R.string.jvm_stop_text,
            jvmThread,
            new StopJvmListener(this, context, task)
        );
    }

    /**
     * Recurses into every group and gives summaries only to leaf preferences. A PreferenceScreen
     * is also a group, so it is both descended into and given this fragment as its click listener,
     * and here only such entries reach onPreferenceClick.
     */
    public final void setupPreferences(PreferenceGroup group) {
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            Preference current = group.getPreference(i);
            if (current instanceof PreferenceGroup) {
                setupPreferences((PreferenceGroup) current);
            } else {
                updateSummary(current);
            }

            if (current instanceof PreferenceScreen) {
                current.setOnPreferenceClickListener(this);
            }
        }
    }

    /**
     * Text preferences show their current text and lists show the chosen entry's label, not its
     * stored value. Other types, and null, are left unchanged.
     */
    public final void updateSummary(Preference p) {
        if (p instanceof EditTextPreference) {
            p.setSummary(((EditTextPreference) p).getText());
        } else if (p instanceof ListPreference) {
            p.setSummary(((ListPreference) p).getEntry());
        }
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        PreferenceManager pm = getPreferenceManager();
        // Fails early if the settings object is missing, before any preference is inflated.
        Objects.requireNonNull(getSettings());
        // Must be set before the preferences are inflated so that they bind to this file and not
        // to the default one.
        pm.setSharedPreferencesName("settings_conf");

        if (getArguments() != null) {
            // getInt returns 0 when "resId" is absent from a non-null bundle.
            int resId = getArguments().getInt("resId");
            setPreferencesFromResource(resId, rootKey);
        } else {
            addPreferencesFromResource(R.xml.settings_main);
        }

        CustomSeekBarPreference scaleFactor = findPreference("scale_factor");
        // Only some screens contain "scale_factor", so the setup is skipped when it is not found.
        if (scaleFactor != null) {
            scaleFactor.setMin(100);
            scaleFactor.divisor = 100;
            scaleFactor.suffix = "x";
            scaleFactor.setDefaultValue(getSettings().getDefaultValue("scale_factor", R.string.scale_factor));
        }

        setupPreferences(getPreferenceScreen());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so changes are handled only while the screen
        // is in the foreground.
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences pref, String key) {
        // findPreference returns null for a key that is not on this screen. updateSummary ignores
        // that, because instanceof is false for null.
        Preference p = findPreference(key);
        updateSummary(p);

        switch (key) {
            case "theme":
                // Applies the night mode as soon as the theme preference changes.
                ThemeHelper.applyNightMode(getSettings().getNightMode());
                break;
        }
    }

    @Override
    public boolean onPreferenceClick(Preference pref) {
        Context context = getContext();
        switch (pref.getKey()) {
            case "exporttshome":
                ((BaseActivity) getActivity()).resultHelper.createDocument("tunerstudiohome.zip", new ActivityResultHelper.DocumentCallback() {
                    @Override
                    public void onResult(PickedFile uri) {
                        ExportHomeTask task = new ExportHomeTask(getAppInstance(), uri);
                        getAppInstance().taskRunner.run(getContext(), task);
                        BaseDialogFragment dialog = TaskProgressDialog.newInstance(R.string.task_export_tsms_home_name, Arrays.asList(task));
                        dialog.show(getChildFragmentManager(), dialog.getClass().getSimpleName());
                    }

                    @Override
                    public void onCancel() {
                    }
                });

                return true;

            case "removetshome":
                DialogUtils.showConfirm(
                    context,
                    R.string.title_remove_tshome_preference,
                    R.string.message_remove_tshome_confirm_dialog,
                    true,
                    new RemoveHomeListener(this, context)
                );
                return true;

            case "removejre":
                // Checks that a JRE is installed before asking for confirmation. When none is
                // installed, an error is shown and the click still counts as handled.
                if (!JreInstaller.isJreInstalled(getAppInstance())) {
                    DialogUtils.showError(
                        context,
                        R.string.common_error,
                        context.getString(R.string.fragment_settings_jre_not_installed)
                    );
                    return true;
                }

                DialogUtils.showConfirm(
                    context,
                    R.string.title_remove_jre_preference,
                    R.string.message_remove_jre_confirm_dialog,
                    true,
                    new RemoveJreListener(this, context)
                );
                return true;

            case "removets":
                // Same check as for the JRE, applied to the TunerStudio MS install.
                if (!TsmsInstaller.isTsmsInstalled(getAppInstance())) {
                    DialogUtils.showError(
                        context,
                        R.string.common_error,
                        context.getString(R.string.fragment_settings_tsms_not_installed)
                    );
                    return true;
                }

                DialogUtils.showConfirm(
                    context,
                    R.string.title_remove_ts_preference,
                    R.string.message_remove_ts_confirm_dialog,
                    true,
                    new RemoveTsListener(this, context)
                );
                return true;
        }

        // Returning false for other keys lets the preference's default click handling continue.
        return false;
    }
}
