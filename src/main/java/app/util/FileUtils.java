package app.util;

import com.dalvodor.qakqak.App;

import java.io.File;
import java.io.IOException;

public class FileUtils {

    /** The app's cache directory. */
    public static String getCacheDirPath() {
        return App.getContext().getCacheDir().getPath();
    }

    /** The file at path, made with its parent directories when it does not exist yet. */
    public static File createFileIfAbsent(String path) {
        File file = new File(path);
        try {
            // A failed create is only logged and the File is returned anyway, so callers must not
            // assume it exists.
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }
}
