/*
 * A message whose only state is one private type string.
 */
package com.sy.shenyue.vo;

public class NewMessage {
    //消息类型：1系统消息2黄金到账、3订单消息(用作红点提醒)
    private String type;
}
