/*
 * Shows the chat of the current room. onCreate closes the screen when CallManager reports no room;
 * otherwise it loads the stored messages into the list and scrolls to the newest one. A
 * global-layout listener infers from the hidden part of the window whether the soft keyboard is
 * open, and a touch on the list uses that flag to dismiss the keyboard. The send button passes the
 * typed text to CallManager after a network check, and the registered call listener inserts or
 * refreshes rows by index and updates the title bar's connection and signal state.
 */
package io.agora.avc.activity

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import io.agora.avc.adapter.ChatAdapter
import io.agora.avc.databinding.ChatBinding
import io.agora.avc.manager.CallManager
import io.agora.avc.util.NetworkUtil
import io.agora.avc.util.ResultCallback
import io.agora.avc.util.ToastHelper
import io.agora.avc.widget.FocusLinearLayoutManager
import io.agora.vcall.R

class ChatActivity : BaseActivity() {
    private lateinit var binding: ChatBinding

    /**
     * Written only by the global-layout listener and read by the list's touch listener.
     */
    private var keyboardVisible: Boolean = false
    private val chatAdapter: ChatAdapter by lazy { ChatAdapter(this) }

    private fun setupBackFocus() {
        val backView = binding.titleInclude.backIconView
        backView.nextFocusDownId = binding.chatRecyclerView.id

        binding.chatRecyclerView.requestFocus();
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val callManager = CallManager.instance
        // Returning here skips setContentView and listener registration, so binding is never
        // initialised on this path.
        if (!callManager.isInRoom()) {
            finish()
            return
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_chat)

        // The layout manager also receives the input field, which it uses alongside the list.
        val linearLayoutManager = FocusLinearLayoutManager(this, binding.input)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.chatRecyclerView.layoutManager = linearLayoutManager
        binding.chatRecyclerView.adapter = chatAdapter
        chatAdapter.setMessages(callManager.getMessages())
        binding.chatRecyclerView.scrollToPosition(chatAdapter.itemCount - 1)

        binding.chatRecyclerView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // Only the initial ACTION_DOWN is consumed, and only while the keyboard is shown,
                // so that touch closes the keyboard instead of reaching the list; later events and
                // touches with the keyboard hidden pass through.
                if (keyboardVisible && event.actionMasked == MotionEvent.ACTION_DOWN) {
                    imm.hideSoftInputFromWindow(binding.input.applicationWindowToken, 0)
                    return true;
                }
                return false;
            }
        })

        val decorView = window.decorView
        decorView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val r = Rect()
                //r will be populated with the coordinates of your view that area still visible.
                window.decorView.getWindowVisibleDisplayFrame(r)

                // Example: with a root height of 2000 and a visible bottom of 1400 the difference
                // is 600, which exceeds 2000 × 0.15 = 300, so the keyboard counts as open; a 100
                // px difference counts as closed.
                val heightDiff = window.decorView.rootView.height - r.bottom

                if (heightDiff.toDouble() > window.decorView.rootView.height.toDouble() * 0.15) {
                    keyboardVisible = true
                    // An empty list is not scrolled when the keyboard opens.
                    if (chatAdapter.itemCount > 0) {
                        binding.chatRecyclerView.scrollToPosition(chatAdapter.itemCount - 1)
                    }
                } else {
                    keyboardVisible = false
                }
            }
        })
        binding.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (!s.isNullOrEmpty()) {
                    // The tag records the last state applied, so the activation flags change only
                    // when the text switches between empty and non-empty. The initial null tag
                    // makes the first edit apply either way.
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
        binding.sendInclude.send.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The network check comes before the text is read, so an offline tap leaves the
                // typed text in place.
                if (!NetworkUtil.isNetworkAvailable()) {
                    ToastHelper.showToast(R.string.network_invalid)
                    return
                }
                val msg = binding.input.text.toString()
                if (!TextUtils.isEmpty(msg)) {
                    // The field is cleared before sending, so a failed send loses the text; a
                    // failure only shows a toast built from its code and message.
                    binding.input.setText("")
                    callManager.sendMessage(msg, object : ResultCallback<Any?>{
                        override fun onSuccess(data: Any?) {
                        }
                        override fun onFailure(code: Int, message: String?) {
                            ToastHelper.showToast(code, message)
                        }
                    })
                }
            }
        })
        // Links the back icon's downward focus to the list and gives the list initial focus.
        setupBackFocus()
        callManager.registerListener(callListener)
    }

    private val imm: InputMethodManager by lazy {
        getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
    }

    private val callListener = object : CallManager.CallListener(this) {
        // index is a position in CallManager's message list. The adapter inserts at that same
        // position, and the list scrolls there before refreshChat is called.
        override fun onMessageAdded(index: Int) {
            if (!isActivityAlive()) {
                return
            }
            chatAdapter.addMessage(index)
            binding.chatRecyclerView.smoothScrollToPosition(index)
            CallManager.instance.refreshChat()
        }

        override fun onMessageUpdated(index: Int) {
            if (!isActivityAlive()) {
                return
            }
            // Refreshes the existing row at index instead of inserting a new one.
            chatAdapter.updateMessage(index, 1)
        }

        override fun onConnectionStateChanged(state: Int) {
            binding.titleInclude.setConnectionState(state)
        }

        override fun onSignalQualityChanged(level: Int) {
            if (!isActivityAlive()) {
                return
            }
            binding.titleInclude.setSignalQuality(level)
        }
    }
}
