/*
 * Checks the SDK's first use in a fresh process: a share channel loaded with no Activity fails its
 * init, and a TestGame whose record channel inits the SDK then reports its recording type.
 */
package com.netease.ntunisdk;

import static org.junit.Assert.assertEquals;

import com.netease.ntunisdk.base.SdkBase;
import com.netease.ntunisdk.base.SdkMgr;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * What holds before the SDK has been inited in this process. Surefire gives each test class a JVM of
 * its own, so the one test here always finds the SDK as a game's start does.
 */
@RunWith(RobolectricTestRunner.class)
public class BeforeSdkInitTest {

    @Test
    public void firstUseOfTheSdk() throws Exception {
        // With no Activity to init the SDK on, the share channel's init fails.
        SdkBase shareWithoutActivity = SdkMgr.getInst().loadChannel(SdkDouyinLiveShare.class.getName(), null);
        List<Integer> codes = new ArrayList<>();
        shareWithoutActivity.init(codes::add);
        // A list of exactly one element shows that init answered once and before returning, and
        // that the answer was 1, the failure code.
        assertEquals(List.of(1), codes);

        // The record channel inits the SDK on its Activity; no recording type has been set yet.
        TestGame game = new TestGame();
        // The reply must still carry the recordType key with no type set, since getString throws
        // JSONException on a missing key.
        assertEquals("", game.call("{\"channel\":\"douyin_record\",\"methodId\":\"getRecordType\"}")
                .getJSONObject("result").getString("recordType"));
    }
}
