/*
 * Response holding accountGoldFlowVOList, a list of GoldFlowVO records; the getter returns the
 * list as stored, and it is null until the setter runs.
 */
package com.sy.shenyue.vo;

import java.util.List;

public class GoldFlowListVO extends  BaseResponse<GoldFlowListVO> {
    private List<GoldFlowVO> accountGoldFlowVOList;

    public List<GoldFlowVO> getAccountGoldFlowVOList() {
        return accountGoldFlowVOList;
    }

    public void setAccountGoldFlowVOList(List<GoldFlowVO> accountGoldFlowVOList) {
        this.accountGoldFlowVOList = accountGoldFlowVOList;
    }
}
