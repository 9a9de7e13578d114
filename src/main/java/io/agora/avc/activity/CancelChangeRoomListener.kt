/*
 * Dialog click listener whose only action is logging, under the meeting tag, that the user
 * declined to change rooms.
 */
package io.agora.avc.activity

import android.content.DialogInterface
import io.agora.logger.Logger

internal object CancelChangeRoomListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        Logger.i("AVCall-Meeting", "user cancel change room")
    }
}
