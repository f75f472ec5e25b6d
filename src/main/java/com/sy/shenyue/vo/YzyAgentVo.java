/*
 * Serializable holder for an agent's avatar, name and description strings, each reached through
 * its own getter and setter; every field starts null and no value is checked.
 */
package com.sy.shenyue.vo;

import java.io.Serializable;

public class YzyAgentVo implements Serializable {
	private String  agentAvatar;//经纪人头像
	private String  agentName;//经纪人姓名
	private String  agentDescr;//经纪人描述

	public String getAgentAvatar() {
		return agentAvatar;
	}

	public void setAgentAvatar(String agentAvatar) {
		this.agentAvatar = agentAvatar;
	}

	public String getAgentName() {
		return agentName;
	}

	public void setAgentName(String agentName) {
		this.agentName = agentName;
	}

	public String getAgentDescr() {
		return agentDescr;
	}

	public void setAgentDescr(String agentDescr) {
		this.agentDescr = agentDescr;
	}
}
