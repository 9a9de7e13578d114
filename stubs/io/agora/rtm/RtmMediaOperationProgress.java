// Stand-in for the io.agora.rtm SDK, which is not served here: media upload/download progress.
package io.agora.rtm;

public class RtmMediaOperationProgress {
    public long totalSize;
    public long currentSize;
}
