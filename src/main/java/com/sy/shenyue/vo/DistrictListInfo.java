/*
 * Response holding a public districtList of District records, each with five public strings for
 * its codes and names.
 */
package com.sy.shenyue.vo;

import java.io.Serializable;
import java.util.List;

public class DistrictListInfo extends BaseResponse<DistrictListInfo> implements Serializable {

    public List<District> districtList;

    /**
     * Inner and not static, so each District needs an enclosing DistrictListInfo instance and
     * holds a hidden reference to it.
     */
    public class District implements Serializable {
        public String padcode;
        public String citycode;
        public String name;
        public String adcode;
        public String districtName;
    }
}
