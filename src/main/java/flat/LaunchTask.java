/*
 * Background task that starts the JVM once the JRE and TunerStudio are both installed. On success
 * it opens TunerStudioActivity and posts an ongoing notification with a Stop action.
 */
package flat;

import android.app.*;
import android.content.*;

import androidx.core.app.*;

import com.af.tunems.*;
import com.af.tunems.R;
import com.af.tunems.activity.*;

/** Then opens the program's screen and shows notification 1; its Stop sends the "stop" extra. */
public class LaunchTask extends BackgroundTask {
    public MainActivity activity;

    public LaunchTask(MainActivity activity) {
        super(activity, R.string.task_launch);
        this.activity = activity;
        message = "";
    }

    @Override
    public void execute(App app) throws Exception {
        // If either part is missing, the task fails before the JVM is touched.
        if (!JreInstaller.isJreInstalled(app) || !TsmsInstaller.isTsmsInstalled(app)) {
            throw new IllegalStateException(app.getString(R.string.launch_not_installed));
        }
        app.jvmRunner.context.start();
    }

    @Override
    public void onFinished(boolean success) {
        if (!success) {
            // A failed launch opens no screen and posts no notification.
            return;
        }
        Intent open = new Intent(activity, TunerStudioActivity.class);
        activity.startActivity(open);
        NotificationManagerCompat notifications = NotificationManagerCompat.from(activity);
        // Creating the channel on every launch is allowed, and the existing jvm channel is reused.
        notifications.createNotificationChannel(new NotificationChannelCompat.Builder("jvm", NotificationManagerCompat.IMPORTANCE_LOW)
                .setName(activity.getString(R.string.common_tsms)).build());
        // Ongoing keeps the notification from being swiped away. The tap and Stop intents use
        // request codes 0 and 1 because intents that differ only in extras would otherwise share
        // one PendingIntent.
        notifications.notify(1, new NotificationCompat.Builder(activity, "jvm")
                .setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle(activity.getString(R.string.notification_running))
                .setOngoing(true)
                .setContentIntent(PendingIntent.getActivity(activity, 0, open, PendingIntent.FLAG_IMMUTABLE))
                .addAction(0, activity.getString(R.string.jvm_stop_title), PendingIntent.getActivity(activity, 1,
                        new Intent(open).putExtra("stop", true), PendingIntent.FLAG_IMMUTABLE))
                .build());
    }
}
