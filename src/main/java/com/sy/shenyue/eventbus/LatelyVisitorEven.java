package com.sy.shenyue.eventbus;

public class LatelyVisitorEven {
    private boolean latelyVisitor;

    public LatelyVisitorEven(boolean latelyVisitor) {
        this.latelyVisitor = latelyVisitor;
    }

    public boolean isLatelyVisitor() {
        return latelyVisitor;
    }
}
