/*
 * Observer for user-join events, shared through INSTANCE. Each non-null name shows a short toast
 * with the join string; null is ignored.
 */
package io.agora.avc.activity;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ToastUtils;
import io.agora.avc.R;

final class UserJoinObserver<T> implements Observer<String> {

    static final UserJoinObserver INSTANCE = new UserJoinObserver<String>();

    UserJoinObserver() {
    }

    @Override
    public final void onChanged(String name) {

        if (name != null) {
            ToastUtils.showShort(R.string.user_join, name);
        }
    }
}
