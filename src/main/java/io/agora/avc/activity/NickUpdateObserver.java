/*
 * Turns the result of a nickname update request into a stats report and a ResultCallback call. On
 * a successful response it stores the nick in UserPreferences before calling onSuccess, so the
 * stored name changes only on success. A failed response or an error calls onFailure with the
 * localized failure message.
 */
package io.agora.avc.activity;

import io.agora.avc.MyApplication;
import io.agora.avc.api.ApiManager;
import io.agora.avc.helper.ResultCallback;
import io.agora.avc.helper.UserPreferences;
import io.agora.avc.manager.StatsReporter;
import io.agora.avc.model.UserUpdateResult;
import io.agora.vcall.R;

import io.reactivex.observers.DisposableObserver;

public final class NickUpdateObserver extends DisposableObserver<UserUpdateResult> {
   /**
    * Time the request began, used for the reported duration.
    */
   final long startTime;
   final String nick;
   final ResultCallback<String> callback;

   NickUpdateObserver(long startTime, String nick, ResultCallback<String> callback) {
      this.startTime = startTime;
      this.nick = nick;
      this.callback = callback;
   }

   @Override
   public void onError(Throwable e) {
      // An error reports the code from ApiManager, while an unsuccessful response passes code 0
      // instead.
      int code = ApiManager.INSTANCE.getErrorCode(e);
      UserPreferences.INSTANCE.setErrorCode(code);
      StatsReporter.INSTANCE.report(4, false, code, Long.valueOf(System.currentTimeMillis() - this.startTime),
            "account/update");
      this.callback.onFailure(code, MyApplication.Companion.getContext().getString(R.string.nick_modify_fail));
   }

   @Override
   public void onComplete() {
   }

   @Override
   public void onNext(UserUpdateResult usrUpdateResult) {
      StatsReporter.INSTANCE.report(4, usrUpdateResult.isSuccess(), 0,
            Long.valueOf(System.currentTimeMillis() - this.startTime), "account/update");
      if (usrUpdateResult.isSuccess()) {
         UserPreferences.INSTANCE.setNickName(this.nick);
         this.callback.onSuccess(this.nick);
      } else {
         this.callback.onFailure(0, MyApplication.Companion.getContext().getString(R.string.nick_modify_fail));
      }
   }
}
