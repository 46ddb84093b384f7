// Stand-in for the Douyin game SDK's saved recording.
package com.bytedance.ttgame.tob.optional.screenrecord.api.model;

public class Video {
    private final String videoPath;
    private final String videoName;
    private final long videoSize;
    private final long recordTime;
    private final long videoDuration;

    public Video(String videoPath, String videoName, long videoSize, long recordTime, long videoDuration) {
        this.videoPath = videoPath;
        this.videoName = videoName;
        this.videoSize = videoSize;
        this.recordTime = recordTime;
        this.videoDuration = videoDuration;
    }

    public String getVideoPath() { return videoPath; }
    public String getVideoName() { return videoName; }
    /** Bytes of the file. */
    public long getVideoSize() { return videoSize; }
    /** When the recording began, in milliseconds since the epoch. */
    public long getRecordTime() { return recordTime; }
    /** Milliseconds. */
    public long getVideoDuration() { return videoDuration; }
}
