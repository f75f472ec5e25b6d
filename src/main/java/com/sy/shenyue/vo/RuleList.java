/*
 * Wraps one list of SincereRuleInfo entries.
 */
package com.sy.shenyue.vo;

import java.util.List;

/**
 * 规则列表信息
 */
public class RuleList extends BaseResponse<RuleList> {
    /**
     * Package-private rather than private, so classes in this package can read or replace it
     * without using the setter.
     */
    List<SincereRuleInfo> ruleList;

    public List<SincereRuleInfo> getRuleList() {
        return ruleList;
    }

    public void setRuleList(List<SincereRuleInfo> ruleList) {
        this.ruleList = ruleList;
    }

}
