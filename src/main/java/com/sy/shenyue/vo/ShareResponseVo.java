/*
 * Carries a single shareImageUrl string.
 */
package com.sy.shenyue.vo;

/**
 * 分享返回的结果
 */
public class ShareResponseVo extends BaseResponse<ShareResponseVo> {

    /**
     * Null until set, so a caller loading the image should check for null or empty first.
     */
    private String shareImageUrl;

    public String getShareImageUrl() {
        return shareImageUrl;
    }

    public void setShareImageUrl(String shareImageUrl) {
        this.shareImageUrl = shareImageUrl;
    }

}
