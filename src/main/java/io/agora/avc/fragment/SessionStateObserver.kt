/*
 * On every non-null RoomInfo, calls MeetingDialogs.show with no user and the flag set; the room's
 * contents are never read.
 */
package io.agora.avc.fragment

import androidx.lifecycle.Observer
import io.agora.avc.model.RoomInfo

private class SessionStateObserver : Observer<RoomInfo> {

        override fun onChanged(roomInfo: RoomInfo?) {
            roomInfo ?: return

            MeetingDialogs.show(null, null, true)
        }
    }
