// Stand-in for the Douyin game SDK's kind of shared content.
package com.bytedance.ttgame.tob.optional.share.api;

public enum TTShareContentType {
    IMAGE, VIDEO, MINI_APP
}
