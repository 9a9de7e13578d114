/*
 * Packs a single file or a whole directory tree into one ZIP archive at a given path, returning
 * true on success and false on any exception. zipFileAtPath either copies one file as a single
 * entry named by getLastPathComponent, or hands the directory to zipSubFolder. zipSubFolder
 * recurses and adds one entry per regular file. Entries keep each file's last-modified time, and
 * data is copied through 2048-byte buffers.
 */
package io.agora.avc.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * <p>
 * ZIP处理类
 * <p/>
 */
public class ZipUtils {

    /**
     * zip file at path
     *
     * @param sourceFilePath : /sdcard/oflfile/ , /sdcard/nucFileOut.txt
     * @param zipFilePath    : /sdcard/oflfile.zip
     * @return
     */
    public static boolean zipFileAtPath(String sourceFilePath, String zipFilePath) {
        final int BUFFER = 2048;

        File sourceFile = new File(sourceFilePath);
        BufferedInputStream origin = null;
        ZipOutputStream out = null;
        FileOutputStream dest = null;
        try {
            dest = new FileOutputStream(zipFilePath);
            out = new ZipOutputStream(new BufferedOutputStream(dest));

            if (sourceFile.isDirectory()) {
                // Cutting the parent's path length keeps the folder's own name in entry names: for
                // /sdcard/oflfile/a.txt the parent /sdcard has length 7, so the entry is
                // /oflfile/a.txt.
                zipSubFolder(out, sourceFile, sourceFile.getParent().length());
            } else {
                byte data[] = new byte[BUFFER];
                FileInputStream fi = new FileInputStream(sourceFilePath);
                origin = new BufferedInputStream(fi, BUFFER);
                ZipEntry entry = new ZipEntry(getLastPathComponent(sourceFilePath));
                entry.setTime(sourceFile.lastModified()); // maintain file time from original file
                out.putNextEntry(entry);
                int count;
                while ((count = origin.read(data, 0, BUFFER)) != -1) {
                    out.write(data, 0, count);
                }
                origin.close();
            }

            // Closing the ZipOutputStream finishes the archive and also closes the wrapped
            // buffered and file streams.
            out.close();
        } catch (Exception e) {
            // On failure, every stream opened so far is closed and further close errors are
            // ignored; the partly written archive file stays on disk.
            e.printStackTrace();
            closeQuietly(origin);
            closeQuietly(out);
            closeQuietly(dest);
            return false;
        }

        return true;
    }

    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Zip 子目录
     *
     * @param out
     * @param sourceFile
     * @param basePathLength
     * @throws IOException
     */
    private static void zipSubFolder(ZipOutputStream out, File sourceFile, int basePathLength) throws IOException {
        final int BUFFER = 2048;

        File[] fileList = sourceFile.listFiles();
        BufferedInputStream origin = null;
        for (File file : fileList) {
            if (file.isDirectory()) {
                // Nested folders reuse the same base length, so their entries carry the full path
                // below the top folder's parent; folders get no entry of their own, so empty ones
                // do not appear.
                zipSubFolder(out, file, basePathLength);
            } else {
                String unmodifiedFilePath = file.getPath();
                String relativePath = unmodifiedFilePath.substring(basePathLength);
                FileInputStream fi = new FileInputStream(unmodifiedFilePath);
                origin = new BufferedInputStream(fi, BUFFER);
                try {
                    ZipEntry entry = new ZipEntry(relativePath);
                    entry.setTime(file.lastModified()); // maintain file time from original file
                    out.putNextEntry(entry);
                    int count;
                    byte data[] = new byte[BUFFER];
                    while ((count = origin.read(data, 0, BUFFER)) != -1) {
                        out.write(data, 0, count);
                    }
                } finally {
                    // Each file's input stream is closed even when writing its entry fails.
                    origin.close();
                }
            }
        }
    }

    /**
     * 获取路径的最后部分
     *
     * @param path
     * @return
     */
    public static String getLastPathComponent(String path) {
        // String.split drops trailing empty strings, so /sdcard/dir/ gives dir, and a path of only
        // slashes gives an empty array and an empty result.
        String[] segments = path.split("/");
        if (segments.length == 0)
            return "";
        String lastPathComponent = segments[segments.length - 1];
        return lastPathComponent;
    }
}
