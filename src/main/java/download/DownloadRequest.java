/*
 * The chained setters fill four fields, and then start() downloads on a new thread. It streams the
 * response body into the file, reports progress from that thread, and posts completion or the
 * error to the main looper. All callbacks are skipped once the fragment is no longer added.
 */
package download;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one file over HTTP into savePath/fileName on a thread of its own.
 */
public class DownloadRequest {

    private String savePath;
    private String fileName;
    private String url;
    private DownloadCallback callback;

    public static DownloadRequest create() {
        return new DownloadRequest();
    }

    public DownloadRequest setSavePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    public DownloadRequest setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public DownloadRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    public DownloadRequest setCallback(DownloadCallback callback) {
        this.callback = callback;
        return this;
    }

    /** The fragment that asked for the file; its answers are dropped once it has left. */
    public void start(Fragment fragment) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                File dir = new File(savePath);
                // Creates any missing folders; a folder that already exists is left as it is.
                dir.mkdirs();
                File file = new File(dir, fileName);
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                    ResponseBody body = response.body();
                    // A non-success status or a missing body becomes an IOException, which the
                    // catch below passes to onError, for example "HTTP 404".
                    if (!response.isSuccessful() || body == null) {
                        throw new java.io.IOException("HTTP " + response.code());
                    }
                    // The length is -1 when the server gives none; then no progress is reported.
                    long total = body.contentLength();
                    long done = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            // The product is taken as a long before dividing; for example, total
                            // 200000 and done 50000 give 25.
                            if (total > 0 && fragment.isAdded()) callback.onProgress((int) (done * 100 / total));
                        }
                    }
                }
                // This runs only after both resource blocks have closed, so the file is fully
                // written and closed.
                main.post(() -> {
                    if (fragment.isAdded()) callback.onComplete(file);
                });
            } catch (Exception e) {
                main.post(() -> {
                    if (fragment.isAdded()) callback.onError(e);
                });
            }
        }).start();
    }
}
