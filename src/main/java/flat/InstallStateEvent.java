/*
 * Argument-less event telling each listener to hide the install snackbar.
 */
package flat;

public class InstallStateEvent extends Event<NavOnItemSelected> {
    @Override
    public void dispatch(NavOnItemSelected listener) {
        listener.showInstallSnackbar(false);
    }
}
