package io.agora.avc.app.chat

import android.os.Bundle
import android.text.TextUtils
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import io.agora.avc.R
import io.agora.avc.databinding.FragmentChatInputBinding
import io.agora.frame.base.NovelFragment

/**
 * The chat input over the chat: sends the typed text (not without a network, not empty), then
 * returns to the chat; a touch outside returns without sending.
 */
class ChatInputFragment : NovelFragment<ChatViewModel, FragmentChatInputBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_chat_input

    override fun initialize(savedInstanceState: Bundle?) {
        mBinding.touchOutside.setOnClickListener { findNavController().navigateUp() }
        mBinding.ivSend.setOnClickListener {
            if (!NetworkUtils.isConnected()) {
                ToastUtils.showShort(R.string.network_invalid)
            } else {
                // Empty text is never sent, and the field is cleared before the send call.
                val message = mBinding.etInput.text.toString()
                if (!TextUtils.isEmpty(message)) {
                    mBinding.etInput.setText("")
                    mViewModel?.sendText(message)
                    findNavController().navigateUp()
                }
            }
        }
    }
}
