/*
 * Each level method writes the message to logcat under its tag, then passes a timestamped line to
 * LogToFile for the log files; e also appends the throwable's stack trace to the file line.
 * isMainProcess and getAppInfo report facts about the running app for the logs.
 */
package io.agora.logger

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Process
import android.util.Log
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The app's logger: each line goes to logcat and, through [LogToFile], into the rotating log
 * files under the Log folder.
 */
object Logger {

    class AppInfo(
        val appVersionName: String?,
        val appVersionCode: Int,
        val brand: String?,
        val model: String?
    )

    /**
     * SimpleDateFormat is not thread-safe, so write locks on this instance while formatting.
     */
    private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)

    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
        write("D", tag, msg)
    }

    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
        write("I", tag, msg)
    }

    fun w(tag: String, msg: String) {
        Log.w(tag, msg)
        write("W", tag, msg)
    }

    @JvmOverloads
    fun e(tag: String, msg: String, t: Throwable? = null) {
        Log.e(tag, msg, t)
        write("E", tag, if (t == null) msg else msg + " " + Log.getStackTraceString(t))
    }

    fun isMainProcess(): Boolean {
        val app = Utils.getApp()
        val pid = Process.myPid()
        val am = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val name = am.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName
        // A process whose name cannot be found is counted as the main one.
        return name == null || name == app.packageName
    }

    fun getAppInfo(): AppInfo =
        AppInfo(AppUtils.getAppVersionName(), AppUtils.getAppVersionCode(), Build.BRAND, Build.MODEL)

    private fun write(level: String, tag: String, msg: String) {
        val time = synchronized(timeFormat) { timeFormat.format(Date()) }
        // Each file line reads time, process id, then level/tag and the message.
        LogToFile.log("$time ${Process.myPid()} $level/$tag: $msg")
    }
}
