// Stand-in for the game SDK host: it loads the channel plug-ins, hands each the game's calls and its
// config, and hands what they report to the listeners that the game registered.
package com.netease.ntunisdk.base;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public final class SdkMgr {
    private static SdkMgr sInst;

    private final Map<String, SdkBase> channels = new LinkedHashMap<>();
    OnExtendFuncListener extendFuncListener;
    OnShareListener shareListener;
    OnLoginDoneListener loginDoneListener;

    private SdkMgr() {
    }

    public static synchronized SdkMgr getInst() {
        if (sInst == null) {
            sInst = new SdkMgr();
        }
        return sInst;
    }

    /** Loads a channel plug-in on the game's context; a later load of the same channel replaces it. */
    public SdkBase loadChannel(String className, Context context) throws ReflectiveOperationException {
        SdkBase channel = (SdkBase) Class.forName(className).getConstructor(Context.class).newInstance(context);
        channels.put(channel.getChannel(), channel);
        return channel;
    }

    /** The main channel: the first one loaded, null before any. */
    public String getChannel() {
        return channels.isEmpty() ? null : channels.keySet().iterator().next();
    }

    /** cfgJson holds each channel's config under the channel's name. */
    public void setConfig(JSONObject cfgJson) {
        for (SdkBase channel : channels.values()) {
            JSONObject own = cfgJson.optJSONObject(channel.getChannel());
            if (own != null) {
                channel.doSepcialConfigVal(own);
            }
        }
    }

    /** Every channel gets the request; each answers only what is its own. */
    public void extendFunc(String json) {
        for (SdkBase channel : channels.values()) {
            channel.extendFunc(json);
        }
    }

    /** The share goes to the channel that names itself for it. */
    public void share(ShareInfo shareInfo) {
        for (SdkBase channel : channels.values()) {
            if (channel.getChannel().equals(channel.specialShareChannel(shareInfo))) {
                channel.share(shareInfo);
            }
        }
    }

    public void setExtendFuncListener(OnExtendFuncListener listener) {
        extendFuncListener = listener;
    }

    public void setShareListener(OnShareListener listener) {
        shareListener = listener;
    }

    public void setLoginDoneListener(OnLoginDoneListener listener) {
        loginDoneListener = listener;
    }
}
