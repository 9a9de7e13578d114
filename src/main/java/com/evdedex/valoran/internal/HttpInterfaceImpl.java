/*
 * Sends HTTP GET and POST requests through OkHttp and hands each result to native code. initClient
 * must run before get or post, since both use the client it builds. Each request gets an
 * increasing sequence number that is returned at once; later, on OkHttp's callback thread, the
 * native onResponse receives that number with either the parsed response or a code-0 failure
 * record.
 */
package com.evdedex.valoran.internal;

import android.util.Log;

import com.evdedex.valoran.bean.HttpResponse;

import org.jetbrains.annotations.NotNull;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpInterfaceImpl {

    private static String TAG = "[VALORAN][HTTP-IMPL]";

    /**
     * Null until initClient and again after unInitClient; doCall dereferences it.
     */
    private OkHttpClient client = null;
    /**
     * Source of the ids returned by get and post: the first request gets 1, the next 2. initClient
     * does not reset it.
     */
    private int requestSequence = 0;

    /**
     * timeout is in milliseconds and spans the whole call, e.g. 5000 makes a call that runs past
     * five seconds end in onFailure.
     */
    void initClient(int timeout) {
        client = new OkHttpClient.Builder()
                .callTimeout(timeout, TimeUnit.MILLISECONDS)
                .build();
    }

    /**
     * Only drops the reference; calls already enqueued keep their own client and still report
     * through onResponse.
     */
    void unInitClient() {
        client = null;
    }

    /**
     * Every outcome for seq ends in exactly one native onResponse call: failures go straight
     * there, and a failed body read is rerouted through onFailure and then returns.
     */
    private void doCall(final int seq, final String url, Request request) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                Log.i(TAG, "get onFailure " + e.getMessage());
                e.printStackTrace();
                HttpResponse response = new HttpResponse();
                response.url = url;
                // Code 0 tells the native side no HTTP status arrived; protocol, headers and body
                // stay null.
                response.code = 0;
                response.message = e.getMessage();
                HttpInterfaceImpl.this.onResponse(seq, response);
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                Log.i(TAG, "get onResponse code: " + response.code());
                HttpResponse httpResponse = new HttpResponse();
                httpResponse.url = url;
                httpResponse.code = response.code();
                httpResponse.message = response.message();
                httpResponse.protocol = response.protocol().name();
                // Headers are flattened into alternating name/value entries
                String[] headers0 = new String[response.headers().size() * 2];
                // Two headers, for example, give [name0, value0, name1, value1].
                for (int i = 0; i < response.headers().size(); i++) {
                    headers0[i * 2] = response.headers().name(i);
                    headers0[i * 2 + 1] = response.headers().value(i);
                }
                httpResponse.headers = headers0;
                try {
                    httpResponse.body = response.body().string();
                } catch (IOException e) {
                    // A failed body read is reported as a failure, so the status and headers
                    // already gathered are dropped for a fresh code-0 result.
                    onFailure(call, e);
                    return;
                }
                HttpInterfaceImpl.this.onResponse(seq, httpResponse);
            }
        });
    }

    /**
     * headers must hold alternating name and value entries, as Headers.of requires; an odd count
     * or a null entry throws there, before a sequence number is taken.
     */
    int get(final String url, String[] headers) {
        Log.i(TAG, "get " + url);
        Request request = new Request.Builder()
                .url(url)
                .headers(Headers.of(headers))
                .build();
        // The id returns right away while the result arrives later through onResponse tagged with
        // it.
        requestSequence = requestSequence + 1;
        int seq = requestSequence;
        this.doCall(seq, url, request);
        return seq;
    }

    int post(String url, String[] headers, String bodyMediaType, String body) {
        Log.i(TAG, "post " + url);
        // bodyMediaType must parse as a media type such as "application/json; charset=utf-8", or
        // MediaType.get throws before a sequence number is taken.
        Request request = new Request.Builder()
                .url(url)
                .headers(Headers.of(headers))
                .post(RequestBody.create(MediaType.get(bodyMediaType), body))
                .build();
        requestSequence = requestSequence + 1;
        int seq = requestSequence;
        this.doCall(seq, url, request);
        return seq;
    }

    /**
     * Implemented in native code; receives the id that get or post returned together with its
     * result.
     */
    native void onResponse(int reqId, HttpResponse response);
}
