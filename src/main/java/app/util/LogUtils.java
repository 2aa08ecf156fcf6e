/*
 * Sends log messages to android.util.Log by level, prefixes each with the caller's thread and
 * source position, and can append them to a file per day. The debug and error methods drop null
 * content and pass everything to writeLog. writeLog applies the enabled switch and the logLevel
 * filter, then calls writeToFile when fileLoggingEnabled is set. The static fields are global
 * settings read on every call, and logDir must be non-null before file logging is switched on,
 * since new File(null) throws.
 */
package app.util;

import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * LOG 工具類
 */
public class LogUtils {

    // 是否啟用日誌
    public static Boolean enabled = true;

    // 是否寫入檔案
    public static Boolean fileLoggingEnabled = false;

    // 預設 TAG
    public static String defaultTag = "IReader";

    // 日誌輸出等級：e、w、d 只輸出對應等級，v 全部都進行輸出
    public static char logLevel = 'v';

    // 日誌寫入檔案資料夾路徑
    public static String logDir;

    // 日誌寫入檔案名稱前綴
    public static String logFilePrefix;

    public static int lineLimit = 7;

    // 日期格式
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    // 日期格式
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    // 在訊息前加上呼叫位置
    public static String prependCaller(String message) {
        // callerLocation returns null when no frame qualifies; the message then goes out without a
        // prefix.
        String callerLoc = callerLocation();
        if (callerLoc != null) {
            return callerLoc + " - " + message;
        } else {
            return message;
        }
    }

    // 除錯資訊
    public static void debug(String tag, Object content) {
        debugWithThrowable(tag, content, null);
    }

    public static void debugDefault(Object content) {
        debug(defaultTag, content);
    }

    public static void debugWithThrowable(String tag, Object content, Throwable tr) {
        // Null content is dropped without output, even when a throwable is passed.
        if (null == content) {
            return;
        }

        String log;
        if (null == tr) {
            log = content.toString();
        } else {
            log = content.toString();
        }
        writeLog(tag, log, tr, 'd');
    }

    public static void errorDefault(Object content) {
        error(defaultTag, content);
    }

    // 錯誤資訊
    public static void error(String tag, Object content) {
        errorWithThrowable(tag, content, null);
    }

    public static void errorWithThrowable(String tag, Object content, Throwable tr) {
        if (null == content) {
            return;
        }

        String log;
        if (null == tr) {
            log = content.toString();
        } else {
            log = content.toString();
        }
        writeLog(tag, log, tr, 'e');
    }

    // 獲取呼叫程式碼位置
    public static String callerLocation() {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        if (stackTrace == null) {
            return null;
        }
        // Walks the stack from the top. It skips native frames, Thread frames such as
        // getStackTrace itself, and every frame from this file, so the first frame left is the
        // code that called into LogUtils. The result looks like "[main(2): Reader.java:42]".
        for (StackTraceElement stackTraceElement : stackTrace) {
            if (stackTraceElement.isNativeMethod()) {
                continue;
            }
            if (stackTraceElement.getClassName().equals(Thread.class.getName())) {
                continue;
            }
            if (stackTraceElement.getFileName().equals("LogUtils.java")) {
                continue;
            }

            return "[" + Thread.currentThread().getName()
                    + "(" + Thread.currentThread().getId()
                    + "): " + stackTraceElement.getFileName()
                    + ":" + stackTraceElement.getLineNumber()
                    + "]";
        }
        return null;
    }

    /**
     * 輸出日誌，並按需寫入檔案
     */
    public static void writeLog(String tag, String content, Throwable tr, char level) {
        // 不需要日誌時直接返回
        if (tag == null || content == null)
            return;

        // 判斷日誌是否開啟, 判斷日誌等級
        if (enabled) {
            // With logLevel 'v', each level is printed by its own method; with 'e', 'w' or 'd',
            // only the matching level is. An unmatched pair, such as level 'd' under logLevel 'e',
            // still reaches the final Log.v branch.
            if ('e' == level && ('e' == logLevel || 'v' == logLevel)) {
                Log.e(tag, prependCaller(content), tr);
            } else if ('w' == level && ('w' == logLevel || 'v' == logLevel)) {
                Log.w(tag, prependCaller(content), tr);
            } else if ('d' == level && ('d' == logLevel || 'v' == logLevel)) {
                Log.d(tag, prependCaller(content), tr);
            } else if ('i' == level) {
                if ('d' == logLevel || 'v' == logLevel) {
                    Log.i(tag, prependCaller(content), tr);
                } else {
                    Log.v(tag, prependCaller(content), tr);
                }
            } else {
                Log.v(tag, prependCaller(content), tr);
            }

            // 寫入日誌
            if (fileLoggingEnabled) {
                // The file copy gets the stack trace text of tr added to the message, whereas the
                // console call receives tr as a separate argument.
                content += tr == null ? "" : "\n" + Log.getStackTraceString(tr);
                writeToFile(String.valueOf(level), tag, content);
            }
        }
    }

    /**
     * 把日誌寫入檔案中(注意多線程寫入同步)
     */
    public static synchronized void writeToFile(String level, String tag, String content) {
        // 獲取當前日期物件
        Date now = new Date();

        // 檔案日期, 用作日誌檔名，做為日誌檔案的字尾
        String fileDate = dateFormat.format(now);

        // 日誌日期, 用作日誌資訊，精確到秒
        String logDate = dateTimeFormat.format(now);

        // 日誌資訊 = 日誌日期:日誌等級:日誌TAG:日誌內容
        String nowContent = logDate + ":" + level + ":" + tag + ":" + content;

        // The synchronized modifier makes writers take turns on the class lock, so inside this
        // method the two shared SimpleDateFormat instances are never used by two threads at once.
        // The mkdirs result is ignored; if the directory cannot be made, the FileWriter below
        // fails and the IOException is only printed.
        File dirFile = new File(logDir);

        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }

        // The name is logFilePrefix plus a yyyy-MM-dd date, so each calendar day gets its own
        // file, and lines build up in append mode.
        File logFile = new File(logDir, logFilePrefix + fileDate);

        // 以追加方式寫入本地日誌檔案
        try {
            Writer filerWriter = new FileWriter(logFile, true);
            BufferedWriter bufWriter = new BufferedWriter(filerWriter);
            bufWriter.write(nowContent);
            bufWriter.newLine();
            // Closing the BufferedWriter flushes it and also closes the FileWriter beneath it.
            bufWriter.close();
            filerWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
