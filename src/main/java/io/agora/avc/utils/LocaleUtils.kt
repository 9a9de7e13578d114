/*
 * Reads the app's current locale and tests whether its language is Chinese. On API 24 and later it
 * takes the first entry of the locale list, and before that it uses the older single locale field.
 */
package io.agora.avc.utils

import android.os.Build
import com.blankj.utilcode.util.Utils
import java.util.Locale

object LocaleUtils {

    val currentLocale: Locale
        get() {
            val locale: Locale
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locale = Utils.getApp().resources.configuration.locales[0]
            } else {
                locale = Utils.getApp().resources.configuration.locale
            }
            return locale
        }

    fun isChinese(): Boolean {
        return (Locale("zh").language == currentLocale.language
                || Locale("zh_CN").language == currentLocale.language
                || Locale("zh_TW").language == currentLocale.language)
    }

}
