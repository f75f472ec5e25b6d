/*
 * Holds imBlackList, a list of BlackUserInfo entries; the getter hands back the stored list
 * itself, so edits by a caller change this object.
 */
package com.sy.shenyue.vo;

import java.util.List;

public class BlackListResponse extends BaseResponse<BlackListResponse> {
    private List<BlackUserInfo> imBlackList;

    public List<BlackUserInfo> getImBlackList() {
        return imBlackList;
    }

    public void setImBlackList(List<BlackUserInfo> imBlackList) {
        this.imBlackList = imBlackList;
    }
}
