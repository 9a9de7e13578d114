/*
 * Takes a room name and password, sends them as a join request to the activity-scoped
 * MainViewModel, and then moves to the meeting screen. MainViewModel is shared with the host
 * activity, so the request outlives this fragment, and its join observer starts the join.
 * EnterViewModel belongs to this fragment, and onCreate runs on it each time a view is made. The
 * version label shows the build's version name.
 */
package io.agora.avc.app.enter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.ToastUtils
import io.agora.avc.BuildConfig
import io.agora.avc.R
import io.agora.avc.activity.MainActivity
import io.agora.avc.app.master.MainViewModel
import io.agora.avc.bo.Room

/**
 * The enter screen: the room name and password to join, the join button, and the way to the
 * profile.
 */
class EnterFragment : Fragment() {

    /**
     * Created on first use in onViewCreated. The cast throws if the host is not MainActivity,
     * since that activity supplies the factory.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, (requireActivity() as MainActivity).viewModelFactory)
            .get(EnterViewModel::class.java)
    }

    /**
     * Scoped to the activity, so the request set in join reaches the MainViewModel that the
     * meeting screen also gets.
     */
    private val mainViewModel by lazy {
        ViewModelProvider(requireActivity(), (requireActivity() as MainActivity).viewModelFactory)
            .get(MainViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_enter, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.onCreate()
        view.findViewById<TextView>(R.id.txt_version).text =
            getString(R.string.version_name, BuildConfig.VERSION_NAME)
        view.findViewById<View>(R.id.me).setOnClickListener { findNavController().navigate(R.id.me) }
        view.findViewById<View>(R.id.btn_join).setOnClickListener {
            // Only the name is trimmed: "  " becomes "" and join refuses it, while spaces in the
            // password are kept.
            join(view.findViewById<EditText>(R.id.edit_name).text.toString().trim(),
                view.findViewById<EditText>(R.id.edit_password).text.toString())
        }
    }

    /**
     * Joins through the host's MainViewModel and opens the meeting screen; an empty name is refused.
     */
    private fun join(name: String, password: String) {
        if (name.isEmpty()) {
            ToastUtils.showShort(R.string.room_name_input_error)
            return
        }
        // Setting the value fires MainViewModel's join observer, which stores the room and starts
        // joining. This happens before navigating, so the meeting screen already has a room.
        mainViewModel.joinRoomRequests.value = Room(name, password)
        findNavController().navigate(R.id.action_enter_to_meeting)
    }
}
