// Stand-in for the Douyin game SDK's screen record model. The recorder's quality.
package com.bytedance.ttgame.tob.optional.screenrecord.api.model;

public enum RecordQuality {
    HIGH, MEDIUM, LOW
}
