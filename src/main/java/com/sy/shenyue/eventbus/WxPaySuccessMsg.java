package com.sy.shenyue.eventbus;

public class WxPaySuccessMsg {
}
