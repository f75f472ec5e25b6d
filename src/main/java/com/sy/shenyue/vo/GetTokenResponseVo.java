/*
 * Wraps one GetTokenDataResult in result on top of BaseResponse; result is null until it is set.
 */
package com.sy.shenyue.vo;

public class GetTokenResponseVo extends  BaseResponse<GetTokenResponseVo> {
private GetTokenDataResult result;

    public GetTokenDataResult getResult() {
        return result;
    }

    public void setResult(GetTokenDataResult result) {
        this.result = result;
    }
}
