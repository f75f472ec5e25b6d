/*
 * Wraps one VideoConfigVo, held in the videoConfig field.
 */
package com.sy.shenyue.vo;

/**
 * 视频配置信息
 */
public class VideoConfigResponse extends BaseResponse<VideoConfigResponse> {
    /**
     * Null until set, so callers must check it before reading any of its settings.
     */
    private VideoConfigVo videoConfig;

    public VideoConfigVo getVideoConfig() {
        return videoConfig;
    }

    public void setVideoConfig(VideoConfigVo videoConfig) {
        this.videoConfig = videoConfig;
    }
}
