/*
 * Stateless flatMap step for the avatar upload. It passes the multipart body built by
 * PortraitUploadSource to ApiManager.uploadPortrait and returns its response stream.
 */
package io.agora.avc.activity;

import io.agora.avc.api.ApiManager;
import io.agora.avc.model.PortraitUploadResult;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import okhttp3.RequestBody;

final class UploadRequestMapper implements Function<RequestBody, Observable<PortraitUploadResult>> {
   public static final UploadRequestMapper INSTANCE = new UploadRequestMapper();

   @Override
   public Observable<PortraitUploadResult> apply(RequestBody body) {
      return ApiManager.INSTANCE.uploadPortrait(body);
   }
}
