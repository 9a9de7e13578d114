/*
 * Appends text lines to a rotating set of log files named avc_N.log in an avc folder at the
 * external storage root, and does nothing unless storage is mounted writable. writeLog finds the
 * highest N among existing files through getAllFilesName, appends to that file, and starts the
 * next file once it reaches 1024 KB, shifting older files down when index 6 is reached. writeLog
 * does not use the readable check.
 */
package io.agora.avc.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Write logs to local file
 * <p/>
 */
public class FileUtils {

    /**
     * Write log to local file
     *
     * @param text
     * @throws IOException
     */
    public static void writeLog(String text) throws IOException {
        if (!isExternalStorageWritable()) {
            return;
        }
        String fileName = "avc";
        File dirs = new File(Environment.getExternalStorageDirectory() + File.separator + fileName);
        if (!dirs.exists()) {
            dirs.mkdirs();
        }
        File file;
        int max = 0;
        // The index is read from the fifth character, so this relies on names shaped like
        // avc_3.log with a single digit; for that name charAt(4) is '3' and max becomes 3.
        List<String> fileList = getAllFilesName(Environment.getExternalStorageDirectory() + File.separator + fileName);
        if (fileList != null) {
            for (int i = 0; i < fileList.size(); i++) {
                if (Character.getNumericValue(fileList.get(i).charAt(4)) > max) {
                    max = Character.getNumericValue(fileList.get(i).charAt(4));
                }
            }
        }
        // Writing goes to the highest-numbered file; with no log files max stays 0, and avc_0.log
        // is created and written.
        file = new File(Environment.getExternalStorageDirectory() + File.separator + fileName,
                fileName + "_" + max + ".log");
        if (!file.exists()) {
            file.createNewFile();
        }

        FileWriter writer = new FileWriter(file, true);
        try {
            writer.write(text);
            writer.write(System.getProperty("line.separator"));
        } finally {
            writer.close();
        }

        // Size is compared in whole kilobytes: 1048575 bytes gives 1023 and returns, while 1048576
        // bytes gives 1024 and triggers rotation.
        long currentFileSize = file.length() / 1024;
        if (!(currentFileSize >= 1024)) {
            return;
        }

        // When avc_6 is full, avc_0 is deleted, avc_1 to avc_6 are renamed one index down, and an
        // empty avc_6 becomes the target of the next call; otherwise, at max 2 for example, an
        // empty avc_3 is created and becomes the highest index next time.
        if (max >= 6) {
            File file0 = new File(Environment.getExternalStorageDirectory() + File.separator + fileName,
                    fileName + "_" + 0 + ".log");
            file0.delete();
            for (int j = 1; j < 7; j++) {
                File oldFile = new File(Environment.getExternalStorageDirectory() + File.separator + fileName,
                        fileName + "_" + j + ".log");
                oldFile.renameTo(new File(Environment.getExternalStorageDirectory()
                        + File.separator + fileName, fileName + "_" + (j - 1) + ".log"));
            }
            new File(Environment.getExternalStorageDirectory() + File.separator + fileName,
                    fileName + "_" + 6 + ".log").createNewFile();
        } else {
            new File(Environment.getExternalStorageDirectory() + File.separator + fileName,
                    fileName + "_" + (max + 1) + ".log").createNewFile();
        }
    }

    /**
     * Check if external storage is writable
     *
     * @return
     */
    public static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    /**
     * Check if external storage is readable
     *
     * @return
     */
    public static boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state) ||
                Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            return true;
        }
        return false;
    }

    /**
     * Get all files
     *
     * @param path
     * @return
     */
    public static List<String> getAllFilesName(String path) {
        // Returns null when the path cannot be listed as a directory; otherwise returns the names
        // of entries that contain avc anywhere in their name.
        File file = new File(path);
        File[] tempList = file.listFiles();
        if (tempList == null) {
            return null;
        }
        List<String> s = new ArrayList<String>();
        for (int i = 0; i < tempList.length; i++) {
            if (tempList[i].getName().contains("avc")) {
                s.add(tempList[i].getName());
            }
        }
        return s;
    }
}
