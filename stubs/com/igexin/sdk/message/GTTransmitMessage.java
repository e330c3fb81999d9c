// Stand-in for the Getui push SDK's GTTransmitMessage (not on Maven Central): a pass-through message with its payload.
package com.igexin.sdk.message;

public class GTTransmitMessage {

    private final byte[] mPayload;

    public GTTransmitMessage(byte[] payload) {
        mPayload = payload;
    }

    public byte[] getPayload() {
        return mPayload;
    }
}
