package io.agora.avc.activity;

import androidx.lifecycle.Observer;

import io.agora.avc.utils.ToastHelper;
import io.agora.avc.viewmodel.Resource;
import io.agora.vcall.R;

/**
 * Shared observer that toasts a leaving user's name once; handled or null events show nothing.
 */
final class UserLeaveObserver<T> implements Observer<Resource<String>> {

    static final UserLeaveObserver INSTANCE = new UserLeaveObserver<String>();

    UserLeaveObserver() {
    }

    @Override
    public final void onChanged(Resource<String> it) {
        String name = it.getContentIfNotHandled();

        if (name != null) {
            ToastHelper.INSTANCE.showFormattedToast(R.string.user_leave, name);
        }
    }
}
