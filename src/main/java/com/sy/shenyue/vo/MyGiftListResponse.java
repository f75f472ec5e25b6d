/*
 * Holds myReceiveGiftVOList, a list of MyGetGiftVo entries on top of BaseResponse, returned as
 * stored and null until set.
 */
package com.sy.shenyue.vo;

import java.util.List;

public class MyGiftListResponse extends BaseResponse<MyGiftListResponse> {
    private List<MyGetGiftVo> myReceiveGiftVOList;

    public List<MyGetGiftVo> getMyReceiveGiftVOList() {
        return myReceiveGiftVOList;
    }

    public void setMyReceiveGiftVOList(List<MyGetGiftVo> myReceiveGiftVOList) {
        this.myReceiveGiftVOList = myReceiveGiftVOList;
    }
}
