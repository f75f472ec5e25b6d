/*
 * Holds giftInfoList of GiftVo entries; the getter returns the stored list itself rather than a
 * copy.
 */
package com.sy.shenyue.vo;

import java.util.List;

public class GiftListResponse extends BaseResponse<GiftListResponse>{

    private List<GiftVo> giftInfoList;

    public List<GiftVo> getGiftInfoList() {
        return giftInfoList;
    }

    public void setGiftInfoList(List<GiftVo> giftInfoList) {
        this.giftInfoList = giftInfoList;
    }
}
