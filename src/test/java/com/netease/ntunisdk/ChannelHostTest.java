/*
 * Tests both channel plug-ins as the host loads them onto a TestGame Activity. It covers the init
 * results, the onCreate hand-off to the SDK, the login callback and session values, config landing
 * in properties, and how extendFunc routes a request by its channel field. Each test builds its
 * own TestGame, which registers the host's listeners again, so replies land in that game's lists.
 */
package com.netease.ntunisdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.netease.ntunisdk.base.SdkMgr;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** What both channels do as the host joins them, before any recording or share. */
@RunWith(RobolectricTestRunner.class)
public class ChannelHostTest {

    @Test
    public void bothChannelsInitOnTheGameActivity() throws Exception {
        TestGame game = new TestGame();
        List<Integer> codes = new ArrayList<>();
        game.record.init(codes::add);
        game.share.init(codes::add);
        // The order in the expected list matters: record is inited first, so its code comes first,
        // and 0 means success for both.
        assertEquals(List.of(0, 0), codes);
    }

    @Test
    public void shareChannelHandsItsContextToTheSdkOnCreate() throws Exception {
        TestGame game = new TestGame();
        game.share.sdkOnCreate(null);
        // The SDK's onCreate logs the package name of the context it receives at INFO under the
        // GBCommonSDK tag. Matching that line shows the share channel passed along the Activity's
        // context even though the argument given was null.
        assertTrue(ShadowLog.getLogsForTag("GBCommonSDK").stream().anyMatch(
                log -> log.type == Log.INFO && log.msg.equals("onCreate: " + game.activity.getPackageName())));
    }

    @Test
    public void loginTellsTheGameAndOpensTheSession() throws Exception {
        TestGame game = new TestGame();
        game.share.setPropStr("SESSION", "session-1");
        game.share.setPropStr("UIN", "uin-1");
        // SESSION and UIN are already set, yet before login the session reads as not_login and the
        // uid as empty, so it is login that exposes them.
        assertEquals("not_login", game.share.getLoginSession());
        assertEquals("", game.share.getLoginUid());

        game.share.login();

        assertEquals(List.of(0), game.logins);
        assertEquals("session-1", game.share.getLoginSession());
        assertEquals("uin-1", game.share.getLoginUid());
    }

    @Test
    public void recordChannelKeepsItsConfigAsProperties() throws Exception {
        TestGame game = new TestGame();
        SdkMgr.getInst().setConfig(new JSONObject(
                "{\"douyin_record\":{\"TTSDK_ID\":\"1234\",\"DOUYIN_LIVE_KEY\":\"key\",\"WEB_CAST_ID\":\"cast\"}}"));
        // setConfig runs after the channel is loaded, and the values under the channel's own
        // douyin_record section must still reach it as properties.
        assertEquals("1234", game.record.getPropStr("TTSDK_ID"));
        assertEquals("key", game.record.getPropStr("DOUYIN_LIVE_KEY"));
        assertEquals("cast", game.record.getPropStr("WEB_CAST_ID"));
    }

    @Test
    public void extendFuncAnswersOnlyItsOwnChannel() throws Exception {
        TestGame game = new TestGame();
        for (String channel : new String[] {"douyin_record", "DouYinShare"}) {
            JSONObject reply = game.call("{\"channel\":\"" + channel + "\",\"methodId\":\"noSuchMethod\"}");
            // Both names reach a channel that answers an unknown methodId with respCode 1,
            // including the mixed-case DouYinShare.
            assertEquals(1, reply.getInt("respCode"));
            assertEquals("methodId not exist", reply.getString("respMsg"));
        }
        // A request for another channel, one with no channel, or text that is not JSON gets no
        // reply at all, not an error reply.
        assertTrue(game.send("{\"channel\":\"other\",\"methodId\":\"noSuchMethod\"}").isEmpty());
        assertTrue(game.send("{\"methodId\":\"noSuchMethod\"}").isEmpty());
        assertTrue(game.send("not json").isEmpty());
    }
}
