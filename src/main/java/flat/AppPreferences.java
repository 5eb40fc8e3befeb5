/*
 * Reads and writes the app's private settings_conf preferences file. Every getter takes its
 * fallback from a string resource. Integer and night-mode reads parse that string, so a resource
 * used for an int must hold digits or the read throws NumberFormatException.
 */
package flat;

import android.content.*;

/** Each default is the string resource passed with the key. */
public class AppPreferences {
    public Context context;
    public SharedPreferences preferences;

    public AppPreferences(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("settings_conf", Context.MODE_PRIVATE);
    }

    public SharedPreferences getSharedPreferences() {
        return preferences;
    }

    public boolean getBoolean(String key, int defRes) {
        // Boolean.parseBoolean gives false for anything other than "true", ignoring case.
        return preferences.getBoolean(key, Boolean.parseBoolean(context.getString(defRes)));
    }

    public int getInt(String key, int defRes) {
        return preferences.getInt(key, (Integer) getDefaultValue(key, defRes));
    }

    public void putInt(String key, int value) {
        // apply writes to disk in the background, while the new value is readable at once.
        preferences.edit().putInt(key, value).apply();
    }

    public String getString(String key, int defRes) {
        return preferences.getString(key, context.getString(defRes));
    }

    public Object getDefaultValue(String key, int defRes) {
        return Integer.valueOf(context.getString(defRes));
    }

    public int getNightMode() {
        // The theme is stored as a string and parsed here, so a non-numeric value throws
        // NumberFormatException.
        return Integer.parseInt(getString("theme", com.af.tunems.R.string.theme));
    }
}
