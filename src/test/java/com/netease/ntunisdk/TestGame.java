/*
 * Builds one game per test on a fresh Robolectric Activity and loads both channels onto it through
 * the SdkMgr singleton. It points the host's listeners at this object's lists. The listeners are
 * replaced each time, so only the most recently built TestGame hears anything. send and call see
 * only the replies that arrive before extendFunc returns.
 */
package com.netease.ntunisdk;

import android.app.Activity;

import com.netease.ntunisdk.base.SdkBase;
import com.netease.ntunisdk.base.SdkMgr;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;

/** Plays the game in tests: an Activity, both channels loaded on it through the host, and what the game hears. */
class TestGame {
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final List<JSONObject> replies = new ArrayList<>();
    final List<Boolean> shares = new ArrayList<>();
    final List<Integer> logins = new ArrayList<>();
    final SdkBase record;
    final SdkBase share;

    TestGame() throws ReflectiveOperationException {
        SdkMgr host = SdkMgr.getInst();
        record = host.loadChannel(SdkDouYinLiveRecord.class.getName(), activity);
        share = host.loadChannel(SdkDouyinLiveShare.class.getName(), activity);
        host.setExtendFuncListener(json -> {
            try {
                replies.add(new JSONObject(json));
            } catch (JSONException e) {
                // A reply that is not JSON fails the test immediately, from inside the host's
                // call.
                throw new AssertionError("reply is not JSON: " + json, e);
            }
        });
        host.setShareListener(shares::add);
        host.setLoginDoneListener(logins::add);
    }

    /** Sends the game's request through the host and returns the replies that it brought at once. */
    List<JSONObject> send(String json) {
        int before = replies.size();
        SdkMgr.getInst().extendFunc(json);
        // Copied, because a subList view of replies is not safe to use once later requests grow
        // the list.
        return new ArrayList<>(replies.subList(before, replies.size()));
    }

    /** Sends a request that must bring exactly one reply, and returns it. */
    JSONObject call(String json) {
        List<JSONObject> got = send(json);
        if (got.size() != 1) {
            throw new AssertionError("expected one reply to " + json + ", got " + got);
        }
        return got.get(0);
    }
}
