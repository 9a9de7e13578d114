/*
 * Builds the multipart request body for an avatar upload when it is subscribed to as a Single
 * source, compressing the stored bitmap into one form-data part.
 */
package io.agora.avc.fragment;

import android.graphics.Bitmap;

import io.agora.avc.common.BitmapCompressor;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

final class AvatarBodyEmitter
implements SingleOnSubscribe<RequestBody> {
    final Bitmap bitmap;

    AvatarBodyEmitter(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public final void subscribe(SingleEmitter<RequestBody> emitter) {
        // Compression runs on the subscribing thread; the part is named "portrait" with file name
        // user-avatar.png.
        emitter.onSuccess(new MultipartBody.Builder()
                .addFormDataPart("portrait", "user-avatar.png",
                        RequestBody.create(MultipartBody.FORM,
                                BitmapCompressor.INSTANCE.compress(this.bitmap, 0x100000).toByteArray()))
                .setType(MultipartBody.FORM).build());
    }
}
