package io.agora.avc.app.enter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import io.agora.avc.BuildConfig
import io.agora.avc.R
import io.agora.avc.activity.MainActivity

/**
 * The enter screen: the room name and password to join, the join button, and the way to the
 * profile.
 */
class EnterFragment : Fragment() {

    private val viewModel by lazy {
        ViewModelProvider(this, (requireActivity() as MainActivity).viewModelFactory)
            .get(EnterViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_enter, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.onCreate()
        view.findViewById<TextView>(R.id.txt_version).text =
            getString(R.string.version_name, BuildConfig.VERSION_NAME)
        view.findViewById<View>(R.id.me).setOnClickListener { findNavController().navigate(R.id.me) }
    }
}
