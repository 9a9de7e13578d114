/*
 * For each result that carries data, passes the paired user to MeetingDialogs.show; the Int half
 * is ignored and results without data do nothing.
 */
package io.agora.avc.fragment

import androidx.lifecycle.Observer
import io.agora.avc.model.User
import io.agora.avc.viewmodel.Resource

private class ResultObserver : Observer<Resource<Pair<User, Int>>> {

        override fun onChanged(result: Resource<Pair<User, Int>>?) {
            result ?: return

            result.data?.let { MeetingDialogs.show(it.first, null, false) }
        }
    }
