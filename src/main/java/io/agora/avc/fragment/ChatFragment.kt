package io.agora.avc.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import io.agora.avc.adapter.ChatAdapter
import io.agora.avc.databinding.FragmentChatBinding
import io.agora.avc.manager.CallManager
import io.agora.avc.model.ChatMessage
import io.agora.avc.util.AppLogger
import io.agora.avc.util.NetworkUtil
import io.agora.avc.util.ResultCallback
import io.agora.avc.util.ToastHelper
import io.agora.avc.viewmodel.Resource
import io.agora.avc.viewmodel.RoomViewModel
import io.agora.avc.viewmodel.UiViewModel
import io.agora.avc.widget.FocusLinearLayoutManager
import io.agora.vcall.R

class ChatFragment : BaseFragment() {
    private val uiViewModel: UiViewModel by lazy {
        ViewModelProvider(requireActivity()).get(UiViewModel::class.java)
    }

    private val bizViewModel: RoomViewModel by lazy {
        ViewModelProvider(requireActivity()).get(RoomViewModel::class.java)
    }

    private val chatAdapter: ChatAdapter by lazy {
        ChatAdapter(requireContext())
    }

    private val imm: InputMethodManager by lazy {
        ContextCompat.getSystemService(requireContext(), InputMethodManager::class.java) as InputMethodManager
    }

    private lateinit var binding: FragmentChatBinding

    /**
     * Registered with observeForever, so it outlives the view lifecycle and must be removed in
     * onDestroyView. Each message is appended, the list scrolls to it and the manager's messages
     * are refreshed.
     */
    private val newMessageObserver = Observer<Resource<ChatMessage>> {
        val message = it.data
        if (message != null) {
            AppLogger.debug("ChatFragment", "new message received")
            chatAdapter.addMessage(message)
            binding.chatRecyclerView.smoothScrollToPosition(chatAdapter.itemCount - 1)
            CallManager.refreshMessages()
        }
    }

    private val messageUpdateObserver = Observer<Resource<ChatMessage>> {
        val message = it.data
        if (message != null) {
            AppLogger.debug("ChatFragment", "message update")
            chatAdapter.updateMessage(message)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_chat, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When not yet joined, this view only triggers join. The list is not set up and no
        // observers are registered.
        if (!CallManager.isJoined()) {
            CallManager.join()
        } else {
            setupChatView()
            observeViewModels()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Hides the keyboard while the binding still refers to this view's input field.
        imm.hideSoftInputFromWindow(binding.input.applicationWindowToken, 0)

        unobserveViewModels()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupChatView() {
        binding.chatRecyclerView.layoutManager = FocusLinearLayoutManager(requireContext(), binding.input).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        binding.chatRecyclerView.adapter = chatAdapter

        // Refreshes before reading, so the adapter starts from the manager's current messages.
        CallManager.refreshMessages()
        chatAdapter.setMessages(CallManager.getMessages())

        binding.chatRecyclerView.scrollToPosition(chatAdapter.itemCount - 1)

        // While input is enabled, the first touch-down on the list only hides the keyboard and
        // consumes the event, so that tap never reaches the list. A null inputEnabled value falls
        // through to false.
        binding.chatRecyclerView.setOnTouchListener { _, event ->
            uiViewModel.inputEnabled.value?.let {
                if (it && event.actionMasked == MotionEvent.ACTION_DOWN) {
                    imm.hideSoftInputFromWindow(binding.input.applicationWindowToken, 0)

                    return@setOnTouchListener true
                }
            }
            return@setOnTouchListener false
        }

        // Keeps the newest message visible when input turns on. Skipped for an empty list to avoid
        // scrolling to position -1.
        uiViewModel.inputEnabled.observe(viewLifecycleOwner) {
            if (it && chatAdapter.itemCount > 0) {
                binding.chatRecyclerView.scrollToPosition(chatAdapter.itemCount - 1)
            }
        }

        binding.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s?.isNotEmpty() == true) {
                    // The tag caches the last applied state, so the views toggle only on
                    // empty/non-empty transitions, not on every keystroke. The tag starts unset,
                    // so the first change always applies.
                    if (binding.input.tag != true) {
                        binding.sendInclude.send.isActivated = true
                        binding.input.isActivated = true
                        binding.input.tag = true
                    }
                } else {
                    if (binding.input.tag != false) {
                        binding.sendInclude.send.isActivated = false
                        binding.input.isActivated = false
                        binding.input.tag = false
                    }
                }
            }
        })

        binding.sendInclude.send.setOnClickListener {
            if (!NetworkUtil.isNetworkConnected()) {
                ToastHelper.show(R.string.network_invalid)
            } else {
                // Empty text is never sent, and the field is cleared before the send call.
                val message = binding.input.text.toString()
                if (!TextUtils.isEmpty(message)) {
                    binding.input.setText("")

                    CallManager.sendMessage(message, SendResultCallback())
                }
            }
        }

        setupFocusLinks()
    }

    private fun setupFocusLinks() {
        // D-pad down from the back icon moves to the list, and the list takes initial focus.
        binding.actionBar.backIconView.nextFocusDownId = binding.chatRecyclerView.id
        binding.chatRecyclerView.requestFocus()
    }

    private fun observeViewModels() {
        bizViewModel.rtmState.observe(viewLifecycleOwner) {
            binding.actionBar.setRoomRtmState(it)
        }

        // observeForever delivers the current value to the new observer at once, so that value is
        // marked handled first.
        bizViewModel.newMessage.value?.markHandled()
        bizViewModel.newMessage.observeForever(newMessageObserver)

        bizViewModel.messageUpdate.observeForever(messageUpdateObserver)
    }

    private fun unobserveViewModels() {
        bizViewModel.newMessage.removeObserver(newMessageObserver)

        bizViewModel.messageUpdate.removeObserver(messageUpdateObserver)
    }

    /**
     * Errors are shown as a toast. Success needs no action here.
     */
    private class SendResultCallback : ResultCallback<Any> {
        override fun onError(code: Int, message: String) {
            ToastHelper.show(code, message)
        }

        override fun onSuccess(data: Any?) {
        }
    }
}
