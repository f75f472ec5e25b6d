/*
 * Holds an order id with two payment payloads, a string and a WXNeetVo; the class only reads them
 * and never assigns them.
 */
package com.sy.shenyue.vo;

public class OrderVo extends BaseResponse<OrderVo> {
    private String alipayInfo;
    private String orderId;
    private WXNeetVo wxMap;

    public String getAlipayInfo() {
        return alipayInfo;
    }

    public String getOrderId() {
        return orderId;
    }

    public WXNeetVo getWxMap() {
        return wxMap;
    }
}
