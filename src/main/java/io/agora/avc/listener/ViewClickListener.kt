package io.agora.avc.listener

import android.view.View

/**
 * A click listener whose subclasses handle the click in [onViewClick].
 */
abstract class ViewClickListener : View.OnClickListener {

    override fun onClick(v: View?) = onViewClick(v)

    abstract fun onViewClick(v: View?)
}
