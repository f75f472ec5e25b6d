/*
 * Response carrying a list of TagVo, exposed through one getter.
 */
package com.sy.shenyue.vo;

import java.util.List;

public class TagListResponse extends BaseResponse<TagListResponse> {
    private List<TagVo> tagList;

    public List<TagVo> getTagList() {
        return tagList;
    }
}
