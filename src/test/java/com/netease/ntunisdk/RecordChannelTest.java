/*
 * Drives the record channel only through JSON requests sent via TestGame, as a game would, and
 * checks the replies. It covers state queries before and during a recording, the two recording
 * types, refusals while recording or with nothing to stop, and the listing and deleting of saved
 * videos. The helpers build requests, unwrap the result of a reply with errorCode 0, and stop a
 * recording while checking that the reply's video matches a real file. Time moves through
 * SystemClock.sleep, which under Robolectric advances a shadowed clock by exactly the amount
 * given, so durations can be compared exactly.
 */
package com.netease.ntunisdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.netease.ntunisdk.douyin.ttgame.DouYinRecord;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The game's screen recording requests to the "douyin_record" channel. Each test leaves no recording running. */
@RunWith(RobolectricTestRunner.class)
public class RecordChannelTest {
    /**
     * A new TestGame per test keeps each test's reply list separate. Saved videos may still remain
     * from earlier tests, which is why the listing test counts relative to what it first finds.
     */
    private TestGame game;

    @Before
    public void setUp() throws Exception {
        game = new TestGame();
    }

    /**
     * fields is spliced in raw after methodId, so it must be empty or start with a comma. For
     * example, request("deleteVideo", ",\"videoPath\":\"/a.mp4\"") gives
     * {"channel":"douyin_record","methodId":"deleteVideo","videoPath":"/a.mp4"}.
     */
    private static String request(String methodId, String fields) {
        return "{\"channel\":\"douyin_record\",\"methodId\":\"" + methodId + "\"" + fields + "}";
    }

    /**
     * Fails the test unless exactly one reply came and its errorCode is 0, so it suits only
     * queries expected to succeed.
     */
    private JSONObject result(String methodId) throws JSONException {
        JSONObject reply = game.call(request(methodId, ""));
        assertEquals(0, reply.getInt("errorCode"));
        return reply.getJSONObject("result");
    }

    /**
     * Uses send rather than call, because the number of startRecord replies depends on the type:
     * one at once for AutoRecord, none for FreeRecord.
     */
    private List<JSONObject> start(String recordType) {
        return game.send(request("startRecord", ",\"recordType\":\"" + recordType + "\""));
    }

    /** Stops the running recording and checks the video that its reply names. */
    private JSONObject stopWithVideo(long duration) throws JSONException {
        JSONObject reply = game.call(request("stopRecord", ""));
        assertEquals("stopRecord", reply.getString("methodId"));
        assertEquals(0, reply.getInt("errorCode"));
        JSONObject video = reply.getJSONObject("result").getJSONObject("video");
        File file = new File(video.getString("videoPath"));
        assertTrue(file.exists());
        assertEquals(file.getName(), video.getString("videoName"));
        assertEquals(file.length(), video.getLong("videoSize"));
        // The duration equals the time slept since the start. With no sleep in between it is 0,
        // because the shadowed clock does not move on its own.
        assertEquals(duration, video.getLong("videoDuration"));
        assertTrue(video.getLong("recordTime") > 0);
        return video;
    }

    @Test
    public void stateFollowsStartAndStop() throws Exception {
        assertTrue(result("isSupportRecord").getBoolean("isSupport"));
        assertFalse(result("isRecording").getBoolean("isRecording"));
        assertEquals(0, result("getRecordDuration").getLong("duration"));

        start("AutoRecord");
        SystemClock.sleep(1500);
        assertTrue(result("isRecording").getBoolean("isRecording"));
        assertEquals("AutoRecord", result("getRecordType").getString("recordType"));
        // Exactly 1500, because the 1500 ms sleep is the only time that has passed since
        // startRecord.
        assertEquals(1500, result("getRecordDuration").getLong("duration"));

        stopWithVideo(1500);
        assertFalse(result("isRecording").getBoolean("isRecording"));
        assertEquals(0, result("getRecordDuration").getLong("duration"));
    }

    @Test
    public void autoRecordAnswersAtOnceAndBringsItsVideoOnStop() throws Exception {
        List<JSONObject> started = start("AutoRecord");
        assertEquals(1, started.size());
        assertEquals("startRecord", started.get(0).getString("methodId"));
        assertEquals(0, started.get(0).getInt("errorCode"));
        SystemClock.sleep(2000);
        stopWithVideo(2000);
    }

    @Test
    public void freeRecordShowsTheBubbleAndBringsItsVideoOnStop() throws Exception {
        // FreeRecord sends nothing on start, and its recording's outcome comes only with the stop
        // reply.
        assertTrue(start("FreeRecord").isEmpty());
        assertEquals("FreeRecord", result("getRecordType").getString("recordType"));
        SystemClock.sleep(700);
        stopWithVideo(700);
    }

    @Test
    public void stopWithNothingRunningIsRefused() throws Exception {
        for (String recordType : new String[] {"AutoRecord", "FreeRecord"}) {
            start(recordType);
            // The recording ends here, so the second stopRecord finds nothing running, for either
            // type, and must answer under the stopRecord methodId with a non-zero errorCode.
            stopWithVideo(0);
            JSONObject reply = game.call(request("stopRecord", ""));
            assertEquals("stopRecord", reply.getString("methodId"));
            assertNotEquals(0, reply.getInt("errorCode"));
        }
    }

    @Test
    public void paramsAndStartAreRefusedWhileRecording() throws Exception {
        String params = ",\"recordQuality\":\"HIGH\",\"captureType\":\"AndroidScreenCapture\"";
        assertEquals(0, game.call(request("setRecordParams", params)).getInt("errorCode"));

        start("AutoRecord");
        JSONObject refused = game.call(request("setRecordParams", params));
        // The channel is expected to hand on the code and the message reported for a running
        // recording unchanged.
        assertEquals(1, refused.getInt("errorCode"));
        assertEquals("a recording is running", refused.getString("errorMsg"));
        // A second start during a recording answers once even for AutoRecord, with errorCode 1.
        // The first recording keeps running and is stopped below.
        List<JSONObject> again = start("AutoRecord");
        assertEquals(1, again.size());
        assertEquals(1, again.get(0).getInt("errorCode"));
        stopWithVideo(0);
    }

    @Test
    public void savedVideosAreListedAndDeleted() throws Exception {
        // Counted first, because videos saved by earlier tests may already be listed.
        int before = result("getRecordVideos").getJSONArray("videos").length();
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            start("AutoRecord");
            paths.add(stopWithVideo(0).getString("videoPath"));
        }
        assertEquals(before + 2, listedPaths().size());
        assertTrue(listedPaths().containsAll(paths));

        JSONObject deleted = game.call(request("deleteVideo", ",\"videoPath\":\"" + paths.get(0) + "\""));
        assertEquals(0, deleted.getInt("errorCode"));
        assertFalse(new File(paths.get(0)).exists());
        assertFalse(listedPaths().contains(paths.get(0)));
        // Deleting through DouYinRecord directly, past the channel, makes the channel's later
        // request find the video gone and answer video not exist!.
        DouYinRecord.getInstance().deleteVideo(paths.get(1), null);
        JSONObject gone = game.call(request("deleteVideo", ",\"videoPath\":\"" + paths.get(1) + "\""));
        assertEquals("video not exist!", gone.getString("errorMsg"));

        JSONObject unknown = game.call(request("deleteVideo", ",\"videoPath\":\"/no/such/video.mp4\""));
        assertEquals(1, unknown.getInt("errorCode"));
        assertEquals("video not exist!", unknown.getString("errorMsg"));
        // An empty videoPath gets no reply at all, whereas an unknown path gets errorCode 1.
        assertTrue(game.send(request("deleteVideo", ",\"videoPath\":\"\"")).isEmpty());
    }

    /**
     * Collects the videoPath of each listed video in list order, so tests can check membership and
     * count.
     */
    private List<String> listedPaths() throws JSONException {
        JSONArray videos = result("getRecordVideos").getJSONArray("videos");
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < videos.length(); i++) {
            paths.add(videos.getJSONObject(i).getString("videoPath"));
        }
        return paths;
    }

    @Test
    public void setRecordStrategyTypeIsReportedByGetRecordType() throws Exception {
        result("isRecording"); // the first request inits the SDK
        for (String type : new String[] {"FreeRecord", "AutoRecord"}) {
            List<JSONObject> got = new ArrayList<>();
            // The callback fills got before the call returns, so got.get(0) exists. A lower-case
            // type name is accepted and reported back capitalised, for example freerecord comes
            // back as FreeRecord.
            DouYinRecord.getInstance().setRecordStrategyType(type.toLowerCase(), got::add);
            assertEquals(0, got.get(0).getInt("errorCode"));
            assertEquals(type, result("getRecordType").getString("recordType"));
        }
    }
}
