/*
 * Response holding accountMoneyFlowVOList of MoneyFlowVO records; the getter returns the stored
 * list, so edits by a caller change this response.
 */
package com.sy.shenyue.vo;

import java.util.List;

public class MoneyFlowListVO extends BaseResponse<MoneyFlowListVO> {
    private List<MoneyFlowVO> accountMoneyFlowVOList;

    public List<MoneyFlowVO> getAccountMoneyFlowVOList() {
        return accountMoneyFlowVOList;
    }

    public void setAccountMoneyFlowVOList(List<MoneyFlowVO> accountMoneyFlowVOList) {
        this.accountMoneyFlowVOList = accountMoneyFlowVOList;
    }
}
