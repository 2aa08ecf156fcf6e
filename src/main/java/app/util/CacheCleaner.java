/*
 * Clears the app's caches in one call: the Fresco image pipeline's memory and disk caches, the
 * WebView database files, and the files in the internal files, cache and external cache
 * directories. The recursive deleter is given the current time as its cut-off, so it removes any
 * file last modified before the call, including subdirectories it has emptied.
 */
package app.util;

import android.content.Context;
import android.os.Build;

import java.io.File;

/**
 * 缓存清理工具类。
 */
public class CacheCleaner {

    /**
     * 清理应用缓存（WebView数据库、本地文件缓存等）。
     */
    public static void clearAppCache(Context context) {
        com.facebook.imagepipeline.core.ImagePipeline helper = com.facebook.imagepipeline.core.ImagePipelineFactory.getInstance().getImagePipeline();
        helper.clearMemoryCaches();
        helper.clearDiskCaches();
        helper.clearCaches();

        // Each name is deleted as its own database, including the -shm and -wal companions. For a
        // name that does not exist, deleteDatabase returns false and nothing else happens.
        context.deleteDatabase("webview.db");
        context.deleteDatabase("webview.db-shm");
        context.deleteDatabase("webview.db-wal");
        context.deleteDatabase("webviewCache.db");
        context.deleteDatabase("webviewCache.db-shm");
        context.deleteDatabase("webviewCache.db-wal");

        deleteFilesOlderThan(context.getFilesDir(), System.currentTimeMillis());
        deleteFilesOlderThan(context.getCacheDir(), System.currentTimeMillis());

        // getExternalCacheDir can return null when external storage is unavailable;
        // deleteFilesOlderThan then skips the null dir and returns 0.
        if (isSdkAtLeast(8)) {
            deleteFilesOlderThan(context.getExternalCacheDir(), System.currentTimeMillis());
        }
    }

    /**
     * 递归删除指定文件夹下修改时间早于指定时间的文件。
     *
     * @param dir 目标文件夹
     * @param lastModifiedTime 时间戳（毫秒）
     * @return 删除的文件数
     */
    public static int deleteFilesOlderThan(File dir, long lastModifiedTime) {
        int deletedCount = 0;
        if (dir != null && dir.isDirectory()) {
            try {
                // A subdirectory's contents are handled before the subdirectory's own age test, so
                // a directory the recursion has emptied can then be deleted. File.delete fails on
                // a directory that still holds files, and that directory is not counted. If
                // listFiles returns null, the exception is caught and the count so far is
                // returned.
                for (File file : dir.listFiles()) {
                    if (file.isDirectory()) {
                        deletedCount += deleteFilesOlderThan(file, lastModifiedTime);
                    }
                    if (file.lastModified() < lastModifiedTime && file.delete()) {
                        deletedCount++;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return deletedCount;
    }

    /**
     * 判断当前Android系统SDK版本是否大于等于指定的版本号。
     *
     * @param versionCode 目标Android版本号
     * @return true 表示当前系统SDK大于等于目标版本，否则返回false
     */
    public static boolean isSdkAtLeast(int versionCode) {
        return Build.VERSION.SDK_INT >= versionCode;
    }
}
