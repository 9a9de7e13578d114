/*
 * Maps a finished multipart request body to the account repository's portrait upload Single,
 * passing the body on unchanged; the stateless mapper is shared through INSTANCE.
 */
package io.agora.avc.fragment;

import io.agora.avc.model.PortraitUploadResult;
import io.agora.avc.net.AccountRepository;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import okhttp3.RequestBody;

final class AvatarUploadMapper
implements Function<RequestBody, Single<PortraitUploadResult>> {
    public static final AvatarUploadMapper INSTANCE = new AvatarUploadMapper();

    AvatarUploadMapper() {
    }

    @Override
    public final Single<PortraitUploadResult> apply(RequestBody requestBody) {
        return AccountRepository.INSTANCE.uploadPortrait(requestBody);
    }
}
