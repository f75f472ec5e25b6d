/*
 * Server reply holding a list of keyword strings, null when absent.
 */
package com.sy.shenyue.vo;

import java.util.List;

public class SearchHotWordsResponse extends BaseResponse<SearchHotWordsResponse> {
    private List<String> keywordList;

    public List<String> getKeywordList() {
        return keywordList;
    }
}
