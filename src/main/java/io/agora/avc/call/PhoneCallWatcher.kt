/*
 * Watches the phone's call state and pauses or resumes meeting media around a phone call. The
 * listener compares each new state with the one before it and reaches the CallEngine through
 * MyApplication on every use. On leaving idle it pauses media and turns off the audio and video
 * that were on, remembering which. On returning to idle it unpauses and turns back on only what it
 * turned off. Nothing is watched until registerWatcher is called.
 */
package io.agora.avc.call

import android.content.Context
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import io.agora.avc.MyApplication
import io.agora.avc.bo.LocalUser
import io.agora.avc.utils.PhoneStateMonitor
import io.agora.logger.Logger

/**
 * Pauses local audio/video while a phone call is active and restores it when the call ends.
 */
class PhoneCallWatcher (
  val context : Context
) : PhoneStateMonitor(){

  companion object{
    private const val TAG = "[Comm][Telephone]"
  }

  private var currentPhoneState = 0
  /**
   * Starts at 0, which is TelephonyManager.CALL_STATE_IDLE, so the first non-idle state counts as
   * a call starting.
   */
  private var lastPhoneState = 0
  /**
   * Set only when this watcher turned the media off, so restoreMedia never turns on what the user
   * had off.
   */
  private var temporaryMuteAudio = false
  private var temporaryMuteVideo = false

  /**
   * Looked up on every access; it is null when the context is not MyApplication, and then every
   * engine call here does nothing.
   */
  private val engineController: CallEngine?
    get() = (context as? MyApplication)?.callEngine

  private val localUser: LocalUser?
    get() = engineController?.localUser

  private val phoneStateListener = object : PhoneStateListener(){
    override fun onCallStateChanged(state: Int, phoneNumber: String?) {
      super.onCallStateChanged(state, phoneNumber)
      Logger.i(TAG, "telephone state changed,new state:$state")
      currentPhoneState = state
      // Only the edges into and out of idle act: IDLE(0) to RINGING(1) mutes, RINGING(1) to
      // OFFHOOK(2) does nothing, and OFFHOOK(2) to IDLE(0) restores.
      when {
        lastPhoneState == TelephonyManager.CALL_STATE_IDLE
          && currentPhoneState != TelephonyManager.CALL_STATE_IDLE -> {
          muteMedia()
        }
        lastPhoneState != TelephonyManager.CALL_STATE_IDLE
          && currentPhoneState == TelephonyManager.CALL_STATE_IDLE -> {
          restoreMedia()
        }
      }
      lastPhoneState = currentPhoneState
    }

    private fun muteMedia(){
      val engineController = engineController
      engineController?.setMediaPaused(true)
      // The pause above is applied even when no local user exists or its media is off.
      val localUser = localUser ?: return
      if (!localUser.isMediaOn){
        return
      }
      if (localUser.audioState) {
        temporaryMuteAudio = true
        engineController?.setAudioEnabled(false)
      }
      if (localUser.videoState){
        temporaryMuteVideo = true
        engineController?.setVideoEnabled(false)
      }
    }

    private fun restoreMedia(){
      val engineController = engineController
      engineController?.setMediaPaused(false)
      // The pause is already lifted before this check.
      if (!temporaryMuteAudio && !temporaryMuteVideo) {
        return
      }
      if (temporaryMuteAudio){
        temporaryMuteAudio = false
        Logger.i(TAG, "When the call ends, restore the audio state")
        engineController?.setAudioEnabled(true)
      }
      if (temporaryMuteVideo){
        temporaryMuteVideo = false
        Logger.i(TAG, "When the call ends, restore the video state")
        engineController?.setVideoEnabled(true)
      }
    }
  }

  override fun stopListening() {
    super.stopListening()
    Logger.i(TAG, "unregister telephone state watcher")
  }

  fun registerWatcher(){
    Logger.i(TAG, "register telephone state watcher")
    startListening(phoneStateListener)
  }

}
