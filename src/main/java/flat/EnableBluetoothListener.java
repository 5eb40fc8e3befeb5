/*
 * Dialog-button handler that asks the system to turn Bluetooth on through the standard enable
 * request. It uses startActivity, so no result comes back to the activity.
 */
package flat;

import android.bluetooth.*;
import android.content.*;

import com.af.tunems.activity.*;

public class EnableBluetoothListener implements DialogInterface.OnClickListener {
    public TunerStudioActivity activity;

    public EnableBluetoothListener(TunerStudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
    }
}
