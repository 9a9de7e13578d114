// Stand-in for the io.agora.rtc SDK, which is not served here: media encryption settings.
package io.agora.rtc.internal;

public class EncryptionConfig {
    public enum EncryptionMode {
        AES_128_XTS, AES_128_ECB, AES_256_XTS, SM4_128_ECB, AES_128_GCM, AES_256_GCM
    }

    public EncryptionMode encryptionMode = EncryptionMode.AES_128_XTS;
    public String encryptionKey;
}
