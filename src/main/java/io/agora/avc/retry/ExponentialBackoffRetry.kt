/*
 * Builds a retryWhen-style trigger that waits longer before each retry than before the last and
 * stops after a fixed count.
 */
package io.agora.avc.retry

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit
import kotlin.math.pow

class ExponentialBackoffRetry(
    private val interval: Long,
    private val retries: Int
) :
    Function<Observable<out Throwable>, Observable<*>> {

    // waits interval^retryCount seconds before each retry
    private fun backoffDelay(retryCount: Any): ObservableSource<Long> {
        return Observable.timer(
            interval.toDouble().pow(retryCount.toString().toDouble()).toLong(),
            TimeUnit.SECONDS
        )
    }

    override fun apply(t: Observable<out Throwable>): Observable<*> {
        // Zipping with range(1, retries) numbers each error; once the range runs out the zip
        // completes, so no further retry happens. With interval 2 and retries 3, the waits are 2,
        // 4 and 8 seconds.
        return t.zipWith(
            Observable.range(1, retries),
            BiFunction { throwable: Throwable, retryCount: Int -> retryCount }
        ).flatMap {
            backoffDelay(it)
        }
    }
}
