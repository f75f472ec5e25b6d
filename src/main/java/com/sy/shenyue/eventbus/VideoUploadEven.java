package com.sy.shenyue.eventbus;

public class VideoUploadEven {
    private boolean uploadPending;
    private boolean uploadReady;
    private String videoDesc;
    private String videoPath;
    private String imagePath;
    private String coverPath;
    private String videoTitle;

    public VideoUploadEven(boolean uploadPending, boolean uploadReady, String videoDesc, String videoPath, String imagePath, String coverPath, String videoTitle) {
        this.uploadPending = uploadPending;
        this.uploadReady = uploadReady;
        this.videoDesc = videoDesc;
        this.videoPath = videoPath;
        this.imagePath = imagePath;
        this.coverPath = coverPath;
        this.videoTitle = videoTitle;
    }

    public boolean isUploadPending() {
        return uploadPending;
    }

    public boolean isUploadReady() {
        return uploadReady;
    }

    public String getVideoDesc() {
        return videoDesc;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public String getVideoTitle() {
        return videoTitle;
    }
}
