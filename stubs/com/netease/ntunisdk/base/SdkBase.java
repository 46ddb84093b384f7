// Stand-in for the game SDK host's channel base class: a channel plug-in extends it, keeps its
// properties here, and tells the game through it what happened; the replies go to the listeners
// that the game registered with SdkMgr.
package com.netease.ntunisdk.base;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class SdkBase {
    private static final String TAG = "SdkBase";

    protected Context myCtx;
    private final Map<String, String> props = new HashMap<>();
    private boolean login = false;

    public SdkBase(Context context) {
        myCtx = context;
    }

    public abstract void init(OnFinishInitListener initListener);

    public abstract void login();

    public abstract void logout();

    public abstract void upLoadUserInfo();

    public abstract void openManager();

    public abstract String getLoginSession();

    public abstract String getLoginUid();

    public abstract boolean hasPlatform(String platform);

    public abstract void checkOrder(OrderInfo order);

    public abstract void share(ShareInfo shareInfo);

    public abstract void extendFunc(String json);

    public abstract String getChannel();

    public abstract String getSDKVersion();

    protected abstract String getUniSDKVersion();

    public void sdkOnCreate(Bundle savedInstanceState) {
    }

    public synchronized void sdkOnResume() {
    }

    protected synchronized void gameLoginSuccess() {
    }

    public void switchAccount() {
    }

    public void exit() {
    }

    /** Takes what this channel needs from its config. */
    protected void doSepcialConfigVal(JSONObject cfgJson) {
    }

    /** Names this channel when it takes the share itself; "" leaves the share to the others. */
    protected String specialShareChannel(ShareInfo shareInfo) {
        return "";
    }

    public void setPropInt(String key, int value) {
        props.put(key, String.valueOf(value));
    }

    public void setPropStr(String key, String value) {
        props.put(key, value);
    }

    public String getPropStr(String key) {
        return props.getOrDefault(key, "");
    }

    /** Keeps the key of the channel's config as a property. */
    protected void doConfigVal(JSONObject cfgJson, String key) {
        if (cfgJson.has(key)) {
            setPropStr(key, cfgJson.optString(key));
        }
    }

    public boolean hasLogin() {
        return login;
    }

    protected void loginDone(int code) {
        if (code == 0) {
            login = true;
        }
        OnLoginDoneListener listener = SdkMgr.getInst().loginDoneListener;
        if (listener != null) {
            listener.loginDone(code);
        }
    }

    protected void shareFinished(boolean success) {
        OnShareListener listener = SdkMgr.getInst().shareListener;
        if (listener != null) {
            listener.onShareFinished(success);
        }
    }

    protected void extendFuncCall(String json) {
        OnExtendFuncListener listener = SdkMgr.getInst().extendFuncListener;
        if (listener != null) {
            listener.onExtendFuncCall(json);
        }
    }

    protected void saveClientLog(OrderInfo order, String extra) {
        UniSdkUtils.i(TAG, "clientLog " + getChannel() + ": " + extra);
    }
}
