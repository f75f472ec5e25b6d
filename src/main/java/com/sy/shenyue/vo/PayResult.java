/*
 * Copies two entries out of a string map into fields, once, when the object is built.
 */
package com.sy.shenyue.vo;

import java.util.Map;

public class PayResult {
    private String resultStatus;
    private String result;

    /**
     * A missing key leaves its field null, and a null map throws NullPointerException.
     */
    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
