/*
 * Release description with download URL, update notes, type and display name, plus versionCode,
 * the only numeric field, so it compares as an int without parsing.
 */
package com.sy.shenyue.vo;

public class VersionVo {
    private String downloadUrl;
    private String type;
    private String updateLog;
    private int versionCode;
    private String versionName;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getType() {
        return type;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }
}
