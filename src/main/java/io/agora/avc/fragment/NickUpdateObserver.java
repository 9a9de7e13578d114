package io.agora.avc.fragment;

import io.agora.avc.MyApplication;
import io.agora.avc.common.ResultCallback;
import io.agora.avc.common.SessionStore;
import io.agora.avc.core.Analytics;
import io.agora.avc.model.AccountUpdateResult;
import io.agora.avc.net.AccountRepository;
import io.agora.vcall.R;

import io.reactivex.observers.DisposableSingleObserver;

/**
 * Reports the account update timing and forwards the outcome to the callback.
 */
public final class NickUpdateObserver extends DisposableSingleObserver<AccountUpdateResult> {
    final ResultCallback<String> callback;
    final String newNick;
    final long startTime;

    NickUpdateObserver(long startTime, String newNick, ResultCallback<String> callback) {
        this.startTime = startTime;
        this.newNick = newNick;
        this.callback = callback;
    }

    @Override
    public void onSuccess(AccountUpdateResult usrUpdateResult) {
        Analytics.INSTANCE.report(4, usrUpdateResult.isSuccess(), 0,
                Long.valueOf(System.currentTimeMillis() - this.startTime), "account/update");
        // A server rejection clears the stored nickname to "" and fails with code 0. A thrown
        // error keeps the stored nickname and passes the repository's error code.
        if (usrUpdateResult.isSuccess()) {
            SessionStore.INSTANCE.setNickname(this.newNick);
            this.callback.onSuccess(this.newNick);
        } else {
            SessionStore.INSTANCE.setNickname("");
            this.callback.onFailure(0, MyApplication.Companion.getContext().getString(R.string.nick_modify_fail));
        }
    }

    @Override
    public void onError(Throwable throwable) {
        int errorCode = AccountRepository.INSTANCE.getErrorCode(throwable);
        SessionStore.INSTANCE.setErrorCode(errorCode);
        Analytics.INSTANCE.report(4, false, errorCode,
                Long.valueOf(System.currentTimeMillis() - this.startTime), "account/update");
        this.callback.onFailure(errorCode, MyApplication.Companion.getContext().getString(R.string.nick_modify_fail));
    }

    @Override
    public void onStart() {
    }
}
