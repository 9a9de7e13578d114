/*
 * Observer for user-leave events, shared through INSTANCE. Each non-null name shows a short toast
 * with the leave string; null is ignored.
 */
package io.agora.avc.activity;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ToastUtils;
import io.agora.avc.R;

final class UserLeaveObserver<T> implements Observer<String> {

    static final UserLeaveObserver INSTANCE = new UserLeaveObserver<String>();

    UserLeaveObserver() {
    }

    @Override
    public final void onChanged(String name) {

        if (name != null) {
            ToastUtils.showShort(R.string.user_leave, name);
        }
    }
}
