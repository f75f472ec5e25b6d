/*
 * Wraps one VersionVo in the version field, which is null until set.
 */
package com.sy.shenyue.vo;

public class VersionVoResponse extends BaseResponse<VersionVoResponse> {

    private VersionVo version;

    public VersionVo getVersion() {
        return version;
    }

    public void setVersion(VersionVo version) {
        this.version = version;
    }
}
