/*
 * Carries a list of SelectObjVo entries plus four strings: createTime, peopleNum, place and
 * confirmNum. It is Serializable, so the whole response can be passed along with Java
 * serialization.
 */
package com.sy.shenyue.vo;

import java.io.Serializable;
import java.util.List;

public class SelectObjListResponse extends BaseResponse<SelectObjListResponse> implements Serializable {
    private String createTime;
    /**
     * peopleNum and confirmNum are Strings. Nothing here ties confirmNum to the size of
     * contactTaskConfirmList, so a caller should not assume the two match.
     */
    private String peopleNum;
    private String place;
    private String confirmNum;
    /**
     * Serializing this object also serializes this list, so SelectObjVo must be serializable
     * whenever the list holds entries.
     */
    private List<SelectObjVo> contactTaskConfirmList;

    public List<SelectObjVo> getContactTaskConfirmList() {
        return contactTaskConfirmList;
    }

    public void setContactTaskConfirmList(List<SelectObjVo> contactTaskConfirmList) {
        this.contactTaskConfirmList = contactTaskConfirmList;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getConfirmNum() {
        return confirmNum;
    }

    public void setConfirmNum(String confirmNum) {
        this.confirmNum = confirmNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPeopleNum() {
        return peopleNum;
    }

    public void setPeopleNum(String peopleNum) {
        this.peopleNum = peopleNum;
    }
}
