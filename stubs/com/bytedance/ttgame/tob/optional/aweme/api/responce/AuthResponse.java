// Stand-in for the Douyin game SDK's authorize answer: errorCode 0 and an authCode on success.
package com.bytedance.ttgame.tob.optional.aweme.api.responce;

public class AuthResponse {
    public String authCode;
    public String errorMsg;
    public int errorCode;

    public boolean isSuccess() {
        return errorCode == 0;
    }
}
