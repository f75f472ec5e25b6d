/*
 * Response envelope with itself as payload, carrying a list of evaluations and a list of user
 * tags.
 */
package com.sy.shenyue.vo;

import java.util.List;

public class EvaluateList extends BaseResponse<EvaluateList> {
    private List<PersonalCommentInfo> evaluateList;
    private List<UserTag> userTagList;

    public List<PersonalCommentInfo> getEvaluateList() {
        return evaluateList;
    }

    public List<UserTag> getUserTagList() {
        return userTagList;
    }
}
