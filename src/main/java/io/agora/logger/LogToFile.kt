/*
 * Appends text lines to size-limited, rotating log files on a dedicated background HandlerThread.
 * log() posts each string as a Message, and the handler on that single thread picks the current
 * file through getLogFile. On the first message it writes a header with app and device info, then
 * it appends the text. Files are named prefix_N.log in a "Log" directory, where the prefix depends
 * on whether Logger reports the main process, and the highest N is the file written to. logFile
 * and isAppFirst are written only from handleMessage, so they stay on the handler thread.
 */
package io.agora.logger

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import io.agora.avc.utils.AssetFileUtils
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.util.regex.Pattern

object LogToFile {

    /**
     * Falls back to "/" when the system property is absent.
     */
    private val lineSeparator = System.getProperty("line.separator") ?: "/"
    private const val LOG_PREFIX_AVC = "avc-log"
    private const val LOG_PREFIX_SHARE = "avc-screen-share-log"
    private const val LOG_UNDERLINE = "_"
    private const val LOG_FILE_NAME_SEP = "."
    private const val LOG_SUFFIX = "log"
    /**
     * 5 * 1024 * 1024 = 5,242,880 bytes per file before rotation.
     */
    private const val LOG_MAX_SIZE = 5 * 1024 * 1024
    private const val LOG_MAX_COUNT = 2
    /**
     * The count is inserted into a character range, so with 2 this matches only avc-log_1.log and
     * avc-log_2.log, and only single-digit counts fit this pattern.
     */
    private const val REG_AVC_LOG = "^avc-log\\_[1-$LOG_MAX_COUNT]\\.$LOG_SUFFIX$"
    private const val REG_SHARE_LOG = "^avc-screen-share-log\\_[1-$LOG_MAX_COUNT]\\.$LOG_SUFFIX$"

    private val handler: LogHandler
    private var isAppFirst = true
    private var logFile: File? = null

    fun getRtcLogPath() = getLogPath() + File.separator + "rtc.log"
    fun getRtmLogPath() = getLogPath() + File.separator + "rtm.log"
    fun getRtcVideoDumpPath() = getLogPath() + File.separator + "avc-dump"
    fun getRtcScreenShareLogPath() = getLogPath() + File.separator + "rtc-screen-share.log"

    private const val TAG = "LogToFile"

    fun log(text: String) {
        // Returns at once; messages are handled in posting order on the background thread.
        handler.sendMessage(Message.obtain(handler, 0, text))
    }

    /**
     * An existing file with that name is reused as-is, not truncated; null is returned only if
     * creation throws.
     */
    private fun createLogFile(number: Int = 1): File? {
        val name = if (Logger.isMainProcess()) {
            LOG_PREFIX_AVC + LOG_UNDERLINE + number + LOG_FILE_NAME_SEP + LOG_SUFFIX
        } else {
            LOG_PREFIX_SHARE + LOG_UNDERLINE + number + LOG_FILE_NAME_SEP + LOG_SUFFIX
        }
        val filePath = getLogPath() + File.separator + name
        val file = File(filePath)
        if (!file.exists()) {
            try {
                file.createNewFile()
            } catch (e: Exception) {
                Log.i(TAG, "create log file exception", e)
                return null
            }
        }
        return file
    }

    /**
     * deleteNumber starts at LOG_MAX_COUNT and the test is strict, so with _1 and _2 present, _1
     * is chosen and _2 never is; it is also removed from the list so later renaming sees only
     * survivors.
     */
    private fun deleteOldestFile(files: ArrayList<File>) {
        var deleteFile: File? = null
        var deleteNumber = LOG_MAX_COUNT
        for (file in files) {
            val start = file.name.indexOf(LOG_UNDERLINE)
            val end = file.name.lastIndexOf(LOG_FILE_NAME_SEP)
            // The two indexes can only be equal when both are -1, meaning the name has neither
            // separator.
            if (start == end) {
                continue
            }
            val numStr = file.name.substring(start + 1, end)
            try {
                val number = numStr.toInt()
                if (number < deleteNumber) {
                    deleteNumber = number
                    deleteFile = file
                }
            } catch (e: Exception) {
                Log.e(TAG, "Log file name conversion exception", e)
            }
        }
        if (deleteFile != null) {
            files.remove(deleteFile)
            if (deleteFile.exists()) {
                deleteFile.delete()
            }
        }
    }

    private fun getFirstLog(): String {
        return "${lineSeparator}App Init Platform:Android APP:${Logger.getAppInfo().appVersionName}." +
                "${Logger.getAppInfo().appVersionCode} Device:${Logger.getAppInfo().brand} Mode:" +
                "${Logger.getAppInfo().model} $lineSeparator"
    }

    /**
     * Starting at -1 lets any non-negative number win; the file with the highest number is
     * returned.
     */
    private fun getLatestFile(files: ArrayList<File>): File? {
        var latestFile: File? = null
        var number = -1
        for (file in files) {
            val start = file.name.indexOf(LOG_UNDERLINE)
            val end = file.name.lastIndexOf(LOG_FILE_NAME_SEP)
            if (start == end) {
                continue
            }
            val numStr = file.name.substring(start + 1, end)
            try {
                val now = numStr.toInt()
                if (now > number) {
                    number = now
                    latestFile = file
                }
            } catch (e: Exception) {
                Log.e(TAG, "Log file name conversion exception", e)
            }
        }
        return latestFile
    }

    // Returns the newest log file, rotating the files once it reaches the size limit
    fun getLogFile(): File? {
        val files = getLogFiles()
        if (files.isEmpty()) return createLogFile()
        val latestFile = getLatestFile(files)
        if (latestFile == null) return createLogFile()
        // The size is checked before writing, so a file can pass the limit by the entry written
        // after the last check.
        if (latestFile.length() < LOG_MAX_SIZE) return latestFile
        // Example: _1 full alone gives size 1, so no rotation, and _2 is created; with _1 and _2
        // and _2 full, _1 is deleted, _2 renamed to _1, size becomes 1 and a fresh _2 is created.
        if (files.size >= LOG_MAX_COUNT) {
            deleteOldestFile(files)
            renameLogFiles(files)
        }
        val number = files.size + 1
        return createLogFile(number)
    }

    private fun getLogFiles(): ArrayList<File> {
        val logFiles = ArrayList<File>()
        val fileList = File(getLogPath()).listFiles()
        if (fileList == null) {
            Log.i(TAG, "There is no log file in this file directory")
            return logFiles
        }
        for (f in fileList) {
            // The pattern is chosen per process, so main and screen-share processes never list
            // each other's files.
            if (Logger.isMainProcess() && isLog(REG_AVC_LOG, f.name)) {
                logFiles.add(f)
            } else if (!Logger.isMainProcess() && isLog(REG_SHARE_LOG, f.name)){
                logFiles.add(f)
            }
        }
        // The sort is by name, which is lexical, not numeric.
        if (logFiles.size > 1) logFiles.sortBy { it.name }
        return logFiles
    }

    private fun getLogPath(): String {
        val parentPath = AssetFileUtils.getFileDir(null).absolutePath
        if (TextUtils.isEmpty(parentPath)) return ""
        val logDir = File(parentPath + File.separator + "Log" + File.separator)
        // mkdir creates only the last directory level; every path getter above goes through here.
        if (!logDir.exists()) logDir.mkdir()
        return logDir.absolutePath
    }

    private fun isLog(rule: String?, str: CharSequence?): Boolean {
        // Pattern.matches requires the whole name to match, not a substring.
        return str != null && str.isNotEmpty() && rule != null && Pattern.matches(rule, str)
    }

    // Shifts every log file's number down by one
    private fun renameLogFiles(files: ArrayList<File>) {
        // Example: _2.log becomes _1.log; the caller deletes _1 first so the target name is free,
        // and the rename result is not checked.
        for (file in files) {
            val start = file.name.indexOf(LOG_UNDERLINE)
            val end = file.name.lastIndexOf(LOG_FILE_NAME_SEP)
            if (start == end) {
                continue
            }
            val numStr = file.name.substring(start + 1, end)
            try {
                val number = numStr.toInt()
                val prefix = file.name.substring(0, start + 1)
                val suffix = file.name.substring(end, file.name.length)
                val fileName = "$prefix${number - 1}$suffix"
                val newFile = File(file.parent + File.separator + fileName)
                file.renameTo(newFile)
            } catch (e: Exception) {
                Log.e(TAG, "Log file name conversion exception", e)
            }
        }
    }

    private fun resetLogFile(file: File) {
        val name = if (Logger.isMainProcess()) {
            "last-avc-Log.txt"
        } else {
            "last-avc-screen-share-log.txt"
        }
        val oldFile = File("" + file.parent + File.separator + name)
        if (oldFile.exists()) oldFile.delete()
        file.renameTo(oldFile)
        try {
            file.createNewFile()
        } catch (e: Exception) {
            Log.i(TAG, "create log file exception " + file.absolutePath, e)
        }
    }

    /**
     * Opens the file in append mode for each entry and closes it afterwards, so no writer stays
     * open between messages.
     */
    private fun writeLog(log: String) {
        var bufWriter: BufferedWriter? = null
        try {
            // Returns without writing when no file could be obtained.
            val file = logFile ?: return
            val fileWriter = FileWriter(file, true)
            bufWriter = BufferedWriter(fileWriter)
            bufWriter.write(log + lineSeparator)
            bufWriter.flush()
        } catch (e: Exception) {
            Log.i(TAG, "write log", e)
        } finally {
            try {
                bufWriter?.flush()
            } catch (e: Exception) {
                Log.i(TAG, "flush log", e)
            }
            try {
                bufWriter?.close()
            } catch (e: Exception) {
                Log.i(TAG, "close log", e)
            }
        }
    }

    init {
        val thread = HandlerThread(LOG_PREFIX_AVC)
        // Java thread priority 4, one below Thread.NORM_PRIORITY (5).
        thread.priority = 4
        thread.start()
        // The thread must be started first; its looper getter waits until the looper is ready.
        handler = LogHandler(thread.looper)
    }

    private class LogHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            // The file is re-chosen for every message, so rotation takes effect between entries.
            logFile = getLogFile()
            // The header is written once per process lifetime of this object, into whichever file
            // is current at that moment.
            if (isAppFirst) {
                writeLog(getFirstLog())
                isAppFirst = false
            }
            // The cast relies on log() being the only sender and always posting a String.
            writeLog(msg.obj as String)
        }
    }
}
