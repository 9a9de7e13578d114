/*
 * The secondary constructor inflates the binding and hands its root to TipPopupWindow, while the
 * binding is kept for later updates. init fills the popup from the signal it was given.
 * setNetWorkSignal can be called again while the popup is showing. A null signal, or one that is
 * not bizConnected, shows only the message; otherwise the popup shows the group with quality,
 * delay and loss.
 */
package io.agora.avc.widget

import android.app.Activity
import android.view.View
import io.agora.avc.R
import io.agora.avc.bo.NetworkSignal
import io.agora.avc.databinding.PopSignalQualityBinding

/**
 * The signal popup under the meeting's signal icon: the quality, delay and packet loss, or the
 * no-network message while the meeting service is not reached.
 */
class SignalQualityPopupWindow private constructor(
    activity: Activity,
    private val binding: PopSignalQualityBinding,
    networkSignal: NetworkSignal?
) : TipPopupWindow(activity, binding.root) {

    constructor(activity: Activity, networkSignal: NetworkSignal?) :
        this(activity, PopSignalQualityBinding.inflate(activity.layoutInflater), networkSignal)

    init {
        setNetWorkSignal(networkSignal)
    }

    fun setNetWorkSignal(signal: NetworkSignal?) {
        // A null signal counts as not connected.
        val connected = signal?.bizConnected == true
        binding.messageText.visibility = if (connected) View.GONE else View.VISIBLE
        binding.messageText.setText(R.string.network_invalid)
        binding.rtcGroup.visibility = if (connected) View.VISIBLE else View.GONE
        // A null quality reads as 0, and values outside 0..6 are clamped; for example, 9 picks
        // index 6. The signal_quality array must therefore have at least seven entries.
        binding.signalQualityText.text = activity.resources
            .getStringArray(R.array.signal_quality)[(signal?.quality ?: 0).coerceIn(0, 6)]
        // These texts are filled even when their group is hidden; missing values format as 0.
        binding.latencyText.text = activity.getString(R.string.signal_delay, signal?.delay ?: 0)
        binding.packetSendText.text = activity.getString(R.string.signal_up_loss, signal?.upLossRate ?: 0)
        binding.packetReceiveText.text = activity.getString(R.string.signal_down_loss, signal?.downLossRate ?: 0)
    }
}
