/*
 * Describes sign-in state: a list of SignInRecordVO entries, total and consecutive counts, a uid,
 * a day string, a flag for today, fastDayOfWeekNum and a repair count. It performs no logic; each
 * field is read and written only through its own accessor pair, and any String or List is null
 * until set.
 */
package com.sy.shenyue.vo;

import java.util.List;

/**
 * 签到对象
 */
public class SignInVO {

    private List<SignInRecordVO> signInRecordVOList;
    /**
     * sumSignIn and continuitySignIn are Strings, so comparing or adding them needs parsing and a
     * null check first.
     */
    private String sumSignIn;//总签到次数
    private String continuitySignIn;//连续签到次数
    private String uid;
    private String toDay;
    /**
     * A primitive boolean, so it reads false until set, and that cannot be told apart from an
     * explicit false.
     */
    private boolean toDayIsSignIn;//是否签到了


    /**
     * The field and its accessors use the spelling fastDayOfWeekNum, so any lookup by name must
     * use that exact spelling.
     */
    private String fastDayOfWeekNum;
    /**
     * Also a String; callers that count down remaining repairs must parse it and handle null.
     */
    private String repairCount;//补签次数

    public String getRepairCount() {
        return repairCount;
    }

    public void setRepairCount(String repairCount) {
        this.repairCount = repairCount;
    }

    public String getFastDayOfWeekNum() {
        return fastDayOfWeekNum;
    }

    public void setFastDayOfWeekNum(String fastDayOfWeekNum) {
        this.fastDayOfWeekNum = fastDayOfWeekNum;
    }

    public boolean isToDayIsSignIn() {
        return toDayIsSignIn;
    }

    public void setToDayIsSignIn(boolean toDayIsSignIn) {
        this.toDayIsSignIn = toDayIsSignIn;
    }

    public String getToDay() {
        return toDay;
    }

    public void setToDay(String toDay) {
        this.toDay = toDay;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSumSignIn() {
        return sumSignIn;
    }

    public void setSumSignIn(String sumSignIn) {
        this.sumSignIn = sumSignIn;
    }

    public String getContinuitySignIn() {
        return continuitySignIn;
    }

    public void setContinuitySignIn(String continuitySignIn) {
        this.continuitySignIn = continuitySignIn;
    }

    public List<SignInRecordVO> getSignInRecordVOList() {
        return signInRecordVOList;
    }

    public void setSignInRecordVOList(List<SignInRecordVO> signInRecordVOList) {
        this.signInRecordVOList = signInRecordVOList;
    }
}
