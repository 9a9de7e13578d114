/*
 * Rearranges the meeting screen between portrait and landscape by rewriting the ConstraintLayout
 * rules of several views in the bound FragmentMeetingBinding, rotating the small-stream container
 * sideways in landscape, and sliding the top anchor and status pop in step with the small-stream
 * bottom sheet. bindAndAdjust must run first, because every other method reads the lateinit
 * binding and would otherwise throw. onConfigurationChanged calls the shared adjustUi and then
 * rewrites the constraints for the new orientation. adjustSmallStream and outside callers both
 * feed applySlideOffset, which only acts in landscape.
 */
package io.agora.avc.app.meeting

import android.content.Context
import android.content.res.Configuration
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.agora.avc.databinding.FragmentMeetingBinding
import io.agora.logger.Logger

/**
 * Adjusts the meeting screen layout when the screen orientation changes.
 */
class MeetingConfigChangedHelper(var context: Context?) {

    /**
     * Set only by bindAndAdjust. It is read by every other method, so none of them may run before
     * the first bind.
     */
    lateinit var binding: FragmentMeetingBinding
    /**
     * Resolved once, from whichever binding is set at first access. BottomSheetBehavior.from
     * throws if smallStreamContainer is not a CoordinatorLayout child carrying a
     * BottomSheetBehavior.
     */
    private val smallStreamBehavior by lazy {
        BottomSheetBehavior.from(binding.smallStreamContainer)
    }

    companion object {
        private const val TAG = "[UI][MeetingConfigChangedHelper]"
    }

    /**
     * Rebinds the small-stream list for the new orientation. In landscape it then re-applies the
     * slide offset that matches the sheet's current state, waiting for a layout pass if callLayout
     * is not yet settled.
     */
    private fun adjustSmallStream() {
        Logger.i(TAG, "adjust small stream")

        // orientation changed, so we need to refresh the items
        binding.smallStreamList.adapter?.apply {
            // Assigning the adapter it already has makes the RecyclerView drop its current item
            // views and bind them again.
            binding.smallStreamList.adapter = this
        }

        // In portrait no offset is applied, because applySlideOffset only acts in landscape and
        // onConfigurationChanged zeroes the top anchor's shift itself.
        if (!ScreenUtils.isLandscape()) {
            return
        }

        // handle slide offset
        val callLayout: View = binding.callLayout
        // If callLayout has never been laid out or has a layout pending, the sheet state is read
        // after the next layout pass instead of now.
        if (!ViewCompat.isLaidOut(callLayout) || callLayout.isLayoutRequested) {
            callLayout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                ) {
                    // Removed before doing any work so the listener runs for a single layout pass
                    // only.
                    view.removeOnLayoutChangeListener(this)
                    // Expanded maps to 1 and collapsed to 0. Half-expanded uses halfExpandedRatio,
                    // so 0.5 gives half of the full 166dp shift. Dragging, settling or hidden fall
                    // back to 0.
                    val newOffset = when (smallStreamBehavior.state) {
                        BottomSheetBehavior.STATE_EXPANDED -> 1f
                        BottomSheetBehavior.STATE_COLLAPSED -> 0f
                        BottomSheetBehavior.STATE_HALF_EXPANDED -> smallStreamBehavior.halfExpandedRatio
                        else -> 0f
                    }
                    applySlideOffset(newOffset)
                }
            })
        } else {
            // Same state-to-offset mapping as in the deferred branch, applied at once because
            // layout is already settled.
            val newOffset = when (smallStreamBehavior.state) {
                BottomSheetBehavior.STATE_EXPANDED -> 1f
                BottomSheetBehavior.STATE_COLLAPSED -> 0f
                BottomSheetBehavior.STATE_HALF_EXPANDED -> smallStreamBehavior.halfExpandedRatio
                else -> 0f
            }
            applySlideOffset(newOffset)
        }
    }

    /**
     * Runs on both the first bind and every orientation change: bottom bar first, then the small
     * stream, then callLayout.
     */
    private fun adjustUi(isScreenPortrait: Boolean) {
        Logger.i(TAG, "adjust ui")

        binding.bottomBar.recreate(isScreenPortrait)

        adjustSmallStream()

        binding.callLayout.scaleToOrigin()
    }

    /**
     * Only sets the binding and runs adjustUi. The constraint rewrites happen in
     * onConfigurationChanged alone.
     */
    fun bindAndAdjust(binding: FragmentMeetingBinding, isScreenPortrait: Boolean) {
        this.binding = binding
        adjustUi(isScreenPortrait)
    }

    fun onConfigurationChanged(newConfig: Configuration, isInAudioMode: Boolean) {
        Logger.i(TAG, "onConfigurationChanged: isInAudioMode=$isInAudioMode")
        // Any orientation other than portrait, including undefined, takes the landscape branch
        // below.
        val isScreenPortrait = newConfig.orientation == ORIENTATION_PORTRAIT

        // this method involves a series of magic numbers
        adjustUi(isScreenPortrait)

        // Each block edits the view's existing LayoutParams in place and assigns them back, so the
        // view requests a new layout with the changed rules.
        if (newConfig.orientation == ORIENTATION_PORTRAIT) {
            // Cleared here because applySlideOffset never writes in portrait, so a landscape shift
            // would otherwise remain.
            binding.topAnchor.translationX = 0f

            (binding.statusPop.layoutParams as ConstraintLayout.LayoutParams).apply {
                startToEnd = binding.startAnchor.id
                // When statusPop's width is match-constraint, it takes 58% of the parent width.
                matchConstraintPercentWidth = 0.58f
                // Clears the landscape start-to-topAnchor rule so that only the
                // start-to-startAnchor rule holds.
                startToStart = ConstraintLayout.LayoutParams.UNSET
            }.run {
                binding.statusPop.layoutParams = this
            }

            binding.statusPop.translationX = 0f

            (binding.mediaStatics.layoutParams as ConstraintLayout.LayoutParams).apply {
                startToEnd = binding.startAnchor.id
                endToStart = ConstraintLayout.LayoutParams.UNSET
            }.run {
                binding.mediaStatics.layoutParams = this
            }

            (binding.notificationPop.layoutParams as ConstraintLayout.LayoutParams).apply {
                val topMargin = SizeUtils.dp2px(18f)
                setMargins(leftMargin, topMargin, rightMargin, bottomMargin)
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToTop = ConstraintLayout.LayoutParams.UNSET
                matchConstraintPercentHeight = 0.5f
            }.run {
                binding.notificationPop.layoutParams = this
            }

            (binding.clMainScreenInfo.layoutParams as ConstraintLayout.LayoutParams).apply {
                val zeroMargin = SizeUtils.dp2px(57f)
                setMargins(leftMargin, topMargin, rightMargin, zeroMargin)
                // Sits 57dp above the small stream's bottom edge, or 28dp when cdlSmallStream is
                // GONE, through goneBottomMargin.
                bottomToBottom = binding.cdlSmallStream.id
                bottomToTop = ConstraintLayout.LayoutParams.UNSET
                goneBottomMargin = SizeUtils.dp2px(28f)
            }.run {
                binding.clMainScreenInfo.layoutParams = this
            }

            (binding.cdlSmallStream.layoutParams as ConstraintLayout.LayoutParams).apply {
                // The small stream spans the full parent width directly above the bottom bar. The
                // landscape side and vertical rules are cleared.
                width = ViewGroup.LayoutParams.MATCH_PARENT
                bottomToTop = binding.bottomBar.id
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                startToEnd = ConstraintLayout.LayoutParams.UNSET
                topToTop = ConstraintLayout.LayoutParams.UNSET
                bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            }.run {
                binding.cdlSmallStream.layoutParams = this
            }

            binding.cdlSmallStream.apply {
                // Undoes the landscape rotation and half-height shift.
                rotation = 0f
                translationX = 0f
                translationY = 0f
            }

            (binding.bottomBar.layoutParams as ConstraintLayout.LayoutParams).apply {
                // Width 0 is match-constraint, so the bar stretches between its horizontal
                // constraints.
                width = 0
                setMargins(leftMargin, topMargin, rightMargin, 0)
            }.run {
                binding.bottomBar.layoutParams = this
            }

        } else {
            (binding.statusPop.layoutParams as ConstraintLayout.LayoutParams).apply {
                startToEnd = ConstraintLayout.LayoutParams.UNSET
                // In landscape statusPop is narrower, at 33%, and starts at topAnchor so that
                // applySlideOffset's shift of topAnchor carries it along.
                matchConstraintPercentWidth = 0.33f
                startToStart = binding.topAnchor.id
            }.run {
                binding.statusPop.layoutParams = this
            }

            (binding.mediaStatics.layoutParams as ConstraintLayout.LayoutParams).apply {
                startToEnd = ConstraintLayout.LayoutParams.UNSET
                endToStart = binding.endAnchor.id
            }.run {
                binding.mediaStatics.layoutParams = this
            }

            (binding.notificationPop.layoutParams as ConstraintLayout.LayoutParams).apply {
                val topMargin = SizeUtils.dp2px(6f)
                setMargins(leftMargin, topMargin, rightMargin, bottomMargin)
                bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                bottomToTop = binding.bottomBar.id
                // In landscape the notification pop hangs between topAnchor and the bottom bar
                // instead of being tied to the parent's bottom.
                topToBottom = binding.topAnchor.id
            }.run {
                binding.notificationPop.layoutParams = this
            }

            (binding.clMainScreenInfo.layoutParams as ConstraintLayout.LayoutParams).apply {
                val zeroMargin = SizeUtils.dp2px(6f)
                setMargins(leftMargin, topMargin, rightMargin, zeroMargin)
                bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                bottomToTop = binding.bottomBar.id
                goneBottomMargin = 0
            }.run {
                binding.clMainScreenInfo.layoutParams = this
            }

            (binding.cdlSmallStream.layoutParams as ConstraintLayout.LayoutParams).apply {
                // use the width of the call layout
                width = binding.callLayout.width
                bottomToTop = ConstraintLayout.LayoutParams.UNSET
                startToStart = ConstraintLayout.LayoutParams.UNSET
                // Start and end both point at startAnchor's end edge, so the view is centred on
                // that edge before the rotation and shift below. The width comes from callLayout's
                // width at the time of this call.
                startToEnd = binding.startAnchor.id
                endToEnd = binding.startAnchor.id
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }.run {
                binding.cdlSmallStream.layoutParams = this
            }

            binding.cdlSmallStream.apply {
                // The view rotates about its centre. Shifting by half its height moves it back
                // against its anchor, e.g. height 400 gives translationX 200. While the view is
                // unmeasured (height 0), SizeUtils.dp2px(259f) is used instead.
                rotation = 90f
                // For example, a 259dp fallback yields a shift of 129.5dp in pixels.
                translationX = (if (binding.cdlSmallStream.height == 0) SizeUtils.dp2px(259f)
                                else binding.cdlSmallStream.height) / 2f
                translationY = 0f
            }

            (binding.bottomBar.layoutParams as ConstraintLayout.LayoutParams).apply {
                // In landscape the bar wraps its content and keeps an 8dp bottom margin.
                width = ConstraintLayout.LayoutParams.WRAP_CONTENT
                val bottomMargin = SizeUtils.dp2px(8f)
                setMargins(leftMargin, topMargin, rightMargin, bottomMargin)
            }.run {
                binding.bottomBar.layoutParams = this
            }
        }

        // only the audio mode drag helper is told about the audio mode
        when (binding.callLayout.viewDragHelperCallback) {
            is AudioModeViewDragHelper -> {
                (binding.callLayout.viewDragHelperCallback as AudioModeViewDragHelper).setAudioMode(isInAudioMode)
            }
            else -> {}
        }
    }

    /**
     * Drops only the context. The binding and the cached bottom-sheet behavior stay referenced.
     */
    fun release() {
        context = null
    }

    /**
     * Shifts topAnchor and statusPop in proportion to the offset: 0 leaves them at rest, 1 moves
     * them by SizeUtils.dp2px(166f), and 0.5 by half that. When ScreenUtils.isLandscape() is false nothing changes.
     */
    fun applySlideOffset(slideOffset: Float) {
        // Both views get the same shift, so statusPop, which is anchored to topAnchor in
        // landscape, keeps its place relative to it.
        if (ScreenUtils.isLandscape()) {
            binding.topAnchor.translationX = SizeUtils.dp2px(166f) * slideOffset
            binding.statusPop.translationX = SizeUtils.dp2px(166f) * slideOffset
        }
    }

}
