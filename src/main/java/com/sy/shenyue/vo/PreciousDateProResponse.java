/*
 * Holds projectList, a list of PreciousDateProVo entries, which the getter returns by reference
 * and which is null until set.
 */
package com.sy.shenyue.vo;

import java.util.List;

public class PreciousDateProResponse extends BaseResponse<PreciousDateProResponse>{
    private List<PreciousDateProVo> projectList;

    public List<PreciousDateProVo> getProjectList() {
        return projectList;
    }

    public void setProjectList(List<PreciousDateProVo> projectList) {
        this.projectList = projectList;
    }
}
