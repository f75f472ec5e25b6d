/*
 * Stand-in for the Tencent IM SDK: profile of a user.
 */
package com.tencent.imsdk;

/**
 * Only three fields; the SDK's also has gender, birthday.
 */
public class TIMUserProfile {
    private final String identifier;
    String nickName = "";
    String faceUrl = "";
    String selfSignature = "";

    TIMUserProfile(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getSelfSignature() {
        return selfSignature;
    }
}
