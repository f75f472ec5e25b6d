/*
 * Response that wraps a list of ArtistImteVo entries under starList, stored and returned as given
 * and null until set.
 */
package com.sy.shenyue.vo;

import java.util.List;

public class YzyArtistListResponse extends BaseResponse<YzyArtistListResponse> {

	private List<ArtistImteVo> starList;

	public List<ArtistImteVo> getStarList() {
		return starList;
	}

	public void setStarList(List<ArtistImteVo> starList) {
		this.starList = starList;
	}
}
