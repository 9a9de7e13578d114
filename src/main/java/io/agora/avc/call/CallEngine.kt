package io.agora.avc.call

import android.content.Context
import com.evdedex.valoran.IValoranEvents
import io.agora.avc.bo.LocalUser
import io.agora.avc.bo.valoran.ARoomUser
import io.agora.avc.call.event.AppEvent
import io.agora.avc.call.view.CallUi
import java.util.Observer

interface CallEngine : CallUi {

  fun setLocalUser(localUser: LocalUser)

  fun setUsing(use: Boolean)

  fun setUseEnabled(use: Boolean)

  fun isUsing(): Boolean

  fun isOpen(): Boolean

  fun setOpen(open: Boolean)

  fun updateOpen(open: Boolean)

  fun setVisible(visible: Boolean)

  fun setConnected(connect: Boolean)

  fun addUiObserver(eventObserver: Observer, uiEvents: Array<AppEvent>?)

  fun removeUiObserver(eventObserver: Observer, uiEvents: Array<AppEvent>?)

  fun startEngine(context: Context, isEnvProduction: Boolean, logPath: String)

  /**
   * Empty default for CallUi.init, so calling it through a CallEngine does nothing unless an
   * implementation overrides it.
   */
  override fun init(context: Context, eventObserver: IValoranEvents,
                    isEnvProduction: Boolean, logPath: String) {
  }

  /**
   * The return type is nullable, so callers must handle a null result.
   */
  fun toLocalUser(user: ARoomUser): LocalUser?

  fun setVolume(volume: Int)
}
