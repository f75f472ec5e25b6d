/*
 * Mutable day entry with a date, a day label and two flags, select and today, both false until
 * set; every field has a setter and none is checked.
 */
package com.sy.shenyue.vo;

public class SincereTimeVo {
    private String date;
    private String day;
    private boolean select;
    private boolean today;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isToday() {
        return today;
    }

    public void setToday(boolean today) {
        this.today = today;
    }
}
