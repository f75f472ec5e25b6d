package com.sy.shenyue.eventbus;

public class UserCenterVideoEvent {
    private String videoPath;
    private String thumbPath;

    public UserCenterVideoEvent(String videoPath, String thumbPath) {
        this.videoPath = videoPath;
        this.thumbPath = thumbPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getThumbPath() {
        return thumbPath;
    }
}
