/*
 * Callback that makes the fragment's call layout visible only when no call is in progress; during
 * a call, visibility is left unchanged.
 */
package io.agora.avc.app.meeting

import android.view.View

class ShowCallLayoutAction(private val fragment: MeetingFragment) : () -> Unit {
    override operator fun invoke() {
        if (!fragment.isInCall) {
            fragment.mBinding.callLayout.visibility = View.VISIBLE
        }
    }
}
