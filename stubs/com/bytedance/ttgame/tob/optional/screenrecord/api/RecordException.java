// Stand-in for the Douyin game SDK's screen record error: a non-zero code and a message.
package com.bytedance.ttgame.tob.optional.screenrecord.api;

public class RecordException extends Exception {
    private final int code;

    public RecordException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
