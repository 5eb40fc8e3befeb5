/*
 * Empty base for the app's dialogs that adds nothing to BaseDialogFragment.
 */
package flat;

public abstract class BaseDialog extends BaseDialogFragment {
}
