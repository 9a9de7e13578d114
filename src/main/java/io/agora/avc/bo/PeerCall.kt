/*
 * Tracks one peer command and its callback, and sets or clears a pending-request flag that matches
 * the command. The flag goes on the user that UserDao finds for the request, or on the BizSession
 * for recording commands. setReqStatus and clearReqStatus use the same cmd and op branches, so
 * clearReqStatus resets exactly the flag that setReqStatus set for the same request.
 * waitingListener holds a subscription that cancelWaiting can dispose.
 */
package io.agora.avc.bo

import io.reactivex.disposables.Disposable
import io.agora.avc.biz.BizSession
import io.agora.avc.biz.Callback
import io.agora.avc.dao.UserDao
import io.agora.avc.e.JsonHelper

/**
 * Pairs the outgoing request with the callback that receives this same PeerCall once it is
 * handled.
 */
class PeerCall constructor(val request: PeerRequest, val callback: Callback<PeerCall>) {

    var requestId: String? = null
    var response: PeerResponse? = null
    /**
     * Kept so that cancelWaiting can dispose it later; it stays null until a caller assigns it.
     */
    var waitingListener: Disposable? = null

    fun cancelWaiting() {
        // If the listener is null, the safe call yields null rather than false, so nothing is
        // disposed; dispose runs only when d() returns exactly false.
        if (waitingListener?.d() == false) {
            waitingListener?.dispose()
        }
    }

    fun setReqStatus() {
        // Any cmd other than the listed ones falls to the empty else branch and changes no flag.
        when (request.cmd) {
            "send-request" -> {
                // If no user matches the request, no flag is set, even when op is valid.
                val user = UserDao.getUser(request)
                if (user != null) {
                    // Missing opts or a missing "op" entry gives null, which matches no operation
                    // key, so no branch runs.
                    if (request.opts?.get("op")?.let { JsonHelper.asString(it) } == RTMOperations.ENABLE_AUDIO.key) {
                        user.setAudioRequest()
                    } else if (request.opts?.get("op")?.let { JsonHelper.asString(it) } == RTMOperations.ENABLE_VIDEO.key) {
                        user.setVideoRequest()
                    }
                }

            }
            "control" -> {
                val user = UserDao.getUser(request)
                if (user != null) {
                    // A disable-audio control sets the same audio flag as an enable-audio request,
                    // so the flag records a pending audio change in either direction.
                    if (request.opts?.get("op")?.let { JsonHelper.asString(it) } == RTMOperations.DISABLE_AUDIO.key) {
                        user.setAudioRequest()
                    } else if (request.opts?.get("op")?.let { JsonHelper.asString(it) } == RTMOperations.DISABLE_VIDEO.key) {
                        user.setVideoRequest()
                    } else if (request.opts?.get("op")?.let { JsonHelper.asString(it) } == RTMOperations.BAN.key) {
                        user.setKickRequest()
                    } else if (request.opts?.get("op")?.let { JsonHelper.asString(it) } == RTMOperations.SHARE.key) {
                        user.setShareRequest()
                    }
                }
            }
            "start-recording", "end-recording" -> {
                // Recording commands mark the shared session rather than a user, so no user lookup
                // is needed.
                val session = BizSession.getInstance()
                session.setRecordRequest()
            }
            else -> {}
        }
    }

    fun clearReqStatus() {
        // Branches in the same order as setReqStatus and calls the matching clear method in each
        // branch.
        when (request.cmd) {
            "send-request" -> {
                val user = UserDao.getUser(request)
                if (user != null) {
                    if (request.opts?.get("op")?.let { JsonHelper.asString(it) } == RTMOperations.ENABLE_AUDIO.key) {
                        user.clearAudioRequest()
                    } else if (request.opts?.get("op")?.let { JsonHelper.asString(it) } == RTMOperations.ENABLE_VIDEO.key) {
                        user.clearVideoRequest()
                    }
                }

            }
            "control" -> {
                val user = UserDao.getUser(request)
                if (user != null) {
                    if (request.opts?.get("op")?.let { JsonHelper.asString(it) } == RTMOperations.DISABLE_AUDIO.key) {
                        user.clearAudioRequest()
                    } else if (request.opts?.get("op")?.let { JsonHelper.asString(it) } == RTMOperations.DISABLE_VIDEO.key) {
                        user.clearVideoRequest()
                    } else if (request.opts?.get("op")?.let { JsonHelper.asString(it) } == RTMOperations.BAN.key) {
                        user.clearKickRequest()
                    } else if (request.opts?.get("op")?.let { JsonHelper.asString(it) } == RTMOperations.SHARE.key) {
                        user.clearShareRequest()
                    }
                }
            }
            "start-recording", "end-recording" -> {
                val session = BizSession.getInstance()
                session.clearRecordRequest()
            }
            else -> {}
        }
    }
}
