package io.agora.avc.call

import android.content.Context
import com.evdedex.valoran.IValoranEvents
import com.evdedex.valoran.bean.ChatMessage
import com.evdedex.valoran.bean.IncomingData
import io.agora.avc.bo.LocalUser
import io.agora.avc.bo.valoran.ARoomUser
import io.agora.avc.bo.valoran.RoomInfo
import io.agora.avc.call.event.AppEvent
import io.agora.avc.call.view.CallUi
import java.util.Observer

interface CallEngine : CallUi {

  companion object {
    /** The core's room states (onRoomState), the reason of a kick-out, request types, a failed chat. */
    const val ROOM_IDLE = 0
    const val ROOM_CONNECTING = 1
    const val ROOM_JOINED = 2
    const val ROOM_LEFT = 3
    const val ROOM_RECONNECTING = 4
    const val REASON_KICKED = 1
    const val REQUEST_AUDIO = 1
    const val REQUEST_VIDEO = 2
    const val CHAT_FAILED = 2
    /** onNotifyResult types: the host operations whose result the core reports. */
    const val NOTIFY_APPLY_HOST = 1
    const val NOTIFY_GIVE_UP_HOST = 2
    const val NOTIFY_ROOM_AUDIO = 3
    const val NOTIFY_ROOM_VIDEO = 4
  }

  fun setLocalUser(localUser: LocalUser)

  fun setUsing(use: Boolean)

  fun setUseEnabled(use: Boolean)

  fun isUsing(): Boolean

  fun isOpen(): Boolean

  var open: Boolean

  fun updateOpen(open: Boolean)

  var visible: Boolean

  var connected: Boolean

  var shown: Boolean

  var muted: Boolean

  /** The meeting as the core last reported it: room state, room, users, media, chat, local user. */
  val roomState: Int
  val roomInfo: RoomInfo?
  val users: List<ARoomUser>
  val mediaList: List<ARoomUser>
  val chatMessages: List<ChatMessage>
  val localUser: LocalUser

  fun setMediaPaused(paused: Boolean)

  fun setAudioEnabled(enabled: Boolean)

  fun setVideoEnabled(enabled: Boolean)

  fun setMetadataEnabled(enabled: Boolean)

  fun sendChatMessage(msg: String?)

  fun onChatMessageClick(id: Int)

  fun addUiObserver(eventObserver: Observer, uiEvents: Array<AppEvent>?)

  fun removeUiObserver(eventObserver: Observer, uiEvents: Array<AppEvent>?)

  fun startEngine(context: Context, isEnvProduction: Boolean, logPath: String)

  /**
   * Empty default for CallUi.initialize, so calling it through a CallEngine does nothing unless an
   * implementation overrides it.
   */
  override fun initialize(context: Context, eventObserver: IValoranEvents,
                    isEnvProduction: Boolean, logPath: String) {
  }

  /**
   * The return type is nullable, so callers must handle a null result.
   */
  fun toLocalUser(user: ARoomUser): LocalUser?

  fun setVolume(volume: Int)

  /** A new sequence number, to match a request with its result. */
  fun nextSeq(): Int

  /** Answers a pushed incoming call; the result comes as INCOMING_ANSWER_EVENT or INCOMING_REJECT_EVENT. */
  fun respondIncomingCall(seq: Int, accept: Boolean, busy: Boolean, data: IncomingData)
}
