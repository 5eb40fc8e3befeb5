/*
 * Gives fragments typed access to their host activity and, through it, to the app, the event
 * dispatcher and the result helper. Every getter requires the fragment to be attached.
 */
package flat;

import androidx.fragment.app.*;

import com.af.tunems.*;
import com.af.tunems.activity.*;

public abstract class BaseFragment<T extends BaseActivity> extends Fragment {
    @SuppressWarnings("unchecked")
    public T getHostActivity() {
        // The cast is unchecked, so a host of another type fails only where the result is used as
        // T.
        return (T) requireActivity();
    }

    public App getApp() {
        return (App) requireContext().getApplicationContext();
    }

    public EventDispatcher getEventBus() {
        return getHostActivity().getEventDispatcher();
    }

    public ActivityResultHelper getResultHelper() {
        return getHostActivity().resultHelper;
    }
}
