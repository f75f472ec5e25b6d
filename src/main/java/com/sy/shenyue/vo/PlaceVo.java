/*
 * Mutable, Serializable description of a place (name, address, phone, photo, rating and distance),
 * each a string with a plain getter and setter and no checks.
 */
package com.sy.shenyue.vo;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape; adding,
 * removing or renaming a field makes earlier serialized copies fail to load with
 * InvalidClassException.
 */
public class PlaceVo implements Serializable {
    private String address;
    /**
     * Distance and rating are text, so sorting on them compares strings, where "10" comes before
     * "9".
     */
    private String distance;
    private String name;
    private String photo;
    private String rating;
    private String tel;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
