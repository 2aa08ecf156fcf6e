package download;

import java.io.File;

/**
 * What a DownloadRequest reports: progress in percent (from the download thread), then the file or
 * the failure (on the main thread).
 */
public interface DownloadCallback {
    void onComplete(File file);

    /**
     * Takes values 0 to 100 and is called on the download thread, not the main one.
     */
    void onProgress(int progress);

    void onError(Throwable throwable);
}
