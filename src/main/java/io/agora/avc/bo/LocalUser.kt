package io.agora.avc.bo

import io.agora.avc.bo.valoran.ARoomUser

/**
 * The user of this device in the room.
 */
open class LocalUser : ARoomUser()
