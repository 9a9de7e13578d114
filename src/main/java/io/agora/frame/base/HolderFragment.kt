package io.agora.frame.base

import androidx.databinding.ViewDataBinding

/**
 * A [NovelFragment] held in a container of another screen rather than in the navigation graph;
 * its screen decides what back does.
 */
abstract class HolderFragment<VM : BaseViewModel, B : ViewDataBinding> : NovelFragment<VM, B>() {

    override fun onBackPressed() {
        parentFragmentManager.beginTransaction().remove(this).commit()
    }
}
