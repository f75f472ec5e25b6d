/*
 * Carries one AliPicResponseVo result on top of BaseResponse, and result stays null until it is
 * set.
 */
package com.sy.shenyue.vo;

public class AliResponse extends BaseResponse<AliResponse> {
       private AliPicResponseVo result;

    public AliPicResponseVo getResult() {
        return result;
    }

    public void setResult(AliPicResponseVo result) {
        this.result = result;
    }
}
