/*
 * Installs itself as the process-wide default uncaught-exception handler. On a crash it collects
 * version and Build fields into headerInfo and waits three seconds. It then relaunches
 * SplashActivity when a different activity is on top, and kills the process. init() runs at
 * startup and saves the previous handler, which is consulted only when handleException reports the
 * throwable as not handled.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;

import com.dalvodor.qakqak.App;
import com.dalvodor.qakqak.ui.activity.SplashActivity;

import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,由该类来接管程序,并重启应用.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    //系统默认的UncatchException处理类
    public Thread.UncaughtExceptionHandler defaultHandler = null;
    //CrashHandler实例
    public static CrashHandler instance = new CrashHandler();

    /**
     * 设备信息: 版本信息和 build 信息.
     */
    public Map<String, String> headerInfo = new HashMap<>();
    public DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public DateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * 获取CrashHandler实例 ,单例模式
     */
    public static CrashHandler getInstance() {
        return instance;
    }

    /**
     * 初始化,
     * 获取系统默认的UncaughtException处理器,
     * 设置该CrashHandler为程序的默认处理器
     */
    public void init() {
        // Must run only once: a second call would store this same instance as defaultHandler.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }


    /**
     * uncaughtException 回调函数
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            // handleException returns false only for a null throwable. For any real crash the
            // restart branch runs, and defaultHandler is not called.
            boolean result = handleException(ex);
            if (!result && defaultHandler != null) {
                //如果没有处理则让系统默认的异常处理器来处理
                defaultHandler.uncaughtException(thread, ex);
                return;
            } else {//退出逻辑
                android.util.Log.e("CrashHandler", "Uncaught exception in thread " + thread.getName(), ex);
                //重新打开启动页
                Activity runningActivity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
                // There is no relaunch when no activity is on top or the top one is already
                // SplashActivity. The process is killed either way.
                if (runningActivity != null && !(runningActivity instanceof SplashActivity)) {
                    Intent intent = new Intent(runningActivity, SplashActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // NEW_TASK with CLEAR_TOP starts the splash page from outside the crashed
                    // activity's flow. finishAffinity then finishes the top activity and those
                    // below it in its task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    runningActivity.startActivity(intent);
                    runningActivity.finishAffinity();
                }
                // System.exit(10) is a second stop, with status 10, that runs only if the process
                // is still alive after killProcess.
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(10);
            }
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 自定义错误处理,收集设备信息.
     */
    public final boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        // These steps run on the crashing thread: it starts the Looper thread, collects device
        // info into headerInfo, then sleeps three seconds before returning.
        try {
            // 在新线程中启动消息循环
            new Thread() {
                @Override
                public void run() {
                    // The helper thread prepares and runs its own Looper. Nothing quits it, so it
                    // keeps looping until the process ends.
                    Looper.prepare();
                    Looper.loop();
                }
            }.start();
            //添加信息
            collectDeviceInfo(App.k());
            //等待3s
            SystemClock.sleep(3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns true even when collecting info failed, so any non-null throwable counts as
        // handled.
        return true;
    }

    public void collectDeviceInfo(Context ctx) {
        try {
            PackageManager pm = ctx.getPackageManager();
            // The version name and code come from this app's PackageInfo. A null versionName is
            // stored as the text "null", and a NameNotFoundException leaves both keys unset.
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                headerInfo.put("versionName", versionName);
                headerInfo.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Each declared field of Build is read by reflection with get(null) and stored under its
        // field name. A field whose value is null or cannot be read throws, and that field is
        // skipped silently.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                headerInfo.put(field.getName(), field.get(null).toString());
            } catch (Exception e) {
            }
        }
    }

}
