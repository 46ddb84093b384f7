/*
 * Runs both channel plug-ins end to end, as a host and a game would, and prints each step instead
 * of asserting. It registers a package on Robolectric's package manager so the share side finds
 * its target app, then loads both channels, sets the host's listeners and feeds in config. It then
 * drives a full recording cycle through extendFunc and ends with one image share and an authorize
 * request. Every reply is collected in a list, so a later request can reuse a value from an
 * earlier one.
 */
package com.netease.ntunisdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.SystemClock;

import com.netease.ntunisdk.base.SdkBase;
import com.netease.ntunisdk.base.SdkMgr;
import com.netease.ntunisdk.base.ShareInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: plays the host's and the game's part around both channel plug-ins on a Robolectric
 * Activity, and prints what comes back. Run it with: mvn -q test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PackageInfo douyin = new PackageInfo();
        douyin.packageName = "com.ss.android.ugc.aweme";
        douyin.setLongVersionCode(290500);
        // The share channel's platform check, its share and authorize all look for this installed
        // package. Without it the share would report false and hasPlatform would print false.
        shadowOf(activity.getPackageManager()).installPackage(douyin);

        SdkMgr host = SdkMgr.getInst();
        SdkBase record = host.loadChannel("com.netease.ntunisdk.SdkDouYinLiveRecord", activity);
        SdkBase share = host.loadChannel("com.netease.ntunisdk.SdkDouyinLiveShare", activity);
        List<String> replies = new ArrayList<>();
        // Every extendFunc reply is kept, so the stopRecord reply can be read back below.
        host.setExtendFuncListener(json -> {
            System.out.println("extendFunc reply: " + json);
            replies.add(json);
        });
        host.setShareListener(success -> System.out.println("share finished: " + success));
        host.setLoginDoneListener(code -> System.out.println("login done: " + code));
        // Config arrives after the channels are loaded. The print below shows that the record
        // channel still picked up TTSDK_ID from its own section.
        host.setConfig(new JSONObject(
                "{\"douyin_record\":{\"TTSDK_ID\":\"1234\",\"DOUYIN_LIVE_KEY\":\"live-key\",\"WEB_CAST_ID\":\"cast-1\"}}"));
        System.out.println("douyin_record TTSDK_ID: " + record.getPropStr("TTSDK_ID"));
        for (SdkBase channel : new SdkBase[] {record, share}) {
            channel.sdkOnCreate(null);
            channel.init(code -> System.out.println(channel.getChannel() + " init: " + code));
        }
        share.login();

        String recordRequest = "{\"channel\":\"douyin_record\",\"methodId\":\"%s\"%s}";
        for (String methodId : new String[] {"isSupportRecord", "getRecordType", "setRecordParams"}) {
            host.extendFunc(String.format(recordRequest, methodId, ""));
        }
        host.extendFunc(String.format(recordRequest, "startRecord", ",\"recordType\":\"AutoRecord\""));
        // Under Robolectric this only advances the shadowed clock, so no real time passes and
        // getRecordDuration reports 3000.
        SystemClock.sleep(3000);
        host.extendFunc(String.format(recordRequest, "getRecordDuration", ""));
        host.extendFunc(String.format(recordRequest, "stopRecord", ""));
        // At this point the last reply is stopRecord's, because AutoRecord's start answered at
        // once and the recording's video comes with the stop reply. Its videoPath feeds the
        // deleteVideo request.
        String videoPath = new JSONObject(replies.get(replies.size() - 1))
                .getJSONObject("result").getJSONObject("video").getString("videoPath");
        host.extendFunc(String.format(recordRequest, "getRecordVideos", ""));
        host.extendFunc(String.format(recordRequest, "deleteVideo", ",\"videoPath\":\"" + videoPath + "\""));
        host.extendFunc(String.format(recordRequest, "noSuchMethod", ""));

        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setType(ShareInfo.TYPE_IMAGE);
        shareInfo.setShareChannel(302);
        shareInfo.setTitle("My best round");
        shareInfo.setText("Come and play");
        shareInfo.setImage(activity.getFilesDir() + "/shot.png");
        shareInfo.setTag("game");
        host.share(shareInfo);
        // The share leaves as an Activity start, which Robolectric records instead of launching,
        // and getNextStartedActivity hands back that Intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        System.out.println("handed to " + intent.getPackage() + ": " + intent.getExtras());
        System.out.println("hasPlatform(douyinshare): " + share.hasPlatform("douyinshare"));
        host.extendFunc("{\"channel\":\"douyinshare\",\"methodId\":\"authorize\"}");
    }
}
