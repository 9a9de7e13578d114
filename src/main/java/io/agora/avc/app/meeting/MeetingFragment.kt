package io.agora.avc.app.meeting

import android.view.KeyEvent
import androidx.fragment.app.Fragment

/**
 * The meeting screen.
 */
class MeetingFragment : Fragment() {

    fun onKeyEvent(keyCode: Int, event: KeyEvent?) {}

    fun handleUserLeaveHint() {}
}
