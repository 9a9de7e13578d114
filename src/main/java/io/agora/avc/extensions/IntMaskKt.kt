package io.agora.avc.extensions

// 按位取反后清除符号位
fun Int.clearSignBit() = inv() and Int.MAX_VALUE
