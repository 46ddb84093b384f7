// Stand-in for the Douyin game SDK's ended recording, which saveRecord turns into a Video.
package com.bytedance.ttgame.tob.optional.screenrecord.api;

public class RecordResult {
    /** When the recording began, in milliseconds since the epoch. */
    final long recordTime;
    /** Milliseconds. */
    final long duration;
    final RecordParam param;

    RecordResult(long recordTime, long duration, RecordParam param) {
        this.recordTime = recordTime;
        this.duration = duration;
        this.param = param;
    }
}
