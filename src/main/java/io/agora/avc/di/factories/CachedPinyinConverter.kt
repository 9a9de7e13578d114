/*
 * Turns a string into its lowercase pinyin spelling, the first letter of each syllable, and the
 * length each input character adds. Every result is cached by input string in a concurrent map, so
 * a repeated string is converted only once.
 */
package io.agora.avc.di.factories

import com.github.promeg.pinyinhelper.Pinyin
import io.agora.avc.bo.PinyinInfo
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject

class CachedPinyinConverter @Inject constructor() : PinyinConverter {

    private val pinyinCache = ConcurrentHashMap<String, PinyinInfo>()

    override fun convert(input: String): PinyinInfo {
        var pinyinInfo = pinyinCache[input]
        if (pinyinInfo != null) {
            return pinyinInfo
        }

        val pinyinBuilder = StringBuilder()

        val smallPinyinBuilder = StringBuilder()

        // One entry per input character; summing the first n entries gives where character n
        // starts in the full pinyin string.
        val pinyinLengths = mutableListOf<Int>()

        for (char in input) {
            if (Pinyin.isChinese(char)) {
                val pinyin = Pinyin.toPinyin(char)
                pinyinBuilder.append(pinyin.lowercase(Locale.getDefault()))
                // Only the first letter of a Chinese character's pinyin goes into the initials,
                // e.g. "WANG" adds "wang" above and "w" here.
                smallPinyinBuilder.append(pinyin.lowercase(Locale.getDefault())[0])
                pinyinLengths.add(pinyin.length)
            } else {
                pinyinBuilder.append(char.lowercaseChar())
                smallPinyinBuilder.append(char.lowercaseChar())
                pinyinLengths.add(1)
            }
        }
        pinyinInfo = PinyinInfo(
            input, pinyinBuilder.toString(),
            smallPinyinBuilder.toString(),
            pinyinLengths.toIntArray()
        )

        pinyinCache[input] = pinyinInfo
        return pinyinInfo
    }
}
