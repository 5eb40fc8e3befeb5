/*
 * Background task that streams a URL into the target file.
 */
package flat;

import com.af.tunems.*;
import com.af.tunems.R;

import java.io.*;
import java.net.*;

public class DownloadTask extends BackgroundTask {
    public DownloadInfo info;

    public DownloadTask(BillingViewModel model, DownloadInfo info) {
        super(model.app, R.string.task_download);
        this.info = info;
        // An empty message replaces the task_done default.
        message = "";
    }

    @Override
    public void execute(App app) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(info.url).openConnection();
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            // Any status other than 200 throws an IOException that names the status and the URL.
            throw new IOException("HTTP " + connection.getResponseCode() + ": " + info.url);
        }
        // Parent folders are created first; the file is then overwritten.
        info.file.getParentFile().mkdirs();
        StreamUtils.copy(connection.getInputStream(), new FileOutputStream(info.file));
    }
}
