/*
 * A single call that shows or hides the install snackbar.
 */
package flat;

/** The listener of InstallStateEvent. */
public interface NavOnItemSelected {
    void showInstallSnackbar(boolean allow);
}
