/*
 * Holds a set of user settings as nine strings, from uid to updateTime. It is Serializable so it
 * can be written out with Java serialization, and it does no checking or conversion of its own.
 */
package com.sy.shenyue.vo;

import java.io.Serializable;

public class UserSetting implements Serializable {
    private String uid;
    /**
     * Every setting, including on/off ones such as notDisturb, voice and vibration, is a String
     * rather than a boolean. Callers therefore compare string values and must handle null, which
     * is what any field holds until it is set.
     */
    private String notDisturb;
    private String voice;//是否开启声音
    private String vibration;//是否开启震动
    /**
     * message, gift and engagement are likewise free strings; no allowed set of values is enforced
     * here, so any value a caller sets is kept as is.
     */
    private String message;//消息启动方式
    private String gift;//礼物启动方式
    private String engagement;//邀约启动方式
    private String privacy;//个人隐私
    /**
     * A plain String with no parsing here, so ordering or comparing update times is up to the
     * caller.
     */
    private String updateTime;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNotDisturb() {
        return notDisturb;
    }

    public void setNotDisturb(String notDisturb) {
        this.notDisturb = notDisturb;
    }

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public String getVibration() {
        return vibration;
    }

    public void setVibration(String vibration) {
        this.vibration = vibration;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getGift() {
        return gift;
    }

    public void setGift(String gift) {
        this.gift = gift;
    }

    public String getEngagement() {
        return engagement;
    }

    public void setEngagement(String engagement) {
        this.engagement = engagement;
    }

    public String getPrivacy() {
        return privacy;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
