package io.agora.avc.bo

/**
 * A name in pinyin for the search: the name, its full pinyin, its initials and the pinyin length
 * of each of its chars.
 */
class PinyinInfo(val name: String, val pinyin: String, val smallPinyin: String, val lengths: IntArray)
