/*
 * Packages the app's log folder into one zip file and uploads it as a multipart request through
 * the ApiService that the data repository supplies. upload builds an Observable that finds the
 * folder with getLogPath and deletes any old archive. It then zips the folder to a path made from
 * the app version, the local user's stream id and display name, and device details. Next it
 * flatMaps into uploadLog, which adds text form fields and makes the call. Once a response
 * arrives, the archive is deleted. The zip path is rebuilt on every read, so it always reflects
 * the current local user.
 */
package io.agora.avc.inject.log

import android.app.Application
import android.os.Build
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ZipUtils
import com.blankj.utilcode.util.AppUtils
import io.agora.avc.MyApplication
import io.agora.avc.extensions.getDisplayName
import io.agora.avc.net.api.ApiService
import io.agora.avc.utils.AssetFileUtils
import io.agora.avc.utils.DeviceInfo
import io.agora.frame.data.IDataRepository
import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okio.ByteString
import java.io.File
import javax.inject.Inject

class LogUploaderImpl @Inject constructor(
    val application: Application,
    private val dataRepository: IDataRepository
) : LogUploader {

    companion object {
        private const val logTag = "[COMM][LogUploader]"
    }

    /**
     * Rebuilt on each access. A missing local user makes StringBuilder append the text "null" for
     * both the stream id and the name. The display name is base64url-encoded, so characters like
     * '/' or spaces in it cannot break the file path.
     */
    private val zipFilePath: String
        get() {
            val user = (application as? MyApplication)?.getUserRepository()?.getLocalUser()
            return StringBuilder()
                .append(AssetFileUtils.getFileDir(null).absolutePath).append(File.separator)
                .append("AVC").append(AppUtils.getAppVersionName())
                .append('.').append(AppUtils.getAppVersionCode())
                .append("-Android-")
                .append(user?.streamId)
                .append('-').append(
                    user?.getDisplayName()?.let { ByteString.encodeUtf8(it) }?.base64Url())
                .append('-').append(DeviceInfo.getManufacturer())
                .append('-').append(DeviceInfo.getModel())
                .append('-').append(DeviceInfo.getDeviceId())
                .append(".zip")
                .toString()
        }

    /**
     * Each text value becomes its own form-data body in a map keyed by field name, and the zip
     * travels as a separate part. A null identifier is sent as an empty string, not omitted.
     */
    private fun uploadLog(identifier: Int?, part: MultipartBody.Part): Observable<ResponseBody> {
        val platform = RequestBody.create(MultipartBody.FORM, "android")

        val appVersion = StringBuilder().append(AppUtils.getAppVersionName())
            // "-rtc-rtm" (SdkVersion) joins when the meeting engine is built (engine issue).

        val appVersionRequestBody = RequestBody.create(MultipartBody.FORM, appVersion.toString())
        val os = Build.VERSION.RELEASE
        val osRequestBody = RequestBody.create(MultipartBody.FORM, os)
        val appName = RequestBody.create(MultipartBody.FORM, "Agora Video Call")
        val identifierRequestBody =
            RequestBody.create(MultipartBody.FORM, identifier?.toString() ?: "")
        val params = HashMap<String, RequestBody>()
        params["identifier"] = identifierRequestBody
        params["platform"] = platform
        params["appVersion"] = appVersionRequestBody
        params["os"] = osRequestBody
        params["appName"] = appName

        return dataRepository
            .getRetrofitService(ApiService::class.java)
            .uploadLog(params, part)
    }

    /**
     * Returns the absolute path of the "Log" subfolder of the app file directory. Returns null
     * when that folder does not exist, and never creates it.
     */
    override fun getLogPath(): String? {
        val logDir = AssetFileUtils.getFileDir(null).absolutePath
        if (logDir.isNullOrEmpty()) {
            return logDir
        }
        val logFiles = File(logDir + File.separator + "Log" + File.separator)
        if (!logFiles.exists()) {
            return null
        }
        return logFiles.absolutePath
    }

    /**
     * The zipping inside create runs only on subscription, on whatever scheduler the subscriber
     * picks. A missing log folder ends the stream with onError("no such file"), so no request is
     * made.
     */
    override fun upload(streamId: Int?): Observable<ResponseBody> {
        return Observable.create<File> { emitter ->
            val logPath = getLogPath()
            if (logPath != null) {
                val zipFilePath = zipFilePath
                // Removes an archive left by an earlier run before zipping, so the upload holds
                // only the current logs.
                FileUtils.delete(zipFilePath)
                ZipUtils.zipFile(logPath, zipFilePath)
                emitter.onNext(File(zipFilePath))
                emitter.onComplete()
            } else {
                emitter.onError(Throwable("no such file"))
            }
        }
            .flatMap { file ->
                val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file)
                val part =
                    MultipartBody.Part.createFormData("log", file.name, requestFile)
                uploadLog(streamId, part)
            }
            .doOnNext {
                // Runs only when a response is emitted. It deletes by reading the getter again,
                // which rebuilds the name from the current user.
                FileUtils.delete(zipFilePath)
            }
    }

    /**
     * Falls back to the "Log" path even when the folder is absent, and always ends with a
     * separator.
     */
    override fun getLogPathWithSeparator(): String {
        return (getLogPath() ?: File(AssetFileUtils.getFileDir(null).absolutePath, "Log").absolutePath) +
            File.separator
    }
}
