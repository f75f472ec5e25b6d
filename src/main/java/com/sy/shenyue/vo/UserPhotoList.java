/*
 * Response wrapping a list of UserPhoto entries, null until filled.
 */
package com.sy.shenyue.vo;

import java.util.List;

public class UserPhotoList extends BaseResponse<UserPhotoList> {
    private List<UserPhoto> userPhotoList;

    public List<UserPhoto> getUserPhotoList() {
        return userPhotoList;
    }
}
