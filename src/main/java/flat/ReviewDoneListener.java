/*
 * Last step of the review flow; it runs whether the review succeeded, failed or was never shown.
 */
package flat;

import android.content.*;

import com.af.tunems.activity.*;

/** Ends a start while the program runs, review or not: action 0 shows the program. */
public class ReviewDoneListener implements PlayTask.OnCompleteListener {
    public MainActivity activity;
    public int action;

    public ReviewDoneListener(MainActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onComplete(PlayTask<?> task) {
        // Any other action value ends the flow here with nothing more to do.
        if (action == 0) {
            activity.startActivity(new Intent(activity, TunerStudioActivity.class));
        }
    }
}
