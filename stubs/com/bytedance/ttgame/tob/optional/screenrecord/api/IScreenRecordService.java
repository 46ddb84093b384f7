// Stand-in for the Douyin game SDK's screen record service; StubScreenRecordService implements it.
package com.bytedance.ttgame.tob.optional.screenrecord.api;

import com.bytedance.ttgame.tob.optional.screenrecord.api.model.RecordStrategyType;
import com.bytedance.ttgame.tob.optional.screenrecord.api.model.Video;

import java.util.List;

public interface IScreenRecordService {
    boolean isSupportRecord();

    boolean isRecording();

    void setRecordStrategyType(RecordStrategyType type, RecordCallback<Boolean> callback);

    RecordStrategyType getRecordStrategyType();

    void setRecordParams(RecordParam param, RecordCallback<Boolean> callback);

    /** The callback gets the recording's result when it ends. */
    void startRecord(RecordCallback<RecordResult> callback);

    void stopRecord(RecordCallback<Boolean> callback);

    /** Shows the record bubble, through which the player records; the callback gets the result. */
    void showRecordBubbleV2(RecordCallback<RecordResult> callback);

    void hideRecordBubble(RecordCallback<Boolean> callback);

    /** Milliseconds since the running recording began, 0 when none runs. */
    long getRecordDuration();

    void saveRecord(RecordResult result, RecordCallback<Video> callback);

    void getRecordVideos(RecordCallback<List<Video>> callback);

    void deleteVideo(Video video, RecordCallback<Boolean> callback);
}
