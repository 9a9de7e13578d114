/*
 * Turns the outcome of a nickname update request into exactly one ResultCallback call, reporting
 * the time since startTime to Analytics first. MeFragment.NickUpdater creates it, subscribes it
 * with delivery on the main thread, and returns it as the Disposable that cancels the request.
 */
package io.agora.avc.fragment;

import io.agora.avc.MyApplication;
import io.agora.avc.common.ResultCallback;
import io.agora.avc.core.Analytics;
import io.agora.avc.di.singletons.SpLiteDelegate;
import io.agora.avc.net.bean.ApiResponse;
import io.agora.vcall.R;

import io.reactivex.observers.DisposableSingleObserver;

public final class NickUpdateObserver extends DisposableSingleObserver<ApiResponse> {
    final ResultCallback<String> callback;
    final String newNick;
    final long startTime;

    NickUpdateObserver(long startTime, String newNick, ResultCallback<String> callback) {
        this.startTime = startTime;
        this.newNick = newNick;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ApiResponse usrUpdateResult) {
        Analytics.INSTANCE.report(4, usrUpdateResult.getSuccess(), 0,
                Long.valueOf(System.currentTimeMillis() - this.startTime), "account/update");
        // The repository stores the new name only when the server accepts it; a rejection fails
        // with code 0, a thrown error with the HTTP code.
        if (usrUpdateResult.getSuccess()) {
            this.callback.onSuccess(this.newNick);
        } else {
            this.callback.onFailure(0, MyApplication.Companion.getContext().getString(R.string.nick_modify_fail));
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // An error that is not an HTTP response, such as a network failure, gets code -1, while a
        // 401 reply gives 401; the code is stored in SpLiteDelegate before it is reported.
        int errorCode = throwable instanceof retrofit2.HttpException ? ((retrofit2.HttpException) throwable).code() : -1;
        SpLiteDelegate.INSTANCE.setErrorCode(errorCode);
        Analytics.INSTANCE.report(4, false, errorCode,
                Long.valueOf(System.currentTimeMillis() - this.startTime), "account/update");
        // Both failure paths carry the same localized nick_modify_fail text, so callers can tell
        // them apart only by the code.
        this.callback.onFailure(errorCode, MyApplication.Companion.getContext().getString(R.string.nick_modify_fail));
    }

    @Override
    public void onStart() {
    }
}
