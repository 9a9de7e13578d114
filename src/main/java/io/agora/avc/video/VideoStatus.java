/*
 * Two capture states, each with a fixed int code from getValue: IDLE is 0 and RUNNING is 1.
 */
package io.agora.avc.video;

public enum VideoStatus {

  IDLE(0),
  RUNNING(1);

  private int value;

  VideoStatus(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }
}
