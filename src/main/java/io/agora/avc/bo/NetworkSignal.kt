package io.agora.avc.bo

/**
 * The local network as the signal popup shows it: whether the meeting service is reached, the
 * quality level (the engine's, 0 unknown to 6 down), the delay in ms and the packet loss in %.
 */
data class NetworkSignal(
    val bizConnected: Boolean,
    val quality: Int,
    val delay: Int,
    val upLossRate: Int,
    val downLossRate: Int
)
