// Stand-in for the Douyin game SDK's share request.
package com.bytedance.ttgame.tob.optional.share.api;

import com.bytedance.ttgame.tob.optional.share.api.callback.TTShareEventCallback;

import java.util.ArrayList;

import org.json.JSONObject;

public class TTShareModel {
    String title;
    String text;
    ArrayList<String> imageList;
    ArrayList<String> videoList;
    ArrayList<String> hashTagList;
    TTShareItemType shareType;
    TTShareContentType shareContentType;
    JSONObject gameExtra;
    TTDYMicroAppInfo microAppInfo;
    TTShareEventCallback eventCallback;

    public static class Builder {
        private final TTShareModel model = new TTShareModel();

        public Builder setTitle(String title) {
            model.title = title;
            return this;
        }

        public Builder setText(String text) {
            model.text = text;
            return this;
        }

        public Builder setImageList(ArrayList<String> imageList) {
            model.imageList = imageList;
            return this;
        }

        public Builder setVideoList(ArrayList<String> videoList) {
            model.videoList = videoList;
            return this;
        }

        public Builder setHashTagList(ArrayList<String> hashTagList) {
            model.hashTagList = hashTagList;
            return this;
        }

        public Builder setShareType(TTShareItemType shareType) {
            model.shareType = shareType;
            return this;
        }

        public Builder setShareContentType(TTShareContentType shareContentType) {
            model.shareContentType = shareContentType;
            return this;
        }

        public Builder setGameExtra(JSONObject gameExtra) {
            model.gameExtra = gameExtra;
            return this;
        }

        public Builder setMicroAppInfo(TTDYMicroAppInfo microAppInfo) {
            model.microAppInfo = microAppInfo;
            return this;
        }

        public Builder setEventCallBack(TTShareEventCallback eventCallback) {
            model.eventCallback = eventCallback;
            return this;
        }

        public TTShareModel build() {
            return model;
        }
    }
}
