/*
 * Alias for the shared DismissListener, whose button click just dismisses the dialog.
 */
package flat;

public final class CancelDialogListener {
    public static final DismissListener INSTANCE = DismissListener.INSTANCE;
}
