/*
 * Checks two small helpers against fixed expected values: CachedPinyinConverter's full pinyin,
 * initials and per-character lengths together with its caching, and the ToastTexts messages built
 * from a ToastMsg code and user options.
 */
package io.agora.avc.leftover

import io.agora.avc.bo.ToastMsg
import io.agora.avc.dao.ToastTexts
import io.agora.avc.dao.UserOpts
import io.agora.avc.di.factories.CachedPinyinConverter
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The leftover helpers: the search's pinyin and the room's toast texts. */
@RunWith(RobolectricTestRunner::class)
class LeftoversTest {

    @Test
    fun pinyinForTheSearch() {
        val converter = CachedPinyinConverter()
        val info = converter.convert("张三Ab")
        assertEquals("zhangsanab", info.pinyin)
        assertEquals("zsab", info.smallPinyin)
        // There is one length per source character: 5 for zhang, 3 for san and 1 for each Latin
        // letter, so the lengths add up to the 10 characters of the full pinyin.
        assertArrayEquals(intArrayOf(5, 3, 1, 1), info.lengths)
        // assertSame requires the second conversion of the same text to return the cached object,
        // not an equal copy.
        assertSame(info, converter.convert("张三Ab"))
    }

    @Test
    fun toastTextsNameTheUserOrFallBack() {
        assertEquals("Ann joined", ToastTexts.getToastText(ToastMsg(7, UserOpts.buildOpts("Ann"))))
        assertEquals("Unknown user joined", ToastTexts.getToastText(ToastMsg(7, UserOpts.buildOpts(""))))
        assertEquals("New room notice", ToastTexts.getToastText(ToastMsg(99, null)))
    }
}
