/*
 * Builds the developer menu from settings rows in fragment_developer_menu. Each switch forwards
 * its new state to a DeveloperViewModel call, and three observed LiveData streams push stored
 * state back onto the switches. The view model is created lazily from the application's component
 * graph and is first touched in onCreate. onCreate and onResume forward to the view model, and
 * onViewCreated wires every row and observer each time a new view is made.
 */
package io.agora.avc.developer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import io.agora.avc.MyApplication
import io.agora.avc.R
import io.agora.avc.app.developer.DeveloperViewModel
import io.agora.avc.widget.CustomActionBar
import io.agora.avc.widget.SettingsItemView

/**
 * The developer screen's menu: the toggles DeveloperViewModel offers (each switch hands its state
 * to the view model's setter), the server environment, the crash test and the log view.
 */
class DeveloperMenuFragment : Fragment() {

    /**
     * Created on first access, which is the onCreate below. The application must be a
     * MyApplication, or the cast throws. Scoping to this fragment makes the provider return the
     * same instance for as long as the fragment's ViewModelStore lives.
     */
    private val viewModel by lazy {
        val graph = (requireActivity().application as MyApplication).appComponent
        ViewModelProvider(this, graph.viewModelFactory()).get(DeveloperViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.onCreate()
    }

    /**
     * The view is inflated without attaching it, because the FragmentManager adds it to the
     * container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_developer_menu, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Looks the row up by id and casts it; a missing id or a different view class makes the
        // cast throw. The row's callback then passes each switch state to action.
        fun item(id: Int, action: (Boolean) -> Unit): SettingsItemView =
            (view.findViewById<View>(id) as SettingsItemView).apply { setCallback { action(it) } }

        // Uses a safe cast, so if the host activity is not a DeveloperActivity, the back icon does
        // nothing.
        view.findViewById<CustomActionBar>(R.id.titleBar).getBackIconView()
            .setOnClickListener { (activity as? DeveloperActivity)?.goBack() }
        val videoStats = item(R.id.videoStats, viewModel::setVideoStats)
        val videoRating = item(R.id.videoRating, viewModel::setVideoRate)
        val qualityReport = item(R.id.qualityReport, viewModel::setQualityReport)
        val rtm = item(R.id.rtm, viewModel::setRtm)
        val dataChannel = item(R.id.rtcDataChannel, viewModel::setRtcDataChannel)
        val metadata = item(R.id.rtcMetadata, viewModel::setRtcMetadata)
        val lastMile = item(R.id.lastMile, viewModel::setLastMileTest)
        val background = item(R.id.mediaBackground, viewModel::setMediaBackgroundColor)
        val wifiAp = item(R.id.wifiAp, viewModel::setWifiAp)
        val networkEvaluation = item(R.id.networkEvaluation, viewModel::setNetworkEvaluation)
        // Declared before assignment because the callback below refers to the row itself. The
        // callback only runs on a later toggle, after the assignment has completed.
        lateinit var autoLogin: SettingsItemView
        autoLogin = item(R.id.autoLogin) {
            viewModel.loginWeWork(it)
            // refused without stored user info: the switch shows what is stored
            viewModel.modelChangedEvent.value?.let { options -> autoLogin.setSwitchChecked(options.isRemember) }
        }
        // The Boolean from the switch is ignored here. The switch is only set through the
        // environmentChanged observer below.
        val testServer = item(R.id.testServer) { viewModel.changeEnvironment() }
        // This row and the logs row ignore the switch state and only trigger their action.
        item(R.id.crashTest) { viewModel.triggerJavaCrash() }
        item(R.id.logs) { (activity as? DeveloperActivity)?.showLogOutput() }

        // the "turn off" switches show the inverse of what is stored
        viewModel.modelChangedEvent.observe(viewLifecycleOwner) {
            videoStats.setSwitchChecked(it.isReadOnly)
            videoRating.setSwitchChecked(it.isAuto)
            qualityReport.setSwitchChecked(it.isOpened)
            rtm.setSwitchChecked(!it.isVisible)
            dataChannel.setSwitchChecked(!it.isMuted)
            metadata.setSwitchChecked(!it.isEnabled)
            lastMile.setSwitchChecked(!it.isShown)
            background.setSwitchChecked(it.isChanged)
            autoLogin.setSwitchChecked(it.isRemember)
            networkEvaluation.setSwitchChecked(it.isDebug)
        }
        // wifiAp is the one toggle fed by devConfigChangedEvent instead of modelChangedEvent.
        viewModel.devConfigChangedEvent.observe(viewLifecycleOwner) { wifiAp.setSwitchChecked(it.wifiAp) }
        viewModel.environmentChanged.observe(viewLifecycleOwner) { testServer.setSwitchChecked(it) }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first.
        viewModel.onResume()
    }

    companion object {
        /**
         * Takes no arguments, so every instance starts the same.
         */
        fun newInstance() = DeveloperMenuFragment()
    }
}
