/*
 * Copies a bundled asset out to a file on disk and resolves app-specific directories.
 * copyAssetToFile opens the asset through the application's AssetManager and hands the stream to
 * copyStream, which writes it out and closes it. getOrCreateDocumentPath builds on getFileDir,
 * which prefers external app storage and falls back to internal storage.
 */
package io.agora.avc.utils

import android.os.Environment
import android.text.TextUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.FileUtils
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object AssetFileUtils {

    /**
     * Copies in 8192-byte chunks until read returns -1, and returns true only if the whole copy
     * finished without an IOException. It closes both the given input stream and the output it
     * opens, so the caller must not reuse the stream afterwards.
     */
    private fun copyStream(file: File, stream: InputStream): Boolean {
        var result = false
        var output: OutputStream? = null
        try {
            output = BufferedOutputStream(FileOutputStream(file))
            val data = ByteArray(8192)
            var count: Int
            while (stream.read(data, 0, data.size).also { count = it } != -1) {
                output.write(data, 0, count)
            }
            result = true
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                stream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                output?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return result
    }

     fun copyAssetToFile(pathname: String, assetFileName: String): Boolean {
        var result = false
        val assetManager = Utils.getApp().assets
        var inputStream: InputStream? = null
        try {
            val file = File(pathname)
            if (FileUtils.isFileExists(file)) {
                FileUtils.delete(file)
            }
            FileUtils.createOrExistsFile(pathname)
            // If the asset name is not found, open throws IOException and the result stays false,
            // leaving the freshly created empty file in place.
            inputStream = assetManager.open(assetFileName)
            result = copyStream(file, inputStream)
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            if (inputStream != null) {
                try {
                    inputStream!!.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return result
    }

    fun getOrCreateDocumentPath(documentName: String): String? {
        val baseDir: File = getFileDir(null)
        val baseDirStr = baseDir.absolutePath
        if (TextUtils.isEmpty(baseDirStr)) {
            return null
        }
        // For a base of <base> and a name of "logs", this yields <base>/logs, since absolutePath
        // drops the trailing separator.
        val dirFile = File(baseDirStr + File.separator + documentName + File.separator)
        if (!dirFile.exists()) {
            dirFile.mkdir()
        }
        return dirFile.absolutePath
    }

    fun getFileDir(type: String?): File {
        var appCacheDir: File? = null
        // getExternalFilesDir can return null when storage is unavailable, so internal filesDir is
        // the fallback. A null type gives the root of the app's external files directory.
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            appCacheDir =
                Utils.getApp().getExternalFilesDir(type)
        }
        if (appCacheDir == null) {
            appCacheDir =
                Utils.getApp().getFilesDir()
        }
        return appCacheDir!!
    }
}
