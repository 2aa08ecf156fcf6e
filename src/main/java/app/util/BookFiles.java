/*
 * Resolves chapter cache files as bookCacheDir + bookId + separator + chapter, and rejects any
 * name with a ".." path segment before touching the file system. getBookFile creates the file when
 * it is missing, while bookFileExists only checks for it.
 */
package app.util;

import java.io.File;

public class BookFiles {
    /**
     * 获取章节的文件的方法
     *
     * @param bookId  bookId
     * @param chapter 章节名称
     * @return File
     */
    public static File getBookFile(String bookId, String chapter) {
        // A rejected name throws here, whereas bookFileExists reports false for the same names.
        if (hasParentSegment(bookId) || hasParentSegment(chapter)) {
            throw new IllegalArgumentException("Invalid book file name");
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(bookId).append(File.separator).append(chapter).append("");
        String chapterFilePath = AppConfig.bookCacheDir + stringBuilder.toString();
        return FileUtils.createFileIfAbsent(chapterFilePath);
    }

    public static boolean bookFileExists(String bookId, String chapter) {
        if (hasParentSegment(bookId) || hasParentSegment(chapter)) {
            return false;
        }
        String chapterFilePath = AppConfig.bookCacheDir + bookId + File.separator + chapter + "";
        File file = new File(chapterFilePath);
        return file.exists();
    }

    private static boolean hasParentSegment(String name) {
        if (name == null) {
            return false;
        }
        // Splits on both slash and backslash, so "a/../b" and "a\..\b" match. "..b" and "b.." do
        // not, because only a whole segment equal to ".." counts.
        for (String segment : name.split("[/\\\\]")) {
            if ("..".equals(segment)) {
                return true;
            }
        }
        return false;
    }
}
