/*
 * Refreshes recordTime from current time minus elapsedTime and posts the info, null included.
 */
package io.agora.avc.app.meeting

import io.agora.avc.utils.TimeUtils

fun MeetingViewModel.updateCloudRecordingInfo() {
    mCloudRecordingInfo?.let {
        it.recordTime = TimeUtils.formatElapsedTime(TimeUtils.currentTime() - it.elapsedTime)
    }
    mCloudRecordingInfoLiveData.postValue(mCloudRecordingInfo)
}
