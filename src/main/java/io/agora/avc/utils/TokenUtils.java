/*
 * Gives access to the token record cached as JSON under SPKeys.TOKEN and fetches it from the
 * server when it is absent. The getLocal methods parse the cached record directly. getToken has
 * two forms: a callback version that caches what it fetches, and an Observable version that only
 * falls back to the network. NickUtils and PortraitIdUtils edit the same record, so changes made
 * there are seen here.
 */
package io.agora.avc.utils;

import android.content.Context;

import com.google.gson.Gson;

import io.agora.avc.bean.TokenBody;
import io.agora.avc.bean.TokenResult;
import io.agora.avc.constants.SPKeys;
import io.agora.avc.net.NetApi;
import io.agora.avc.net.ResponseCallback;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * <p>
 * Token utilities
 * <p/>
 */
public class TokenUtils {

    /**
     * Header name under which the token is sent; nothing in this class reads it.
     */
    public static String HEADER_TOKEN = "access_token";

    /**
     * Get local token
     *
     * @param context
     * @return
     */
    public static String getLocalToken(Context context) {
        // Expects a stored record: unlike getToken there is no empty check here, so call these
        // getters only after a token has been cached.
        String tokenJsonString = SharedPrefsUtils.getStringPreference(context, SPKeys.TOKEN);
        TokenResult res = new Gson().fromJson(tokenJsonString, TokenResult.class);
        return res.getToken();
    }

    /**
     * Get local stream id
     *
     * @param context
     * @return
     */
    public static int getLocalStreamId(Context context) {
        String tokenJsonString = SharedPrefsUtils.getStringPreference(context, SPKeys.TOKEN);
        TokenResult res = new Gson().fromJson(tokenJsonString, TokenResult.class);
        return res.getStreamId();
    }

    /**
     * Get local uid
     *
     * @param context
     * @return
     */
    public static String getLocalUid(Context context) {
        String tokenJsonString = SharedPrefsUtils.getStringPreference(context, SPKeys.TOKEN);
        TokenResult res = new Gson().fromJson(tokenJsonString, TokenResult.class);
        return res.getUid();
    }

    /**
     * Get token
     *
     * @param context
     * @param callback
     */
    public static void getToken(Context context, final TokenCallback callback) {
        String tokenJsonString = SharedPrefsUtils.getStringPreference(context, SPKeys.TOKEN);
        // A cached record is delivered synchronously on the calling thread, with no network call.
        if (tokenJsonString != null && !tokenJsonString.isEmpty()) {
            callback.onSuccess(new Gson().fromJson(tokenJsonString, TokenResult.class));
        } else {
            // ResponseCallback drops the result when the context is gone or the activity is
            // finishing, and then neither callback method runs.
            NetApi.getToken(new TokenBody(0,1), new ResponseCallback<TokenResult>(context) {
                @Override
                protected void onSuccess(TokenResult body) {
                    // The record is cached before the caller is told, so later getLocal calls see
                    // it.
                    SharedPrefsUtils.setStringPreference(context, SPKeys.TOKEN, new Gson().toJson(body));
                    callback.onSuccess(body);
                }

                @Override
                protected void onFail(int code) {
                    // HTTP failures and transport errors both map to the argument-less onFail, so
                    // the status code is not passed on.
                    callback.onFail();
                }

                @Override
                protected void onError() {
                    callback.onFail();
                }
            });
        }
    }

    /**
     * Get token
     *
     * @param context
     * @return
     */
    public static Observable<TokenResult> getToken(final Context context) {
        return Observable.create(new ObservableOnSubscribe<TokenResult>() {
            @Override
            public void subscribe(ObservableEmitter<TokenResult> emitter) throws Exception {
                String json = SharedPrefsUtils.getStringPreference(context, SPKeys.TOKEN);
                if (json != null && !json.isEmpty()) {
                    emitter.onNext(new Gson().fromJson(json, TokenResult.class));
                } else {
                    // A missing cache emits a new TokenResult that the flatMap below judges by
                    // isEmpty; preferences are read again on each subscription.
                    emitter.onNext(new TokenResult());
                }
                emitter.onComplete();
            }
        }).flatMap(new Function<TokenResult, ObservableSource<TokenResult>>() {
            @Override
            public ObservableSource<TokenResult> apply(TokenResult tokenResult) throws Exception {
                if (tokenResult.isEmpty()) {
                    // This method stores nothing itself, unlike the callback version.
                    return NetApi.getToken(new TokenBody(0,1));
                }
                return Observable.just(tokenResult);
            }
        });
    }

    /**
     * Token Callback.
     */
    public interface TokenCallback {
        void onSuccess(TokenResult body);

        void onFail();
    }
}
