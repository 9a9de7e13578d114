/*
 * Builds a retryWhen-style trigger that logs each error and emits after a constant interval in
 * seconds; it sets no retry limit, so retries go on for as long as errors keep arriving.
 */
package io.agora.avc.retry

import io.agora.logger.Logger
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

class FixedDelayRetry(
    private val interval: Long
) : Function<Observable<out Throwable>, Observable<*>> {
    companion object {
        private const val TAG = "[Comm][Http]"
    }

    private fun retryAfterDelay(error: Throwable): ObservableSource<Long> {
        Logger.e(TAG, "retry error:${error.message}")
        return Observable.timer(interval, TimeUnit.SECONDS)
    }

    override fun apply(t: Observable<out Throwable>): Observable<*> {
        return t.flatMap {
            retryAfterDelay(it)
        }
    }
}
