/*
 * Wraps the GBCommonSDK screen-record service in a lazily created singleton and turns each
 * asynchronous RecordCallback result into one JSONObject handed to a Callback. On success that
 * object holds errorCode 0 and errorMsg "success". On failure it holds the RecordException code
 * and message, or nothing at all when no exception is supplied. Most methods fetch
 * IScreenRecordService on first use and cache it in mRecordService. startRecord chains three
 * steps: strategy type, then record params, then auto or free recording chosen by mRecordType;
 * stopRecord branches on the same field. Saved or listed videos are cached by path in mVideos, and
 * deleteVideo can only delete paths found in that cache.
 */
package com.netease.ntunisdk.douyin.ttgame;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.ttgame.tob.common.host.api.GBCommonSDK;
import com.bytedance.ttgame.tob.common.host.api.callback.InitCallback;
import com.bytedance.ttgame.tob.optional.screenrecord.api.IScreenRecordService;
import com.bytedance.ttgame.tob.optional.screenrecord.api.RecordCallback;
import com.bytedance.ttgame.tob.optional.screenrecord.api.RecordException;
import com.bytedance.ttgame.tob.optional.screenrecord.api.RecordParam;
import com.bytedance.ttgame.tob.optional.screenrecord.api.RecordResult;
import com.bytedance.ttgame.tob.optional.screenrecord.api.model.RecordCaptureType;
import com.bytedance.ttgame.tob.optional.screenrecord.api.model.RecordQuality;
import com.bytedance.ttgame.tob.optional.screenrecord.api.model.RecordStrategyType;
import com.bytedance.ttgame.tob.optional.screenrecord.api.model.Video;
import com.netease.ntunisdk.base.UniSdkUtils;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class DouYinRecord {
    private static final String TAG = "SdkDouYinRecord";

    /**
     * Created on the first getInstance call and shared by every caller afterwards.
     */
    private static DouYinRecord sInstance;
    /**
     * Set to true only when the public setRecordStrategyType gets a success result while its
     * callback is non-null; nothing in this class resets it or reads it.
     */
    private boolean hasSetRecordParams = false;
    /**
     * Receives one JSONObject per reported outcome; startAutoRecord can call the same instance
     * more than once.
     */
    public interface Callback {
        void onFinish(JSONObject result);
    }

    private IScreenRecordService mRecordService;
    /**
     * Maps a video path to the Video object the service returned for it. Entries are added when a
     * recording is saved and when getRecordVideos lists videos; deleteVideo reads entries and
     * removes them. deleteVideo needs the original Video object, so a path never seen here cannot
     * be deleted.
     */
    private final ConcurrentHashMap<String, Video> mVideos = new ConcurrentHashMap<>();
    /**
     * The strategy last chosen by the private setRecordStrategyType; it stays null until that
     * runs. startRecord and stopRecord branch on it.
     */
    RecordStrategyType mRecordType;

    private DouYinRecord() {
    }

    /**
     * Double-checked locking: the unsynchronized check skips the lock once the instance exists,
     * and the second check inside the lock stops two racing threads from each creating one.
     */
    public static DouYinRecord getInstance() {
        if (sInstance == null) {
            synchronized (DouYinRecord.class) {
                if (sInstance == null) {
                    sInstance = new DouYinRecord();
                }
            }
        }
        return sInstance;
    }

    /**
     * Runs runnable at once if the SDK is already initialised. Otherwise it initialises the SDK
     * with activity and runs runnable only after init succeeds. callback is used only for an init
     * failure, and it receives the SDK's errorCode and errorInfo; in that case runnable never
     * runs. Here callback is not null-checked, unlike in the other methods.
     */
    public void checkInit(Activity activity, Runnable runnable, Callback callback) {
        if (GBCommonSDK.isInited()) {
            runnable.run();
        } else {
            GBCommonSDK.init(activity, new InitCallback() {
                @Override
                public void onSuccess() {
                    UniSdkUtils.d(TAG, "init onSuccess");
                    // Registers the activity before runnable runs, so the queued action starts
                    // after the game activity is set.
                    GBCommonSDK.setGameActivity(activity);
                    runnable.run();
                }

                @Override
                public void onFailed(int errorCode, String errorInfo) {
                    JSONObject json = new JSONObject();
                    try {
                        json.put("errorCode", errorCode);
                        json.put("errorMsg", errorInfo);
                    } catch (Exception ignore) {

                    }
                    callback.onFinish(json);
                }
            });
        }
    }

    /**
     * Fetches and caches the service if needed, then returns its answer directly.
     */
    public boolean isSupportRecord() {
        if (mRecordService == null) {
            mRecordService = GBCommonSDK.getService(IScreenRecordService.class);
        }
        return mRecordService.isSupportRecord();
    }

    public boolean isRecording() {
        if (mRecordService == null) {
            mRecordService = GBCommonSDK.getService(IScreenRecordService.class);
        }
        return mRecordService.isRecording();
    }

    /**
     * Adapts the Boolean RecordCallback to the JSON Callback. When callback is null the strategy
     * is still applied, but no result is built or reported, and hasSetRecordParams stays false
     * even on success.
     */
    public void setRecordStrategyType(String type, Callback callback) {
        setRecordStrategyType(type, new RecordCallback<Boolean>() {
            @Override
            public void onResult(Boolean result, RecordException exception) {
                if (callback != null) {
                    JSONObject json = new JSONObject();
                    if (result) {
                        hasSetRecordParams = true;
                        try {
                            json.put("errorCode", 0);
                            json.put("errorMsg", "success");
                        } catch (Exception ignore) {

                        }
                        callback.onFinish(json);
                    } else {
                        // A failure that carries no exception is reported as an empty JSONObject,
                        // with no errorCode key.
                        if (exception != null) {
                            try {
                                json.put("errorCode", exception.getCode());
                                json.put("errorMsg", exception.getMessage());
                            } catch (Exception ignore) {
                            }
                        }
                        callback.onFinish(json);
                    }
                }
            }
        });
    }

    /**
     * Maps the string case-insensitively: "freerecord" or "FreeRecord" gives FreeRecord, and any
     * other value, null included, gives AutoRecord. mRecordType is assigned before the service is
     * called, so it changes even if the service later reports failure.
     */
    private void setRecordStrategyType(String type, RecordCallback<Boolean> callback) {
        UniSdkUtils.d(TAG, "setRecordParams:" + type);
        if (mRecordService == null) {
            mRecordService = GBCommonSDK.getService(IScreenRecordService.class);
        }

        if (RecordStrategyType.FreeRecord.name().equalsIgnoreCase(type)) {
            mRecordType = RecordStrategyType.FreeRecord;
        } else {
            mRecordType = RecordStrategyType.AutoRecord;
        }
        // The service's Boolean result goes straight to callback; this method adds no handling of
        // its own.
        mRecordService.setRecordStrategyType(mRecordType, callback);
    }

    /**
     * Same adapter pattern as the public setRecordStrategyType, except that success does not touch
     * hasSetRecordParams. A null callback still applies the params but reports nothing.
     */
    public void setRecordParams(String recordQuality, String captureType, Callback callback) {
        UniSdkUtils.d(TAG, "setRecordParams:" + recordQuality + ", " +captureType);
        setRecordParams(recordQuality, captureType, new RecordCallback<Boolean>() {
            @Override
            public void onResult(Boolean result, RecordException exception) {
                if (callback != null) {
                    JSONObject json = new JSONObject();
                    if (result) {
                        try {
                            json.put("errorCode", 0);
                            json.put("errorMsg", "success");
                        } catch (Exception ignore) {

                        }
                        callback.onFinish(json);
                    } else {
                        if (exception != null) {
                            try {
                                json.put("errorCode", exception.getCode());
                                json.put("errorMsg", exception.getMessage());
                            } catch (Exception ignore) {
                            }
                        }
                        callback.onFinish(json);
                    }
                }
            }
        });
    }

    /**
     * Synchronized on the singleton, so concurrent callers build and submit their RecordParam one
     * at a time. Unknown strings fall back to defaults instead of failing. For example, quality
     * "ultra" or null becomes MEDIUM, and any capture type other than "androidscreencapture"
     * (case-insensitive) becomes GameEngineCapture.
     */
    private synchronized void setRecordParams(String recordQuality, String captureType, RecordCallback<Boolean> callback) {

        UniSdkUtils.d(TAG, "setRecordParams:" + recordQuality + ", " +captureType);
        if (mRecordService == null) {
            mRecordService = GBCommonSDK.getService(IScreenRecordService.class);
        }
        RecordQuality quality;
        // Only HIGH and LOW are matched by name; every other input, including "medium", ends in
        // the MEDIUM branch.
        if (RecordQuality.HIGH.name().equalsIgnoreCase(recordQuality)) {
            quality = RecordQuality.HIGH;
        } else if (RecordQuality.LOW.name().equalsIgnoreCase(recordQuality)) {
            quality = RecordQuality.LOW;
        } else {
            quality = RecordQuality.MEDIUM;
        }

        RecordCaptureType recordCaptureType;
        if (RecordCaptureType.AndroidScreenCapture.name().equalsIgnoreCase(captureType)) {
            recordCaptureType = RecordCaptureType.AndroidScreenCapture;
        } else {
            recordCaptureType = RecordCaptureType.GameEngineCapture;
        }

        // The built RecordParam carries only the quality and capture type chosen above.
        RecordParam param = new RecordParam.Builder()
                .setRecordQuality(quality) //录屏质量
                .setRecordCaptureType(recordCaptureType)//录屏模式
                .build();

        mRecordService.setRecordParams(param, callback);
    }

    /**
     * Reads the strategy from the service, not from mRecordType, so it shows what the service
     * holds. It returns the enum name, such as "FreeRecord", or an empty string when the service
     * returns null.
     */
    public String getRecordStrategyType() {
        if (mRecordService == null) {
            mRecordService = GBCommonSDK.getService(IScreenRecordService.class);
        }
        RecordStrategyType type = mRecordService.getRecordStrategyType();
        if (type == null) {
            return "";
        } else {
            return type.name();
        }
    }

    /**
     * Runs setRecordStrategyType, then setRecordParams, then starts recording. Each step starts
     * only inside the previous step's success callback, and the first failing step reports its
     * exception, or an empty object, and ends the chain. A null callback still lets every step
     * run, but nothing is reported.
     */
    public void startRecord(String recordType, String recordQuality, String captureType, Callback callback) {
        setRecordStrategyType(recordType, new RecordCallback<Boolean>() {
            @Override
            public void onResult(Boolean result, RecordException exception) {
                // Inside these callbacks, result and exception shadow each other between the
                // nested anonymous classes; each one refers to its own step's outcome.
                UniSdkUtils.d(TAG, "setRecordStrategyType[result]:" + recordType + ", " +result);
                if (result) {
                    setRecordParams(recordQuality, captureType, new RecordCallback<Boolean>() {
                        @Override
                        public void onResult(Boolean result, RecordException exception) {
                            UniSdkUtils.d(TAG, "setRecordParams[result]:" + recordQuality + ", " +captureType +"," + result);
                            if (result) {
                                // mRecordType was set at the start of this chain by
                                // setRecordStrategyType, so a recordType of "FreeRecord" leads to
                                // startFreeRecord and anything else leads to startAutoRecord.
                                if (RecordStrategyType.AutoRecord == mRecordType) {
                                    startAutoRecord(callback);
                                } else {
                                    startFreeRecord(callback);
                                }
                            } else {
                                // This is a setRecordParams failure; the strategy type set in the
                                // step before stays in effect.
                                JSONObject json = new JSONObject();
                                if (exception != null) {
                                    try {
                                        json.put("errorCode", exception.getCode());
                                        json.put("errorMsg", exception.getMessage());
                                    } catch (Exception ignore) {
                                    }
                                }
                                if (callback != null) {
                                    callback.onFinish(json);
                                }
                            }
                        }
                    });
                } else {
                    JSONObject json = new JSONObject();
                    if (exception != null) {
                        try {
                            json.put("errorCode", exception.getCode());
                            json.put("errorMsg", exception.getMessage());
                        } catch (Exception ignore) {
                        }
                    }
                    if (callback != null) {
                        callback.onFinish(json);
                    }
                }
            }
        });
    }

    /**
     * Shows the floating record bubble through showRecordBubbleV2. Each RecordResult the bubble
     * delivers is saved through saveRecord, and the saved Video is reported to callback. A null
     * RecordResult reports the exception instead, and no save is attempted.
     */
    private void startFreeRecord(Callback callback) {
        UniSdkUtils.d(TAG, "startFreeRecord");
        RecordCallback<RecordResult> recordCallback = new RecordCallback<RecordResult>() {
            @Override
            public void onResult(RecordResult result, RecordException exception) {
                UniSdkUtils.d(TAG, "showRecordBubbleV2[result]");
                if (result != null) {
                    mRecordService.saveRecord(result, new RecordCallback<Video>() {
                        @Override
                        public void onResult(Video video, RecordException exception) {
                            JSONObject json = new JSONObject();
                            if (video != null) {
                                // The video is cached before the JSON is built, so deleteVideo can
                                // find its path even if building the JSON throws and the report
                                // comes out incomplete.
                                mVideos.put(video.getVideoPath(), video);
                                try {
                                    // Builds {"result":{"video":{videoDuration, recordTime,
                                    // videoPath, videoName,
                                    // videoSize}},"errorCode":0,"errorMsg":"success"}. Any
                                    // exception while filling it is swallowed, and the partly
                                    // filled object is still sent.
                                    JSONObject resultObj = new JSONObject();
                                    JSONObject videoObj = new JSONObject();
                                    videoObj.put("videoDuration", video.getVideoDuration());
                                    videoObj.put("recordTime", video.getRecordTime());
                                    videoObj.put("videoPath", video.getVideoPath());
                                    videoObj.put("videoName", video.getVideoName());
                                    videoObj.put("videoSize", video.getVideoSize());
                                    resultObj.put("video", videoObj);
                                    json.put("result", resultObj);
                                    json.put("errorCode", 0);
                                    json.put("errorMsg", "success");
                                } catch (Exception ignore) {
                                }

                                // 录制结束回调
                                if (callback != null) {
                                    callback.onFinish(json);
                                }
                            } else {
                                // saveRecord returned no Video; the save error, if any, is
                                // reported, and nothing is added to mVideos.
                                if (exception != null) {
                                    try {
                                        json.put("errorCode", exception.getCode());
                                        json.put("errorMsg", exception.getMessage());
                                    } catch (Exception ignore) {
                                    }
                                }
                                if (callback != null) {
                                    callback.onFinish(json);
                                }
                            }
                        }
                    });
                } else {
                    // The bubble delivered no RecordResult, so nothing is saved, and callback gets
                    // the exception details or an empty object.
                    JSONObject json = new JSONObject();
                    if (exception != null) {
                        try {
                            json.put("errorCode", exception.getCode());
                            json.put("errorMsg", exception.getMessage());
                        } catch (Exception ignore) {

                        }
                    }
                    if (callback != null) {
                        callback.onFinish(json);
                    }
                    UniSdkUtils.d(TAG, "showRecordBubbleV2[result]:" + json);
                }
            }
        };
        mRecordService.showRecordBubbleV2(recordCallback);
    }

    /**
     * Starts recording through the service and reports success to callback as soon as startRecord
     * returns. Later, when the service delivers a RecordResult, this method saves it and reports
     * the Video, so callback can fire twice for one start. The callback shapes are the same as in
     * startFreeRecord.
     */
    private void startAutoRecord(Callback callback) {
        UniSdkUtils.d(TAG, "startAutoRecord");

        RecordCallback<RecordResult> recordCallback = new RecordCallback<RecordResult>() {
            @Override
            public void onResult(RecordResult result, RecordException exception) {
                UniSdkUtils.d(TAG, "showRecord[result]");
                if (result != null) {
                    mRecordService.saveRecord(result, new RecordCallback<Video>() {
                        @Override
                        public void onResult(Video video, RecordException exception) {
                            JSONObject json = new JSONObject();
                            if (video != null) {
                                // Cached by path before the JSON is built, for the same reason as
                                // in startFreeRecord.
                                mVideos.put(video.getVideoPath(), video);
                                try {
                                    JSONObject resultObj = new JSONObject();
                                    JSONObject videoObj = new JSONObject();
                                    videoObj.put("videoDuration", video.getVideoDuration());
                                    videoObj.put("recordTime", video.getRecordTime());
                                    videoObj.put("videoPath", video.getVideoPath());
                                    videoObj.put("videoName", video.getVideoName());
                                    videoObj.put("videoSize", video.getVideoSize());
                                    resultObj.put("video", videoObj);
                                    json.put("result", resultObj);
                                    json.put("errorCode", 0);
                                    json.put("errorMsg", "success");
                                } catch (Exception ignore) {
                                }

                                // 录制结束回调
                                if (callback != null) {
                                    callback.onFinish(json);
                                }
                            } else {
                                if (exception != null) {
                                    try {
                                        json.put("errorCode", exception.getCode());
                                        json.put("errorMsg", exception.getMessage());
                                    } catch (Exception ignore) {
                                    }
                                }
                                // Only this failure path is logged with its JSON; the matching
                                // branch in startFreeRecord does not log it.
                                UniSdkUtils.d(TAG, "startAutoRecord[result]:" + json);
                                if (callback != null) {
                                    callback.onFinish(json);
                                }
                            }
                        }
                    });
                } else {
                    JSONObject json = new JSONObject();
                    if (exception != null) {
                        try {
                            json.put("errorCode", exception.getCode());
                            json.put("errorMsg", exception.getMessage());
                        } catch (Exception ignore) {

                        }
                    }
                    if (callback != null) {
                        callback.onFinish(json);
                    }
                }
            }
        };
        // The synchronous report below is sent no matter what the service later returns. A caller
        // can tell the two reports apart because only the saved-video report has a "result" key.
        mRecordService.startRecord(recordCallback);
        // 同步回调
        if (callback != null) {
            // The start report is {"errorCode":0,"errorMsg":"success"}, and it is built fresh and
            // independent of the asynchronous JSON objects above.
            JSONObject json = new JSONObject();
            try {
                json.put("errorCode", 0);
                json.put("errorMsg", "success");
            } catch (Exception ignore) {

            }
            callback.onFinish(json);
        }
    }

    /**
     * Branches on mRecordType. AutoRecord stops the running recording, and any other value hides
     * the record bubble. Before any strategy has been set, mRecordType is null, so the free-record
     * branch is taken.
     */
    public void stopRecord(Callback callback) {
        UniSdkUtils.d(TAG, "stopRecord");
        if (mRecordService == null) {
            mRecordService = GBCommonSDK.getService(IScreenRecordService.class);
        }
        if (RecordStrategyType.AutoRecord == mRecordType) {
            stopAutoRecord(callback);
        } else {
            stopFreeRecord(callback);
        }
    }

    /**
     * Reports only whether stopping succeeded; no video data is returned here. A Video, if any,
     * reaches the caller through the callback given to startAutoRecord, whose RecordCallback saves
     * the delivered RecordResult.
     */
    private void stopAutoRecord(Callback callback) {
        UniSdkUtils.d(TAG, "stopAutoRecord");
        mRecordService.stopRecord(new RecordCallback<Boolean>() {
            @Override
            public void onResult(Boolean result, RecordException exception) {
                JSONObject json = new JSONObject();
                if (result) {
                    try {
                        json.put("errorCode", 0);
                        json.put("errorMsg", "success");
                    } catch (Exception ignore) {
                    }
                    // Success sends {"errorCode":0,"errorMsg":"success"}; a null callback silently
                    // drops the result.
                    if (callback != null) {
                        callback.onFinish(json);
                    }
                } else {
                    if (exception != null) {
                        try {
                            json.put("errorCode", exception.getCode());
                            json.put("errorMsg", exception.getMessage());
                        } catch (Exception ignore) {
                        }
                    }
                    if (callback != null) {
                        callback.onFinish(json);
                    }
                }
            }
        });
    }

    /**
     * Ends free recording by hiding the bubble opened by showRecordBubbleV2, and reports the
     * Boolean outcome with the same JSON shapes as stopAutoRecord.
     */
    private void stopFreeRecord(Callback callback) {
        UniSdkUtils.d(TAG, "stopFreeRecord");
        mRecordService.hideRecordBubble(new RecordCallback<Boolean>() {
            @Override
            public void onResult(Boolean result, RecordException exception) {
                JSONObject json = new JSONObject();
                if (result) {
                    try {
                        json.put("errorCode", 0);
                        json.put("errorMsg", "success");
                    } catch (Exception ignore) {
                    }
                    if (callback != null) {
                        callback.onFinish(json);
                    }
                } else {
                    if (exception != null) {
                        try {
                            json.put("errorCode", exception.getCode());
                            json.put("errorMsg", exception.getMessage());
                        } catch (Exception ignore) {
                        }
                    }
                    if (callback != null) {
                        callback.onFinish(json);
                    }
                }
            }
        });
    }

    /**
     * Lists the service's stored videos. It caches each one by path in mVideos and reports
     * {"result":{"videos":[...]},"errorCode":0,"errorMsg":"success"}. An empty list is still a
     * success, with an empty array. A null list reports the exception, or an empty object.
     */
    public void getRecordVideos(Callback callback) {
        UniSdkUtils.d(TAG, "getRecordVideos");
        if (mRecordService == null) {
            mRecordService = GBCommonSDK.getService(IScreenRecordService.class);
        }
        mRecordService.getRecordVideos(new RecordCallback<List<Video>>() {
            @Override
            public void onResult(List<Video> videos, RecordException exception) {
                JSONObject json = new JSONObject();
                if (videos != null) {
                    JSONArray array = new JSONArray();
                    for (Video video : videos) {
                        try {
                            // The cache put comes first inside the try. If filling videoObj
                            // throws, the video stays cached for deleteVideo but is left out of
                            // the reported array.
                            mVideos.put(video.getVideoPath(), video);
                            JSONObject videoObj = new JSONObject();
                            videoObj.put("videoDuration", video.getVideoDuration());
                            videoObj.put("recordTime", video.getRecordTime());
                            videoObj.put("videoPath", video.getVideoPath());
                            videoObj.put("videoName", video.getVideoName());
                            videoObj.put("videoSize", video.getVideoSize());
                            array.put(videoObj);
                        } catch (Exception ignore) {
                        }
                    }

                    try {
                        JSONObject resultObj = new JSONObject();
                        resultObj.put("videos", array);
                        json.put("result", resultObj);
                        json.put("errorCode", 0);
                        json.put("errorMsg", "success");
                    } catch (Exception ignore) {
                    }
                    if (callback != null) {
                        callback.onFinish(json);
                    }
                } else {
                    if (exception != null) {
                        try {
                            json.put("errorCode", exception.getCode());
                            json.put("errorMsg", exception.getMessage());
                        } catch (Exception ignore) {
                        }
                    }
                    if (callback != null) {
                        callback.onFinish(json);
                    }
                }
            }
        });
    }

    /**
     * Deletes a video that was cached earlier by a saved recording or by getRecordVideos. A null
     * or empty path returns at once without calling callback. A path missing from mVideos reports
     * errorCode 1 and "video not exist!" without asking the service.
     */
    public void deleteVideo(String videoPath, Callback callback) {
        UniSdkUtils.d(TAG, "deleteVideo:" + videoPath);
        if (TextUtils.isEmpty(videoPath)) {
            return;
        }
        if (mRecordService == null) {
            mRecordService = GBCommonSDK.getService(IScreenRecordService.class);
        }

        // The lookup needs an exact path match, so the path must be passed as it appeared in an
        // earlier videoPath value.
        Video video = mVideos.get(videoPath);
        if (null == video) {
            if (callback != null) {
                JSONObject json = new JSONObject();
                try {
                    json.put("errorCode", 1);
                    json.put("errorMsg", "video not exist!");
                } catch (Exception ignore) {
                }
                callback.onFinish(json);
            }
            return;
        }

        mRecordService.deleteVideo(video, new RecordCallback<Boolean>() {
            @Override
            public void onResult(Boolean result, RecordException exception) {
                if (result) {
                    // The cache entry is removed only after the service confirms success. A failed
                    // delete can be retried with the same path, while a second call after a
                    // success gets errorCode 1.
                    mVideos.remove(videoPath);
                }
                if (callback != null) {
                    JSONObject json = new JSONObject();
                    if (result) {
                        try {
                            json.put("errorCode", 0);
                            json.put("errorMsg", "success");
                        } catch (Exception ignore) {

                        }
                        callback.onFinish(json);
                    } else {
                        if (exception != null) {
                            try {
                                json.put("errorCode", exception.getCode());
                                json.put("errorMsg", exception.getMessage());
                            } catch (Exception ignore) {
                            }
                        }
                        callback.onFinish(json);
                    }
                }
            }
        });
    }

    /**
     * Fetches and caches the service if needed and returns its duration value unchanged; no unit
     * conversion is done here.
     */
    public long getRecordDuration() {
        UniSdkUtils.d(TAG, "getRecordDuration");
        if (mRecordService == null) {
            mRecordService = GBCommonSDK.getService(IScreenRecordService.class);
        }
        return mRecordService.getRecordDuration();
    }
}
