/*
 * A popup room menu with toggles for screen sharing and cloud recording, a chat entry with an
 * unread dot, and video rating and quality report items gated by developer options. The
 * constructor flags seed every item once in init, and the public update methods let the host
 * refresh items while the popup exists. Each item click reports to MenuCallback and then dismisses
 * the popup. The share and cloud record clicks flip their stored flag first and pass the new
 * value. Dismiss events always reach this class first, which forwards them to any listener the
 * caller set.
 */
package io.agora.avc.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.PopupWindow.OnDismissListener
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import io.agora.avc.R
import io.agora.avc.app.developer.DeveloperOptions
import io.agora.avc.databinding.LayoutRoomMenuBinding

class RoomMenuPopupWindow(
    private val ctx: Context,
    private var isSharingScreen: Boolean,
    private var isThirdPartyLoggedIn: Boolean,
    private var isCloudRecording: Boolean,
    private val isAgoraRoom: Boolean,
    private val developerOptions: DeveloperOptions?,
    private var isVideoRating: Boolean,
    //chat
    private var hasUnreadMessage: Boolean,
    //video rate
    private var videoRateTime: Int,
    val callback: MenuCallback
) : PopupWindow(), OnDismissListener {

    /**
     * Inflated lazily on first access, which is initView reading rootView, so every item view
     * exists before the update methods run.
     */
    private val binding: LayoutRoomMenuBinding by lazy {
        LayoutRoomMenuBinding.inflate(LayoutInflater.from(ctx), null, false)
    }

    private val rootView: View
        get() = binding.root

    private var dismissListener: OnDismissListener? = null

    init {
        initView()
    }

    private fun initView() {
        contentView = rootView

        updateShareItem()

        updateCloudRecord()

        initDeveloperItem()

        initChatItem()

        initVideoRateItem()

        initClickListener()

        initPopupStyle()
    }

    private fun initPopupStyle(){
        // A background drawable is set so that the focusable popup closes on touches outside it.
        setBackgroundDrawable(ColorDrawable())
        // The width is 61 percent of the screen width, so a 1080 px screen gives (1080 *
        // 0.61).toInt() = 658 px.
        width = (ScreenUtils.getScreenWidth() * 0.61f).toInt()
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            elevation = ctx.resources.getDimension(R.dimen.shadow_height)
        }
    }

    private fun initVideoRateItem() {
        updateVideoRateTime(videoRateTime)
    }

    private fun initClickListener() {
        binding.shareScreenLayout.setOnClickListener {
            // Below Lollipop the flag is not flipped and no callback runs. Only a toast is shown,
            // but the popup still dismisses.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                isSharingScreen = !isSharingScreen
                callback.onShareScreenStateChange(binding.shareScreenLayout, isSharingScreen)
            }else {
                //screenshare is not supported
                ToastUtils.showShort(R.string.screen_share_not_support)
            }
            dismiss()
        }

        binding.cloudRecordLayout.setOnClickListener {
            // The flag is flipped before the callback so the callback receives the new state. A
            // later updateCloudRecord call can overwrite it.
            isCloudRecording = !isCloudRecording
            callback.onCloudRecordingChange(it, isCloudRecording)
            dismiss()
        }

        binding.chatLayout.setOnClickListener {
            callback.onClickChat()
            dismiss()
        }

        binding.videoRatingLayout.setOnClickListener {
            callback.onVideoRatingClicked()
            dismiss()
        }

        binding.qualityReportLayout.setOnClickListener {
            callback.onQualityReportClicked()
            dismiss()
        }
    }

    private fun initDeveloperItem() {
        // When developerOptions is null, both developer items are hidden, because null == true is
        // false.
        binding.qualityReportLayout.visibility =
            if (developerOptions?.isQualityReportEnabled() == true) View.VISIBLE else View.GONE
        binding.videoRatingLayout.visibility =
            if (developerOptions?.isVideoRatingEnabled() == true) View.VISIBLE else View.GONE
        // The rating button state is set only here at construction. No update method changes it
        // afterwards.
        binding.videoRatingButton.setOpened(isVideoRating)
    }

    private fun initChatItem() {
        updateHasUnreadMessage(hasUnreadMessage)
    }

    /**
     * Forwards to the caller's listener, and does nothing if none was set.
     */
    override fun onDismiss() {
        dismissListener?.onDismiss()
    }

    override fun setOnDismissListener(listener: OnDismissListener?) {
        // The platform listener is always this popup. A caller's listener is stored for
        // forwarding, while passing this keeps the stored one, so onDismiss never calls itself.
        super.setOnDismissListener(this)
        if (listener != this) {
            dismissListener = listener
        }
    }

    fun showUpAnchorView(
        anchorView: View,
    ) {
        // Right-to-left resources pick the bottom-left animation, and other layouts pick the
        // bottom-right one.
        animationStyle =
            if (ctx.resources.getBoolean(R.bool.is_right_to_left)) {
                R.style.menu_pop_animation_bottom_left
            } else {
                R.style.menu_pop_animation_bottom_right
            }
        // Offsets count from the screen's start and bottom edges. x is 36 percent of the app
        // screen width, and y lifts the popup by the anchor's height less 16 dp.
        showAtLocation(
            anchorView,
            Gravity.START or Gravity.BOTTOM,
            (ScreenUtils.getAppScreenWidth() * 0.36F).toInt(),
            anchorView.height - SizeUtils.dp2px(16.0f)
        )

        // Registering this again after showing leaves any caller listener in place.
        setOnDismissListener(this)
    }

    /**
     * update cloud record item state
     */
    fun updateCloudRecord(
        isThirdPartyLoggedIn: Boolean = this.isThirdPartyLoggedIn,
        isCloudRecording: Boolean = this.isCloudRecording,
        isAgoraRoom: Boolean = this.isAgoraRoom
    ){
        // The item shows only when both flags are true. The arguments are also kept in the
        // stored fields, so the click toggle starts from the latest state.
        this.isThirdPartyLoggedIn = isThirdPartyLoggedIn
        this.isCloudRecording = isCloudRecording
        binding.cloudRecordLayout.visibility = if (isAgoraRoom && isThirdPartyLoggedIn) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.cloudRecordButton.setOpened(isCloudRecording)
    }

    fun updateHasUnreadMessage(hasUnreadMessage: Boolean) {
        // Only the dot changes. The hasUnreadMessage field keeps its constructor value.
        binding.chatDotIcon.visibility = if (hasUnreadMessage) View.VISIBLE else View.GONE
    }

    /**
     * update share screen item state
     */
    fun updateShareItem(isSharingScreen: Boolean = this.isSharingScreen) {
        // Stored so that the next click toggles from this value.
        this.isSharingScreen = isSharingScreen
        binding.screenShareButton.setOpened(isSharingScreen)
    }

    fun updateVideoRateTime(videoRateTime: Int) {
        // A positive count is appended in parentheses, so 5 gives the label followed by "(5)".
        // Zero or a negative count shows the bare label.
        if (videoRateTime > 0) {
            binding.videoRatingText.text =
                ctx.getString(R.string.test_video_rate) + "(" + videoRateTime + ")"
        } else {
            videoRateReset()
        }
    }

    fun videoRateReset() {
        binding.videoRatingText.text = ctx.getString(R.string.test_video_rate)
    }

    /**
     * Each hook is called just before the popup dismisses itself.
     */
    interface MenuCallback {
        fun onShareScreenStateChange(view: View, open: Boolean)

        fun onCloudRecordingChange(view: View, open: Boolean)

        fun onVideoRatingClicked()

        fun onQualityReportClicked()

        fun onClickChat()
    }
}
