/*
 * Measures the app's cache directories recursively and formats a byte count as a short
 * human-readable size. The formatted size also includes the current size of Fresco's main disk
 * cache.
 */
package app.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.math.BigDecimal;

public class FileSizeUtils {

    /**
     * 计算文件夹的总大小
     */
    public static long getFolderSize(File folder) throws Exception{
        long size=0;
        try {
            // A null folder makes this line throw, and listFiles returns null for a folder that is
            // missing or unreadable. The exception is caught and the size gathered so far is
            // returned, so a missing external cache dir adds 0.
            File[] fileList=folder.listFiles();
            for (int i=0; i<fileList.length; i++){
                //如果下面还有文件夹
                if (fileList[i].isDirectory()){
                    size +=getFolderSize(fileList[i]);
                }else {
                    size +=fileList[i].length();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 格式化文件大小单位显示
     */
    public static String formatFileSize(double srcSize){
        // The Fresco main disk cache size is added to every value formatted, so the result is
        // srcSize plus that cache.
        double extralFolder= com.facebook.drawee.backends.pipeline.Fresco.getImagePipelineFactory().getMainFileCache().getSize();
        Log.i("folderSize",extralFolder+"");
        double kiloBytes=(srcSize+extralFolder)/1024;
        // Totals under 1 KB print "0M"; for example, 800 bytes in total yields "0M".
        if (kiloBytes<1){
            return "0M";
        }
        // Each branch prints the largest unit in which the value is at least 1, rounded half up to
        // two decimals. For example, 1,572,864 bytes is 1536 KB, then 1.5 MB, and gigaBytes is
        // below 1, so the result is "1.50M".
        double megaBytes=kiloBytes/1024;
        if (megaBytes<1){
            return new BigDecimal(Double.toString(kiloBytes)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()+"kb";
        }
        double gigaBytes=megaBytes/1024;
        if (gigaBytes<1){
            return new BigDecimal(Double.toString(megaBytes)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()+"M";
        }
        double teraBytes=gigaBytes/1024;
        if (teraBytes<1){
            return new BigDecimal(Double.toString(gigaBytes)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()+"G";
        }else {
            return new BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()+"TB";
        }

    }

    /**
     * 获取应用下面的3个缓存目录的大小
     */
    public static double getCacheSize(Context context) throws Exception{
        // Sums the internal cache, external cache and code cache trees.
        double cacheSize=getFolderSize(context.getCacheDir())+getFolderSize(context.getExternalCacheDir())+getFolderSize(context.getCodeCacheDir());
        return cacheSize;
    }
}
