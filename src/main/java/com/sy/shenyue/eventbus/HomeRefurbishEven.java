package com.sy.shenyue.eventbus;

public class HomeRefurbishEven {
}
