package com.sy.shenyue.eventbus;

public class SincereScreenMsg {
    private String sortOrder;
    private String city;
    private String ageRange;
    private String industry;

    public SincereScreenMsg(String sortOrder, String city, String ageRange, String industry) {
        this.sortOrder = sortOrder;
        this.city = city;
        this.ageRange = ageRange;
        this.industry = industry;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public String getCity() {
        return city;
    }

    public String getAgeRange() {
        return ageRange;
    }

    public String getIndustry() {
        return industry;
    }
}
