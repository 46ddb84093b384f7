// Stand-in for the game SDK host's share request: what the game wants shared, and on which channel.
package com.netease.ntunisdk.base;

public class ShareInfo {
    public static final String TYPE_IMAGE = "TYPE_IMAGE";
    public static final String TYPE_VIDEO = "TYPE_VIDEO";
    public static final String TYPE_MINI_PROGRAM = "TYPE_MINI_PROGRAM";

    private String type;
    private String title;
    private String text;
    private String desc;
    private String image;
    private String videoUrl;
    private String link;
    private String tag;
    private String extJson;
    private int shareChannel;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public String getVideoUrl() { return videoUrl; }
    public void setVideoUrl(String videoUrl) { this.videoUrl = videoUrl; }
    public String getLink() { return link; }
    public void setLink(String link) { this.link = link; }
    public String getTag() { return tag; }
    public void setTag(String tag) { this.tag = tag; }
    public String getExtJson() { return extJson; }
    public void setExtJson(String extJson) { this.extJson = extJson; }
    public int getShareChannel() { return shareChannel; }
    public void setShareChannel(int shareChannel) { this.shareChannel = shareChannel; }
}
