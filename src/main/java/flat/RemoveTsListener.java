/*
 * Remove action for the program folder TsmsInstaller.getDir names, with its own title; stopping
 * and deleting are RemoveListener's work.
 */
package flat;

import android.content.*;

import com.af.tunems.*;
import com.af.tunems.R;
import com.af.tunems.fragment.*;

public class RemoveTsListener extends RemoveListener {
    public RemoveTsListener(SettingsFragment fragment, Context context) {
        super(fragment, context, R.string.title_remove_ts_preference, TsmsInstaller.getDir((App) context.getApplicationContext()));
    }
}
