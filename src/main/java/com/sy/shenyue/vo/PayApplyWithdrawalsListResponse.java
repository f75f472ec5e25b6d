/*
 * Holds payApplyWithdrawalsList, a list of PayApplyWithdrawals records on top of BaseResponse; the
 * getter returns the stored list itself, so changes made by a caller show in this response.
 */
package com.sy.shenyue.vo;

import java.util.List;

public class PayApplyWithdrawalsListResponse extends BaseResponse<PayApplyWithdrawalsListResponse>{
    private  List<PayApplyWithdrawals> payApplyWithdrawalsList;

    public List<PayApplyWithdrawals> getPayApplyWithdrawalsList() {
        return payApplyWithdrawalsList;
    }

    public void setPayApplyWithdrawalsList(List<PayApplyWithdrawals> payApplyWithdrawalsList) {
        this.payApplyWithdrawalsList = payApplyWithdrawalsList;
    }
}
