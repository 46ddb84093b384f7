/*
 * Tests the share channel through the host's share call and through the channel's own methods,
 * with the target app's install switched per test on Robolectric's package manager. A successful
 * share shows up as a started Activity whose Intent carries the title, the text and the extras for
 * its type, and the host's share listener records true or false. Every test starts without the app
 * installed, so installDouyin must run before any share that is expected to succeed.
 */
package com.netease.ntunisdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.netease.ntunisdk.base.SdkMgr;
import com.netease.ntunisdk.base.ShareInfo;

import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The "douyinshare" channel: shares handed to the Douyin app, the platform check and authorize. */
@RunWith(RobolectricTestRunner.class)
public class ShareChannelTest {
    private static final String DOUYIN = "com.ss.android.ugc.aweme";

    private TestGame game;

    @Before
    public void setUp() throws Exception {
        game = new TestGame();
    }

    /**
     * A PackageInfo with the package name and a version code is enough for the channel's install
     * check. It is installed into the shadow package manager of the game's own Activity.
     */
    private void installDouyin() {
        PackageInfo info = new PackageInfo();
        info.packageName = DOUYIN;
        info.setLongVersionCode(290500);
        shadowOf(game.activity.getPackageManager()).installPackage(info);
    }

    /**
     * Fills every field that any share type reads, so each test changes only the type, tag,
     * extJson or channel. The shares here carry the channel value 302, and sharesThatCannotGoOut
     * shows that 301 is refused.
     */
    private static ShareInfo shareInfo(String type) {
        ShareInfo info = new ShareInfo();
        info.setType(type);
        info.setShareChannel(302);
        info.setTitle("title");
        info.setText("text");
        info.setDesc("desc");
        info.setLink("https://example.com/game");
        info.setImage("/sdcard/shot.png");
        info.setVideoUrl("/sdcard/clip.mp4");
        return info;
    }

    /** Shares through the host and returns the Intent handed to Douyin. */
    private Intent shareToDouyin(ShareInfo info) {
        // Expects exactly one true in game.shares, so a test that shares twice must clear that
        // list in between.
        SdkMgr.getInst().share(info);
        assertEquals(List.of(true), game.shares);
        Intent intent = shadowOf(game.activity).getNextStartedActivity();
        assertEquals(DOUYIN, intent.getPackage());
        assertEquals("title", intent.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals("text", intent.getStringExtra(Intent.EXTRA_TEXT));
        return intent;
    }

    @Test
    public void imageShareCarriesTheImageAndTheTag() throws Exception {
        installDouyin();
        ShareInfo tagged = shareInfo(ShareInfo.TYPE_IMAGE);
        tagged.setTag("own");
        tagged.setExtJson("{\"tag\":\"ext\"}");
        Intent intent = shareToDouyin(tagged);
        assertEquals(List.of("/sdcard/shot.png"), intent.getStringArrayListExtra("imagePaths"));
        // The ShareInfo's own tag takes precedence over the tag inside extJson.
        assertEquals(List.of("own"), intent.getStringArrayListExtra("hashtags"));

        game.shares.clear();
        ShareInfo untagged = shareInfo(ShareInfo.TYPE_IMAGE);
        untagged.setExtJson("{\"tag\":\"ext\"}");
        // With no tag of its own, the tag field from extJson becomes the hashtag.
        assertEquals(List.of("ext"), shareToDouyin(untagged).getStringArrayListExtra("hashtags"));
    }

    @Test
    public void videoShareCarriesTheVideo() throws Exception {
        installDouyin();
        Intent intent = shareToDouyin(shareInfo(ShareInfo.TYPE_VIDEO));
        assertEquals(List.of("/sdcard/clip.mp4"), intent.getStringArrayListExtra("videoPaths"));
    }

    @Test
    public void miniProgramShareCarriesTheMiniApp() throws Exception {
        installDouyin();
        // The mini program id comes from the channel's MINI_PROGRAM_APPID property at share time,
        // not from the ShareInfo.
        game.share.setPropStr("MINI_PROGRAM_APPID", "tt-app-1");
        Intent intent = shareToDouyin(shareInfo(ShareInfo.TYPE_MINI_PROGRAM));
        assertEquals("tt-app-1", intent.getStringExtra("microAppId"));
        assertEquals("https://example.com/game", intent.getStringExtra("microAppUrl"));
        assertEquals("title", intent.getStringExtra("microAppTitle"));
        assertEquals("desc", intent.getStringExtra("microAppDescription"));
    }

    @Test
    public void sharesThatCannotGoOut() throws Exception {
        SdkMgr.getInst().share(shareInfo(ShareInfo.TYPE_IMAGE)); // Douyin is not installed
        // A null ShareInfo still reports false to the listener instead of throwing.
        game.share.share(null);
        assertEquals(List.of(false, false), game.shares);

        installDouyin();
        // Even with the app installed, TYPE_TEXT is refused, and so is a share with channel value
        // 301. Neither starts an Activity.
        SdkMgr.getInst().share(shareInfo("TYPE_TEXT"));
        ShareInfo otherChannel = shareInfo(ShareInfo.TYPE_IMAGE);
        otherChannel.setShareChannel(301);
        SdkMgr.getInst().share(otherChannel);
        assertEquals(List.of(false, false, false), game.shares);
        assertNull(shadowOf(game.activity).getNextStartedActivity());
    }

    @Test
    public void hasPlatformFollowsTheDouyinInstall() {
        assertFalse(game.share.hasPlatform("douyinshare"));
        installDouyin();
        // Platform names match regardless of case, ZHEGE is accepted as well, and any other name
        // gives false.
        assertTrue(game.share.hasPlatform("DouYinShare"));
        assertTrue(game.share.hasPlatform("ZHEGE"));
        assertFalse(game.share.hasPlatform("weixin"));
    }

    @Test
    public void authorizeAnswersWithACodeOrTheFailure() throws Exception {
        String request = "{\"channel\":\"douyinshare\",\"methodId\":\"authorize\"}";
        // Without the app, authorize still replies exactly once, with a non-zero errorCode and a
        // message but no authCode key.
        JSONObject failed = game.call(request);
        assertNotEquals(0, failed.getInt("errorCode"));
        assertFalse(failed.getString("errorMsg").isEmpty());
        assertFalse(failed.has("authCode"));

        installDouyin();
        JSONObject authorized = game.call(request);
        assertEquals(0, authorized.getInt("errorCode"));
        assertFalse(authorized.getString("authCode").isEmpty());
    }
}
