package io.agora.avc.bo

/**
 * How the MOS score matched what the user heard (the audio scoring sheet's chips).
 */
enum class Accuracy(val value: Int) {
    HIGH(1),
    ACCURACY(2),
    LOW(3)
}
