/*
 * Carries one string value, restTopCount.
 */
package com.sy.shenyue.vo;

/**
 * 刷新置顶个数
 */
public class RefreshLoginStatusResponse extends BaseResponse<RefreshLoginStatusResponse> {
    /**
     * A count held as a String, so callers must parse it and handle null.
     */
    private String restTopCount;

    public String getRestTopCount() {
        return restTopCount;
    }

    public void setRestTopCount(String restTopCount) {
        this.restTopCount = restTopCount;
    }
}
