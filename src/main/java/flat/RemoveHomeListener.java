/*
 * Remove action for the whole home folder, found through App.getHomeDir, with its own dialog
 * title; the removal itself is RemoveListener's.
 */
package flat;

import android.content.*;

import com.af.tunems.*;
import com.af.tunems.R;
import com.af.tunems.fragment.*;

public class RemoveHomeListener extends RemoveListener {
    public RemoveHomeListener(SettingsFragment fragment, Context context) {
        super(fragment, context, R.string.title_remove_tshome_preference, ((App) context.getApplicationContext()).getHomeDir());
    }
}
