package io.agora.avc.developer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton

/**
 * The developer screen's menu. Its toggles (DeveloperViewModel) are not built yet; it leads to the
 * log view.
 */
class DeveloperMenuFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(MaterialButton(context).apply {
                id = ID_LOGS
                text = "Logs"
                setOnClickListener { (activity as? DeveloperActivity)?.showLogOutput() }
            })
        }

    companion object {
        val ID_LOGS = View.generateViewId()

        fun newInstance() = DeveloperMenuFragment()
    }
}
