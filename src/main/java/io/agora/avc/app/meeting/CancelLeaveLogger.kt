/*
 * Parameterless callback whose only effect is an info log that the user cancelled leaving the
 * room.
 */
package io.agora.avc.app.meeting

import io.agora.logger.Logger

object CancelLeaveLogger : () -> Unit {
    override operator fun invoke() {
        Logger.i("[UI][Meeting]", "user cancel leave room")
    }
}
