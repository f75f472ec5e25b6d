/*
 * One day of a sign-in record: a day number, whether that day is signed in, and a toDay string
 * that can be set but has no getter.
 */
package com.sy.shenyue.vo;

public class SignInRecordVO {
    private String dayNum;
    private boolean signIn;
    private String toDay;

    public String getDayNum() {
        return dayNum;
    }

    public void setDayNum(String dayNum) {
        this.dayNum = dayNum;
    }

    public boolean isSignIn() {
        return signIn;
    }

    public void setSignIn(boolean signIn) {
        this.signIn = signIn;
    }

    public void setToDay(String toDay) {
        this.toDay = toDay;
    }
}
