/*
 * Pairs a SystemMessageVo with the UserInfo of the other user, and is Serializable so it can be
 * written out with Java serialization.
 */
package com.sy.shenyue.vo;

import java.io.Serializable;

public class SayHelloMessageVo implements Serializable {
    /**
     * When these fields are non-null, Java serialization also needs SystemMessageVo and UserInfo
     * to be serializable; otherwise writing this object throws NotSerializableException.
     */
    private SystemMessageVo messageSystem;
    private UserInfo oppositeUser;

    public SystemMessageVo getMessageSystem() {
        return messageSystem;
    }

    public void setMessageSystem(SystemMessageVo messageSystem) {
        this.messageSystem = messageSystem;
    }

    public UserInfo getOppositeUser() {
        return oppositeUser;
    }

    public void setOppositeUser(UserInfo oppositeUser) {
        this.oppositeUser = oppositeUser;
    }
}
