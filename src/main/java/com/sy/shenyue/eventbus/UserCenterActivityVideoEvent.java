package com.sy.shenyue.eventbus;

public class UserCenterActivityVideoEvent {
    private String filePath;
    private String coverPath;

    public UserCenterActivityVideoEvent(String filePath, String coverPath) {
        this.filePath = filePath;
        this.coverPath = coverPath;
    }

    public String getFilePath() {
        return filePath;
    }
}
