// Stand-in for the Douyin game SDK's share target.
package com.bytedance.ttgame.tob.optional.share.api;

public enum TTShareItemType {
    DY
}
