// Stand-in for the Douyin game SDK's screen recorder. Screen capture is a device function, so this
// keeps the recorder's bookkeeping (strategy, params, the running recording, saved videos) and writes
// no frames: a saved video is an empty file under the game activity's files folder.
package com.bytedance.ttgame.tob.optional.screenrecord.api;

import android.os.Build;
import android.os.SystemClock;

import com.bytedance.ttgame.tob.common.host.api.GBCommonSDK;
import com.bytedance.ttgame.tob.optional.screenrecord.api.model.RecordStrategyType;
import com.bytedance.ttgame.tob.optional.screenrecord.api.model.Video;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class StubScreenRecordService implements IScreenRecordService {
    private RecordStrategyType strategyType;
    private RecordParam param;
    /** SystemClock.elapsedRealtime() when the running recording began; -1 when none runs. */
    private long startedAt = -1;
    private long recordTime;
    /** Gets the running recording's result: startRecord's or the bubble's callback. */
    private RecordCallback<RecordResult> resultCallback;
    private boolean bubbleShown = false;
    private final List<Video> videos = new ArrayList<>();

    @Override
    public boolean isSupportRecord() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    @Override
    public boolean isRecording() {
        return startedAt >= 0;
    }

    @Override
    public void setRecordStrategyType(RecordStrategyType type, RecordCallback<Boolean> callback) {
        if (isRecording()) {
            callback.onResult(false, recording());
            return;
        }
        strategyType = type;
        callback.onResult(true, null);
    }

    @Override
    public RecordStrategyType getRecordStrategyType() {
        return strategyType;
    }

    @Override
    public void setRecordParams(RecordParam param, RecordCallback<Boolean> callback) {
        if (isRecording()) {
            callback.onResult(false, recording());
            return;
        }
        this.param = param;
        callback.onResult(true, null);
    }

    @Override
    public void startRecord(RecordCallback<RecordResult> callback) {
        if (isRecording()) {
            callback.onResult(null, recording());
            return;
        }
        startedAt = SystemClock.elapsedRealtime();
        recordTime = System.currentTimeMillis();
        resultCallback = callback;
    }

    @Override
    public void stopRecord(RecordCallback<Boolean> callback) {
        if (!isRecording()) {
            callback.onResult(false, new RecordException(2, "no recording is running"));
            return;
        }
        finishRecording();
        callback.onResult(true, null);
    }

    /** Nobody can tap the bubble here, so showing it starts a recording as the tap would. */
    @Override
    public void showRecordBubbleV2(RecordCallback<RecordResult> callback) {
        if (isRecording()) {
            callback.onResult(null, recording());
            return;
        }
        bubbleShown = true;
        startRecord(callback);
    }

    @Override
    public void hideRecordBubble(RecordCallback<Boolean> callback) {
        if (!bubbleShown) {
            callback.onResult(false, new RecordException(3, "no record bubble is shown"));
            return;
        }
        bubbleShown = false;
        if (isRecording()) {
            finishRecording();
        }
        callback.onResult(true, null);
    }

    @Override
    public long getRecordDuration() {
        return isRecording() ? SystemClock.elapsedRealtime() - startedAt : 0;
    }

    @Override
    public void saveRecord(RecordResult result, RecordCallback<Video> callback) {
        File dir = new File(GBCommonSDK.getGameActivity().getFilesDir(), "records");
        try {
            dir.mkdirs();
            File file = File.createTempFile("record_", ".mp4", dir);
            Video video = new Video(file.getPath(), file.getName(), file.length(), result.recordTime, result.duration);
            videos.add(video);
            callback.onResult(video, null);
        } catch (IOException e) {
            callback.onResult(null, new RecordException(4, "save failed: " + e.getMessage()));
        }
    }

    @Override
    public void getRecordVideos(RecordCallback<List<Video>> callback) {
        callback.onResult(new ArrayList<>(videos), null);
    }

    @Override
    public void deleteVideo(Video video, RecordCallback<Boolean> callback) {
        if (!videos.remove(video)) {
            callback.onResult(false, new RecordException(5, "no such video"));
            return;
        }
        new File(video.getVideoPath()).delete();
        callback.onResult(true, null);
    }

    private void finishRecording() {
        RecordResult result = new RecordResult(recordTime, SystemClock.elapsedRealtime() - startedAt, param);
        RecordCallback<RecordResult> callback = resultCallback;
        startedAt = -1;
        resultCallback = null;
        callback.onResult(result, null);
    }

    private static RecordException recording() {
        return new RecordException(1, "a recording is running");
    }
}
