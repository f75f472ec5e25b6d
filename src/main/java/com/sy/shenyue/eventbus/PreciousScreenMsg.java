package com.sy.shenyue.eventbus;

public class PreciousScreenMsg {
    private String city;
    private String age;
    private String height;
    private String income;
    private String gender;
    private String sort;
    private String keyword;
    private String tag;
    private boolean showRecommend;

    public String getCity() {
        return city;
    }

    public String getAge() {
        return age;
    }

    public String getHeight() {
        return height;
    }

    public String getIncome() {
        return income;
    }

    public String getGender() {
        return gender;
    }

    public String getSort() {
        return sort;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getTag() {
        return tag;
    }

    public boolean isShowRecommend() {
        return showRecommend;
    }
}
