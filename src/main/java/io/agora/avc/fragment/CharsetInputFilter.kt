package io.agora.avc.fragment

import android.text.InputFilter
import android.text.Spanned

object CharsetInputFilter : InputFilter {
    /**
     * Space, quotes, '*', '/' and backslash are absent from the set, so text containing them is
     * refused.
     */
    private const val charset = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789" +
            "!#\$%&()+-:;<=.>?@[]^_`{}|~,"
    // Returning "" drops the whole inserted text if any character is outside the set; null keeps it unchanged.
    override fun filter(source: CharSequence, start: Int, end: Int,
                        dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        for (j in start until end) {
            val ch = source[j]
            // One disallowed character rejects the whole paste, not just itself.
            if (!(ch in charset)) return ""
        }
        return null
    }
}
