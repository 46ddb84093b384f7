// Stand-in for the Douyin game SDK's authorize service; StubAwemeService implements it.
package com.bytedance.ttgame.tob.optional.aweme.api;

import android.app.Activity;

import com.bytedance.ttgame.tob.optional.aweme.api.callback.AwemeAuthCallback;

public interface IAwemeService {
    void authorize(Activity activity, String scope, AwemeAuthCallback callback);
}
