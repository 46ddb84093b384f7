/*
 * Connects a screen-recording service to the SdkBase plugin contract as a secondary channel with
 * no payment. Construction sets those modes, init reports success at once, and the login, account
 * and order hooks do little or nothing. Game requests arrive as JSON through extendFunc, which
 * filters them by channel, waits for DouYinRecord.checkInit, and then lets execRecordMethod
 * dispatch on methodId. Results are stamped by retGameCallback and sent back through
 * extendFuncCall. Failures come back with respCode 10000, and unknown methods with respCode 1.
 */
package com.netease.ntunisdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.netease.ntunisdk.base.OnFinishInitListener;
import com.netease.ntunisdk.base.OrderInfo;
import com.netease.ntunisdk.base.SdkBase;
import com.netease.ntunisdk.base.ShareInfo;
import com.netease.ntunisdk.base.UniSdkUtils;
import com.netease.ntunisdk.douyin.ttgame.DouYinRecord;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkDouYinLiveRecord extends SdkBase{
	private static final String TAG = "SdkDouYinRecord";
	//合作商渠道版本号修改此处
	private static final String SDK_VERSION = "2.3.1.0";

	/**
	 * Set only by init, which calls it once before returning.
	 */
	public OnFinishInitListener douyinLiveinitListner;

	private OrderInfo order;

	public static final String TTSDK_ID = "TTSDK_ID";
	public static final String DOUYIN_LIVE_KEY = "DOUYIN_LIVE_KEY";
	public static final String WEB_CAST_ID = "WEB_CAST_ID";
	
	public SdkDouYinLiveRecord(Context context) {
		super(context);
		setPropInt("INNER_MODE_SECOND_CHANNEL", 1);
		setPropInt("INNER_MODE_NO_PAY", 1);
	}

	@Override
	public void init(OnFinishInitListener initListner) {
		this.douyinLiveinitListner = initListner;
		setPropInt("FEATURE_HAS_REALNAME_DIALOG", 1);
		UniSdkUtils.d(TAG, "init...");
		// Completion is reported synchronously with code 0, before init returns. Nothing is
		// checked first, so recording readiness is left to checkInit in extendFunc.
		this.douyinLiveinitListner.finishInit(0);
		UniSdkUtils.d(TAG, "init success");
	}

	@Override
	public synchronized void sdkOnResume() {
		super.sdkOnResume();
	}

	@Override
	protected synchronized void gameLoginSuccess() {
		super.gameLoginSuccess();
	}

	@Override
	public void login() {
		UniSdkUtils.d(TAG, "login!");
	}

	@Override
	public void upLoadUserInfo() {
	}

	@Override
	public void switchAccount() {
		UniSdkUtils.i(TAG, "begin switchAccount ... ");
	}

	@Override
	public String getLoginSession() {
		// Without a login the session is the fixed string "not_login", and the uid below is "".
		if (hasLogin()) {
			return getPropStr("SESSION");
		} else {
			return "not_login";
		}

	}

	@Override
	public String getLoginUid() {
		if (hasLogin()) {
			return getPropStr("UIN");
		} else {
			return "";
		}
	}

	@Override
	public boolean hasPlatform(String platform) {
		// Every platform name gets false, so this channel never advertises a platform.
		return false;
	}

	@Override
	public void checkOrder(OrderInfo order) {
	}

	@Override
	protected void doSepcialConfigVal(JSONObject cfgJson) {
		UniSdkUtils.d(TAG, "doSepcialConfigVal：" + cfgJson);

		doConfigVal(cfgJson, TTSDK_ID);
		doConfigVal(cfgJson, DOUYIN_LIVE_KEY);
		doConfigVal(cfgJson, WEB_CAST_ID);
	}

	@Override
	public void extendFunc(final String json) {
		String channel = "";
		try {

			final JSONObject jsonArgs = new JSONObject(json);
			// getString throws when methodId is absent. That happens before channel is read, so
			// the catch sees an empty channel and sends no reply.
			final String methodId = jsonArgs.getString("methodId");
			UniSdkUtils.d(TAG, "extendFunc:" + methodId);

			channel = jsonArgs.optString("channel");
			// A request with no channel is accepted. A request naming another channel, for example
			// "douyinshare", returns silently so that channel's plugin can answer it.
			if (!TextUtils.isEmpty(channel) &&
					!getChannel().equalsIgnoreCase(channel)) {
				return;
			}
			// The anonymous Runnable needs an effectively final copy, because channel is
			// reassigned above.
			final String finalChannel = channel;

			// If myCtx is not an Activity, the cast throws and the outer catch handles it. The
			// Callback forwards any JSON from DouYinRecord under this request's methodId.
			DouYinRecord.getInstance().checkInit((Activity) myCtx, new Runnable() {
				@Override
				public void run() {
					// 原生已检查抖音接入状态

					try {
						execRecordMethod(finalChannel, jsonArgs, methodId);
					} catch (Exception e2) {
						// 同样错误返回
						try {
							// Re-parsing the original request echoes the caller's fields with
							// respCode 10000. Unlike the outer catch, this path replies even when
							// no channel was given.
							JSONObject callbackJson = new JSONObject(json);
							callbackJson.put("respCode", 10000);
							callbackJson.put("respMsg", "未知错误");
							extendFuncCall(callbackJson.toString());
						} catch (JSONException je) {
						}
					}
				}
			}, new DouYinRecord.Callback() {
				@Override
				public void onFinish(JSONObject recvJson) {
					retGameCallback(recvJson, methodId);
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
			// Errors are reported only to callers that named a channel.
			if (!TextUtils.isEmpty(channel)) { // 不检查渠道，不返回;
				try {
					JSONObject callbackJson = new JSONObject(json);
					callbackJson.put("respCode", 10000);
					callbackJson.put("respMsg", "未知错误");
					extendFuncCall(callbackJson.toString());
				} catch (JSONException je) {
				}
			}
		}
	}

	/**
	 * The four query methods build {"result":{...},"errorCode":0,"errorMsg":"success"} and reply
	 * immediately. The rest hand a callback to DouYinRecord. methodId matching ignores case, but
	 * replies echo the caller's spelling.
	 */
	private void execRecordMethod(final String channel, final JSONObject jsonArgs, final String methodId) throws JSONException {
		if ("getRecordType".equalsIgnoreCase(methodId)) { // 获取录制方式
			String recordStrategyType = DouYinRecord.getInstance().getRecordStrategyType();
			try {
				JSONObject object = new JSONObject();
				JSONObject result = new JSONObject();
				result.put("recordType", recordStrategyType);
				object.put("result", result);
				object.put("errorCode", 0);
				object.put("errorMsg", "success");
				retGameCallback(object, methodId);
			} catch (Exception je) {
			}
		} else if ("isSupportRecord".equalsIgnoreCase(methodId)) { // 判断设备是否支持录屏
			boolean isSupportRecord = DouYinRecord.getInstance().isSupportRecord();
			try {
				JSONObject object = new JSONObject();
				JSONObject result = new JSONObject();
				result.put("isSupport", isSupportRecord);
				object.put("result", result);
				object.put("errorCode", 0);
				object.put("errorMsg", "success");
				retGameCallback(object, methodId);
			} catch (Exception je) {
			}
		} else if ("isRecording".equalsIgnoreCase(methodId)) { // 判断录制是否正在进行
			boolean isRecording = DouYinRecord.getInstance().isRecording();
			try {
				JSONObject object = new JSONObject();
				JSONObject result = new JSONObject();
				result.put("isRecording", isRecording);
				object.put("result", result);
				object.put("errorCode", 0);
				object.put("errorMsg", "success");
				retGameCallback(object, methodId);
			} catch (Exception je) {
			}
		} else if ("setRecordParams".equalsIgnoreCase(methodId)) { // 设置录制参数
			// Defaults here are MEDIUM and GameEngineCapture, while startRecord below defaults
			// captureType to AndroidScreenCapture.
			String recordQuality = jsonArgs.optString("recordQuality", "MEDIUM");
			String captureType = jsonArgs.optString("captureType", "GameEngineCapture");
			DouYinRecord.getInstance().setRecordParams(recordQuality, captureType, new DouYinRecord.Callback() {
				@Override
				public void onFinish(JSONObject recvJson) {
					retGameCallback(recvJson, methodId);
				}
			});
		} else if ("startRecord".equalsIgnoreCase(methodId)) { // 开始录制
			String recordQuality = jsonArgs.optString("recordQuality", "MEDIUM");
			String captureType = jsonArgs.optString("captureType", "AndroidScreenCapture");
			String recordType = jsonArgs.optString("recordType", "AutoRecord");
			DouYinRecord.getInstance().startRecord(recordType, recordQuality, captureType, new DouYinRecord.Callback() {
				@Override
				public void onFinish(JSONObject recvJson) {
					// 带有result时，按停止录制的结果回调给游戏
					JSONObject result = recvJson.optJSONObject("result");
					// A reply carrying a "result" object is sent as stopRecord; any other reply
					// goes out as startRecord.
					String retMethod = result != null ? "stopRecord" : methodId;
					retGameCallback(recvJson, retMethod);
				}
			});
		} else if ("stopRecord".equalsIgnoreCase(methodId)) { // 停止录制
			DouYinRecord.getInstance().stopRecord(new DouYinRecord.Callback() {
				@Override
				public void onFinish(JSONObject recvJson) {
					// A successful stop sends nothing from here. optInt gives 0 when errorCode is
					// absent, so such replies are also suppressed.
					if (recvJson.optInt("errorCode") != 0) { // 非成功，才回调给游戏
						retGameCallback(recvJson, methodId);
					}
				}
			});
		} else if ("getRecordVideos".equalsIgnoreCase(methodId)) { // 获取录制视频列表
			DouYinRecord.getInstance().getRecordVideos(new DouYinRecord.Callback() {
				@Override
				public void onFinish(JSONObject recvJson) {
					retGameCallback(recvJson, methodId);
				}
			});
		} else if ("deleteVideo".equalsIgnoreCase(methodId)) { // 删除录制视频
			// If videoPath is missing, an empty path is passed on.
			String path = jsonArgs.optString("videoPath", "");
			DouYinRecord.getInstance().deleteVideo(path, new DouYinRecord.Callback() {
				@Override
				public void onFinish(JSONObject recvJson) {
					retGameCallback(recvJson, methodId);
				}
			});
		} else if ("getRecordDuration".equalsIgnoreCase(methodId)) { // 获取录制时长
			long duration = DouYinRecord.getInstance().getRecordDuration();
			try {
				JSONObject object = new JSONObject();
				JSONObject result = new JSONObject();
				result.put("duration", duration);
				object.put("result", result);
				object.put("errorCode", 0);
				object.put("errorMsg", "success");
				retGameCallback(object, methodId);
			} catch (Exception je) {
			}
		} else {
			if (!TextUtils.isEmpty(channel)) { // 不检查渠道，不返回
				// The request object itself becomes the reply. If a put throws here, the exception
				// reaches the Runnable's catch and the reply becomes respCode 10000.
				jsonArgs.put("respCode", 1);
				jsonArgs.put("respMsg", "methodId not exist");
				extendFuncCall(jsonArgs.toString());
			}
		}
	}

	@Override
	public void exit() {
		super.exit();
	}

	private void saveClientLog(OrderInfo order, String... kv) {
		JSONObject extra = new JSONObject();
		try {
			// Arguments are read as key/value pairs, and an odd trailing key is dropped, so
			// ("a","1","b") gives {"a":"1"}. putOpt skips a pair whose key or value is null.
			int kvlen = kv != null ? kv.length : 0;
			if (kvlen>1) {
				for (int i = 0; i < kvlen - 1; i += 2) {
					extra.putOpt(kv[i], kv[i + 1]);
				}
			}
			super.saveClientLog(order, extra.toString());
		} catch (Throwable e) {
			UniSdkUtils.w(TAG, e.getMessage());
		}
	}

	// 基础通用返回值
	private void retGameCallback(JSONObject recvJson, String methodId) {
		try {
			// respCode and respMsg are always 0 and success. The real outcome travels in the
			// errorCode already inside recvJson. The caller's object is modified in place, and the
			// reply is sent even if a put fails.
			recvJson.put("methodId", methodId);
			recvJson.put("channel", getChannel());
			recvJson.put("respCode", 0);
			recvJson.put("respMsg", "success");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		UniSdkUtils.d(TAG, "extendFunc:" + recvJson);
		extendFuncCall(recvJson.toString());
	}

	@Override
	public String getChannel() {
		 // This is the name that extendFunc compares against the request's channel field.
		 return "douyin_record";
	}

	@Override
	public String getSDKVersion() {
		 return SDK_VERSION;
	}

	@Override
	protected String getUniSDKVersion() {
		 return SDK_VERSION;
	}

    @Override
	public void logout() {
    }
	@Override
	public void openManager() {}
	@Override
	public void share(ShareInfo shareInfo) {}
}
