package io.agora.avc.app.meeting

import io.agora.avc.bo.Room
import io.agora.avc.bo.valoran.ARoomUser
import io.agora.avc.widget.helper.PictureInPictureHelper

/**
 * Answers picture-in-picture queries from the fragment's state at the moment of each call.
 */
class PipCallback(private val fragment: MeetingFragment) : PictureInPictureHelper.Callback {
    override fun getMainScreenUser(): ARoomUser? {
        // May be null when there is no main screen user.
        return fragment.getMainScreenUser()
    }
    
    override fun getResolutionOption(): Int {
        val room: Room? = fragment.getRoom()
        // Falls back to resolution option 1 when there is no room yet
        return room?.resolution ?: 1
    }
}
