// Stand-in for the Douyin game SDK's screen record callback: a result, or null and the exception.
package com.bytedance.ttgame.tob.optional.screenrecord.api;

public interface RecordCallback<T> {
    void onResult(T result, RecordException exception);
}
