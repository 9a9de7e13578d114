/*
 * Turns runtime permission results into text for the user and checks whether a request was fully
 * granted. describeDenied maps each denied permission name to a label from the application's
 * string resources and joins the labels with commas, while hasAllPermissions tests a requested
 * array against a granted list.
 */
package io.agora.avc.dao

import android.Manifest
import io.agora.avc.MyApplication
import io.agora.avc.R

object PermissionUtils {
    fun describeDenied(
        permissionsDenied: List<String>?
    ) : String {
        val resources = MyApplication.Companion.appContext().resources
        val sb = StringBuilder()
        // A null list yields an empty string.
        permissionsDenied?.let {
            for(i in it.indices){
                if(i != 0){
                    sb.append(",")
                }
                // Permissions other than these three add no label.
                when(it[i]){
                    Manifest.permission.CAMERA
                    ->
                        sb.append(resources.getString(R.string.permission_camera))
                    Manifest.permission.RECORD_AUDIO
                    ->
                        sb.append(resources.getString(R.string.permission_audio))
                    Manifest.permission.READ_EXTERNAL_STORAGE
                    ->
                        sb.append(resources.getString(R.string.permission_storage))
                }
            }
        }
        return sb.toString()
    }

    fun hasAllPermissions(
        permissionsGranted: List<String>?,
        permissionRequest : Array<String>) : Boolean{
        for(permission in permissionRequest){
            if(permissionsGranted?.contains(permission) == false){
                return false
            }
        }
        return true
    }
}
