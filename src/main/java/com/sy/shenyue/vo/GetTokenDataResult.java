/*
 * Serializable holder for a status string plus four credential strings: AccessKeyId,
 * AccessKeySecret, SecurityToken and Expiration. It does no parsing or checks, and Expiration
 * stays a raw string.
 */
package com.sy.shenyue.vo;

import java.io.Serializable;

public class GetTokenDataResult implements Serializable{
    private String status;
    /**
     * These four fields start with a capital letter, so each setter assigns the field without
     * this; the field and its parameter differ only in case.
     */
    private String AccessKeyId;
    private String AccessKeySecret;
    private String SecurityToken;
    private String Expiration;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        AccessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        AccessKeySecret = accessKeySecret;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }

    public void setSecurityToken(String securityToken) {
        SecurityToken = securityToken;
    }

    public String getExpiration() {
        return Expiration;
    }

    public void setExpiration(String expiration) {
        Expiration = expiration;
    }
}
