/*
 * Builds the avatar upload request on subscription. The bitmap is compressed by BitmapHelper and
 * sent as one multipart form part named portrait, with the file name user-avatar.png. It runs on
 * the subscribing scheduler, which is io in MeActivity.
 */
package io.agora.avc.activity;

import android.graphics.Bitmap;

import io.agora.avc.helper.BitmapHelper;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

final class PortraitUploadSource implements ObservableOnSubscribe<RequestBody> {
   final Bitmap bitmap;

   PortraitUploadSource(Bitmap bitmap) {
      this.bitmap = bitmap;
   }

   @Override
   public final void subscribe(ObservableEmitter<RequestBody> emitter) {
      emitter.onNext(new MultipartBody.Builder()
            .addFormDataPart("portrait", "user-avatar.png",
                  RequestBody.create(MultipartBody.FORM,
                        BitmapHelper.INSTANCE.compress(this.bitmap, 1048576).toByteArray()))
            .setType(MultipartBody.FORM).build());
   }
}
