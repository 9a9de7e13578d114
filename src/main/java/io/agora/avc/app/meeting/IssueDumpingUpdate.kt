/*
 * Posts true when the repository lists any log uploads, false when none or null.
 */
package io.agora.avc.app.meeting

private fun MeetingViewModel.updateIssueDumpingState() {
    val suspendedUsers = lvmMeetingRepository.logUploads
    val suspendedUsersSize = suspendedUsers?.size ?: 0
    isIssueDumpingLiveData.postValue(suspendedUsersSize > 0)
}
