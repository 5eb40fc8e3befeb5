/*
 * Empty common base over AppCompatDialogFragment for the app's dialog fragments.
 */
package flat;

import androidx.appcompat.app.*;

public abstract class BaseDialogFragment extends AppCompatDialogFragment {
}
