package io.agora.avc.net;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <p>
 * 统一处理网络接口的响应执行回调（可根据需要，处理进度条展示关闭、错误toast等）。
 * <p/>
 */
public abstract class ResponseCallback<T> {

    private Callback<T> retrofit2Callback;
    private WeakReference<Context> weakReference;

    /**
     * Constructor, call it in the beginning of the child class
     */
    public ResponseCallback(Context context) {

        // The context is held weakly so a pending request does not keep an Activity alive; once it
        // is collected, results are dropped.
        this.weakReference = new WeakReference<Context>(context);
        // Built once here; getRetrofit2Callback always hands out this same instance.
        retrofit2Callback = new Callback<T>() {
            /**
             * onResponse
             *
             * @param call
             * @param response
             */
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // if no need to process the logic to response result, just return.
                if (noNeedCallback()) {
                    return;
                }

                // if response success
                if (response.isSuccessful()) {
                    // A successful response can still carry a null body, so onSuccess must accept
                    // null.
                    onSuccess(response.body());
                } else {
                    // Any non-2xx status lands here with the HTTP code; onError is reserved for
                    // requests that never produced a response.
                    onFail(response.code());
                }
            }

            /**
             * onFailure
             *
             * @param call
             * @param t
             */
            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // The stack trace is printed even when the result is then dropped.
                t.printStackTrace();
                // if no need to process the logic to response result, just return.
                if (noNeedCallback()) {
                    return;
                }

                onError();
            }
        };
    }

    /**
     * 获取`retrofit`的回调（对外暴露，以便上层在发起网络请求时使用）
     *
     * @return
     */
    public Callback<T> getRetrofit2Callback() {
        return retrofit2Callback;
    }

    /**
     * 不需要回调处理了（比如activity finish时，上层请求包含了界面跳转等）
     *
     * @return
     */
    private boolean noNeedCallback() {
        // For an Activity, results are dropped once it is finishing or collected; for any other
        // context, only once it is collected.
        if (weakReference.get() instanceof Activity) {
            return !(weakReference == null
                    || weakReference.get() != null && !((Activity) weakReference.get()).isFinishing());
        }
        return !(weakReference == null || weakReference.get() != null);
    }

    /**
     * 指定HTTP状态码
     *
     * @param code
     */
    protected abstract void onFail(int code);

    /**
     * 成功
     *
     * @param body
     */
    protected abstract void onSuccess(T body);

    /**
     * 各种异常状态（除指定code错误外的，比如空指针、网络异常等等）
     */
    protected abstract void onError();
}
