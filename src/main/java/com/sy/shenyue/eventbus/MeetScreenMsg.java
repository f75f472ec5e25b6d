package com.sy.shenyue.eventbus;

public class MeetScreenMsg {
    private String sex;
    private String area;
    private String age;
    private String height;

    public MeetScreenMsg(String sex, String area, String age, String height) {
        this.sex = sex;
        this.area = area;
        this.age = age;
        this.height = height;
    }

    public String getSex() {
        return sex;
    }

    public String getArea() {
        return area;
    }

    public String getAge() {
        return age;
    }

    public String getHeight() {
        return height;
    }
}
