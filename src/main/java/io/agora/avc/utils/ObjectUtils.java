package io.agora.avc.utils;

/**
 * <p>
 * Null-safe object equality check
 * <p/>
 */
public class ObjectUtils {

    /**
     * Equals
     *
     * @param str1
     * @param str2
     * @return
     */
    public static boolean equals(Object str1, Object str2) {
        // True when both are null or both are the same reference; otherwise str1.equals decides,
        // and a null str1 with a non-null str2 gives false.
        return str1 == str2 || str1 != null && str1.equals(str2);
    }
}
