/*
 * Response envelope with itself as payload, adding one order id.
 */
package com.sy.shenyue.vo;

public class AddSincereOrderResponse extends BaseResponse<AddSincereOrderResponse> {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
