/*
 * Remove action for the folder JreInstaller.getDir names, with its own title; stopping the program
 * and deleting are RemoveListener's work.
 */
package flat;

import android.content.*;

import com.af.tunems.*;
import com.af.tunems.R;
import com.af.tunems.fragment.*;

public class RemoveJreListener extends RemoveListener {
    public RemoveJreListener(SettingsFragment fragment, Context context) {
        super(fragment, context, R.string.title_remove_jre_preference, JreInstaller.getDir((App) context.getApplicationContext()));
    }
}
