/*
 * Parses a result map into a status string plus the result and auth codes, which it extracts from
 * an ampersand-separated list. Each field stays null when its key is absent.
 */
package com.sy.shenyue.vo;

import java.util.Map;

public class AuthResult {
    private String resultStatus;
    private String resultCode;
    private String authCode;

    /**
     * The result value is a list of key=value pairs joined by '&'; removeBrackets strips the
     * quotes around each value.
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            // Pairs without '=' are skipped rather than failing.
            if (eq < 0) {
                continue;
            }
            String value = pair.substring(eq + 1);
            // A value of a single quote would make substring(1, 0) throw, so the length must
            // exceed 1. With quotes stripped, "200" becomes 200.
            if (removeBrackets && value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            String key = pair.substring(0, eq);
            // Other keys are ignored, and a repeated key keeps its last value.
            if ("result_code".equals(key)) {
                resultCode = value;
            } else if ("auth_code".equals(key)) {
                authCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
