// Stand-in for the Douyin game SDK's authorize, a sign-in service: it asks no server, and answers from
// whether the Douyin app is installed and the scope asked for, a success with a newly made authCode.
package com.bytedance.ttgame.tob.optional.aweme.api;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.ttgame.tob.common.host.api.GBCommonSDK;
import com.bytedance.ttgame.tob.optional.aweme.api.callback.AwemeAuthCallback;
import com.bytedance.ttgame.tob.optional.aweme.api.responce.AuthResponse;
import com.bytedance.ttgame.tob.optional.share.api.IShareService;

import java.util.UUID;

public class StubAwemeService implements IAwemeService {
    @Override
    public void authorize(Activity activity, String scope, AwemeAuthCallback callback) {
        AuthResponse response = new AuthResponse();
        if (GBCommonSDK.getService(IShareService.class).isDouYinInstall(activity) == -1) {
            response.errorCode = -1;
            response.errorMsg = "Douyin is not installed";
        } else if (TextUtils.isEmpty(scope)) {
            response.errorCode = -2;
            response.errorMsg = "no scope asked for";
        } else {
            response.errorMsg = "success";
            response.authCode = UUID.randomUUID().toString();
        }
        callback.onResponse(response);
    }
}
