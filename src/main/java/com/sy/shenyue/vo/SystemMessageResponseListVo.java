/*
 * Carries one list of SystemMessageResponseVo entries.
 */
package com.sy.shenyue.vo;

import java.util.List;

public class SystemMessageResponseListVo extends BaseResponse<SystemMessageResponseListVo> {

    private List<SystemMessageResponseVo> messageVOList;

    /**
     * The accessors are named systemMessageVOList, while the field is messageVOList, so a lookup
     * by name sees only one of the two.
     */
    public List<SystemMessageResponseVo> getSystemMessageVOList() {
        return messageVOList;
    }

    public void setSystemMessageVOList(List<SystemMessageResponseVo> messageVOList) {
        this.messageVOList = messageVOList;
    }
}
