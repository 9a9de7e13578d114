/*
 * Receives the outcome of a user-token request. A failure is logged with its code and message and
 * shown as an error toast. Success logs the token's uid, name and stream id and then starts the
 * user session.
 */
package io.agora.avc.activity;

import io.agora.avc.manager.UserSession;
import io.agora.avc.model.UserToken;
import io.agora.avc.utils.AppLogger;
import io.agora.avc.utils.ResultCallback;
import io.agora.avc.utils.ToastHelper;

public final class TokenInitCallback implements ResultCallback<UserToken> {
    TokenInitCallback() {}

    @Override
    public void onError(int error, String message) {
        AppLogger.INSTANCE.error("AVCall-Main", "initTokenIfNeeded failed " + error + " " + message);
        ToastHelper.INSTANCE.showError(error, message);
    }

    @Override
    public void onSuccess(UserToken result) {
        AppLogger.INSTANCE.info("AVCall-Main", "user token ready, uid: " +
                result.getUid() + " name: " + result.getName() + " streamId: " + result.getStreamId());

        UserSession.INSTANCE.start();
    }
}
