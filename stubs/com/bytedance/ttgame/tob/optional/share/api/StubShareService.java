// Stand-in for the Douyin game SDK's share service. The Douyin app is another program: this finds it
// through Android's package manager and hands it the shared content as an Intent.
package com.bytedance.ttgame.tob.optional.share.api;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

public class StubShareService implements IShareService {
    public static final String DOUYIN_PACKAGE = "com.ss.android.ugc.aweme";

    @Override
    public void share(Activity activity, TTShareModel model) {
        if (isDouYinInstall(activity) == -1) {
            model.eventCallback.onShareResultEvent(new TTShareResult(-1, "Douyin is not installed"));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setPackage(DOUYIN_PACKAGE)
                .putExtra(Intent.EXTRA_TITLE, model.title)
                .putExtra(Intent.EXTRA_TEXT, model.text)
                .putStringArrayListExtra("hashtags", model.hashTagList)
                .putStringArrayListExtra("imagePaths", model.imageList)
                .putStringArrayListExtra("videoPaths", model.videoList);
        if (model.shareContentType == TTShareContentType.MINI_APP) {
            intent.putExtra("microAppId", model.microAppInfo.appId)
                    .putExtra("microAppTitle", model.microAppInfo.appTitle)
                    .putExtra("microAppDescription", model.microAppInfo.description)
                    .putExtra("microAppUrl", model.microAppInfo.appUrl);
        }
        activity.startActivity(intent);
        model.eventCallback.onShareResultEvent(new TTShareResult(0, "success"));
    }

    @Override
    public int isDouYinInstall(Activity activity) {
        try {
            return (int) activity.getPackageManager().getPackageInfo(DOUYIN_PACKAGE, 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
