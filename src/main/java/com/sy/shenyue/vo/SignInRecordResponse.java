/*
 * Wraps a single SignInVO, which holds the sign-in record list and counters.
 */
package com.sy.shenyue.vo;

/**
 * 签到总对象
 */
public class SignInRecordResponse extends BaseResponse<SignInRecordResponse> {

    private SignInVO signInVO;

    public SignInVO getSignInVO() {
        return signInVO;
    }

    public void setSignInVO(SignInVO signInVO) {
        this.signInVO = signInVO;
    }
}
