/*
 * Holds giftBoxDOList, a list of OtherGiftItem entries, which its getter returns by reference and
 * which is null until set.
 */
package com.sy.shenyue.vo;

import java.util.List;

//我人礼盒和TA的礼盒
public class OtherGiftBoxResponse extends BaseResponse<OtherGiftBoxResponse> {
    private List<OtherGiftItem> giftBoxDOList;

    public List<OtherGiftItem> getGiftBoxDOList() {
        return giftBoxDOList;
    }

    public void setGiftBoxDOList(List<OtherGiftItem> giftBoxDOList) {
        this.giftBoxDOList = giftBoxDOList;
    }
}
