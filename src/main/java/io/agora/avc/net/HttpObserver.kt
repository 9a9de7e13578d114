package io.agora.avc.net

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import com.blankj.utilcode.util.ToastUtils

import io.agora.avc.R
import io.agora.avc.net.bean.ApiResponse
import io.agora.avc.net.exception.NetworkException
import io.agora.logger.Logger

/**
 * The nullable bound lets a null value reach onNext, where it is routed to onFailure.
 */
abstract class HttpObserver<T : ApiResponse?> : Observer<T> {
    companion object {
        private const val LOG_TAG = "[Comm][Http]"
    }

    /**
     * Dispatches a successful response to [onSuccess], anything else to [onFailure].
     * Exceptions thrown by the handlers are logged.
     *
     * @param response the received response
     */
    override fun onNext(response: T & Any) {
        try {
            // A null response and one with success false both go to onFailure, which receives that
            // same response, possibly null.
            if (response != null && response.success) {
                this.onSuccess(response)
            } else {
                this.onFailure(response)
            }
        } catch (e: Exception) {
            Logger.e(LOG_TAG, "http request exception", e)
        }
    }

    /**
     * Logs the error, reports a failure without a response and shows a toast
     * when the network is unavailable.
     *
     * @param e the error of the request
     */
    override fun onError(e: Throwable) {
        Logger.e(LOG_TAG, "http request exception", e)
        // onFailure is always called with null here, before any toast, so implementations must
        // accept a null response.
        this.onFailure(null)
        // The toast is shown only for NetworkException. Other errors are reported through
        // onFailure alone.
        if (e is NetworkException) {
            ToastUtils.showShort(R.string.network_invalid)
        }
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onComplete() {
    }

    /**
     * Called for an unsuccessful response or a failed request.
     *
     * @param response the response, or null if none was received
     */
    abstract fun onFailure(response: T?)

    /**
     * Called for a successful response.
     *
     * @param response the response
     */
    abstract fun onSuccess(response: T?)
}
