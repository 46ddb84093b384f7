// Stand-in for the Douyin game SDK's screen record model. Who starts and stops a recording: the game (AutoRecord) or the player through the record bubble (FreeRecord).
package com.bytedance.ttgame.tob.optional.screenrecord.api.model;

public enum RecordStrategyType {
    AutoRecord, FreeRecord
}
