/*
 * Pairs a SystemMessageVo with the other user's UserInfo and a separate avatar URL string.
 * SayHelloMessageVo has the same first two fields, but unlike that class this one is not
 * Serializable.
 */
package com.sy.shenyue.vo;

public class SystemMessageResponseVo {

    private SystemMessageVo messageSystem;
    private UserInfo oppositeUser;
    /**
     * Kept apart from oppositeUser, so setting one does not change the other.
     */
    private String messageAvatarUrl;

    public UserInfo getOppositeUser() {
        return oppositeUser;
    }

    public void setOppositeUser(UserInfo oppositeUser) {
        this.oppositeUser = oppositeUser;
    }

    public String getMessageAvatarUrl() {
        return messageAvatarUrl;
    }

    public void setMessageAvatarUrl(String messageAvatarUrl) {
        this.messageAvatarUrl = messageAvatarUrl;
    }

    public SystemMessageVo getMessageSystem() {
        return messageSystem;
    }

    public void setMessageSystem(SystemMessageVo messageSystem) {
        this.messageSystem = messageSystem;
    }
}
