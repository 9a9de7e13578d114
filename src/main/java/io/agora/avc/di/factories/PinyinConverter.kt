/*
 * Declares the conversion of a string into pinyin information.
 */
package io.agora.avc.di.factories

import io.agora.avc.bo.PinyinInfo

interface PinyinConverter {
    fun convert(input: String): PinyinInfo
}
