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

    public PreciousScreenMsg(String city, String age, String height, String income, String gender, String sort, String keyword, String tag, boolean showRecommend) {
        this.city = city;
        this.age = age;
        this.height = height;
        this.income = income;
        this.gender = gender;
        this.sort = sort;
        this.keyword = keyword;
        this.tag = tag;
        this.showRecommend = showRecommend;
    }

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
