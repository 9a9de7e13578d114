package io.agora.avc.common;

/**
 * The answer of an account request made by a screen: the result, or the error code and message.
 */
public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFailure(int code, String message);
}
