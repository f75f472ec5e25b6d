/*
 * Pairs one OrderInfo with a display flag; both fields have package access, and display reads
 * false until it is set.
 */
package com.sy.shenyue.vo;

public class OrderDetailsInfo extends BaseResponse<OrderDetailsInfo> {
    boolean display;
    OrderInfo order;

    public boolean isDisplay() {
        return display;
    }

    public void setDisplay(boolean display) {
        this.display = display;
    }

    public OrderInfo getOrder() {
        return order;
    }

    public void setOrder(OrderInfo order) {
        this.order = order;
    }
}
