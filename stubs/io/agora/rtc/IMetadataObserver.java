// Stand-in for the io.agora.rtc SDK, which is not served here: media metadata observer.
package io.agora.rtc;

public interface IMetadataObserver {
    int getMaxMetadataSize();

    void onMetadataReceived(byte[] buffer, int uid, long timeStampMs);

    byte[] onReadyToSendMetadata(long timeStampMs);
}
