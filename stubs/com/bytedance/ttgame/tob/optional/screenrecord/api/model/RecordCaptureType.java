// Stand-in for the Douyin game SDK's screen record model. How the recorder captures.
package com.bytedance.ttgame.tob.optional.screenrecord.api.model;

public enum RecordCaptureType {
    AndroidScreenCapture, GameEngineCapture
}
