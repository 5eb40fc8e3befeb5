/*
 * Names a download source and the file to save it in. program builds one from the ts_url setting,
 * with a fixed zip file in the cache folder as the target.
 */
package flat;

import com.af.tunems.*;
import com.af.tunems.R;

import java.io.*;

public class DownloadInfo {
    public String url;
    public File file;

    public DownloadInfo(String url, File file) {
        this.url = url;
        this.file = file;
    }

    public static DownloadInfo program(App app) {
        return new DownloadInfo(app.settings.getString("ts_url", R.string.ts_url), new File(app.getCacheDir(), "tunerstudio.zip"));
    }
}
