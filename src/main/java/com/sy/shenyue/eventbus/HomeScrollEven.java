package com.sy.shenyue.eventbus;

public class HomeScrollEven {
    private boolean state;

    public HomeScrollEven(boolean state) {
        this.state = state;
    }
}
