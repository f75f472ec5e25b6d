/*
 * Response envelope with itself as payload, adding a separate message field.
 */
package com.sy.shenyue.vo;

public class OrderBad extends BaseResponse<OrderBad> {
    private String message;

    public String getMessage() {
        return message;
    }
}
