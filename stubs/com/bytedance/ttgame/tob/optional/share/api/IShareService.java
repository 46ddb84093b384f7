// Stand-in for the Douyin game SDK's share service; StubShareService implements it.
package com.bytedance.ttgame.tob.optional.share.api;

import android.app.Activity;

public interface IShareService {
    /** The model's event callback gets the outcome. */
    void share(Activity activity, TTShareModel model);

    /** The installed Douyin app's version code, -1 when it is not installed. */
    int isDouYinInstall(Activity activity);
}
