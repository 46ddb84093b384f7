// Stand-in for the Douyin game SDK's share outcome: errorCode 0 is success.
package com.bytedance.ttgame.tob.optional.share.api;

public class TTShareResult {
    public int errorCode;
    public int subErrorCode;
    public String errorMsg;

    public TTShareResult(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }
}
