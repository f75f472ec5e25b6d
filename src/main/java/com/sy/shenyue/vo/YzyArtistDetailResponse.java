/*
 * Response that pairs one YzyAgentVo with one YzyStarVo; both start null and are only stored and
 * returned, never checked.
 */
package com.sy.shenyue.vo;

public class YzyArtistDetailResponse extends BaseResponse<YzyArtistDetailResponse> {

	private YzyAgentVo agent;
	private YzyStarVo star;

	public YzyAgentVo getAgent() {
		return agent;
	}

	public void setAgent(YzyAgentVo agent) {
		this.agent = agent;
	}

	public YzyStarVo getStar() {
		return star;
	}

	public void setStar(YzyStarVo star) {
		this.star = star;
	}
}
