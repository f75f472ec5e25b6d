package com.sy.shenyue.eventbus;

public class NoticeChildUpdataData {
    private String msg;

    public NoticeChildUpdataData(String msg) {
        this.msg = msg;
    }
}
