// Stand-in for Alibaba IM SDK (com.alibaba.mobileim): base of the UI customisation advices.
package com.alibaba.mobileim.aop;

public abstract class BaseAdvice {
    protected final Pointcut pointcut;

    public BaseAdvice(Pointcut pointcut) {
        this.pointcut = pointcut;
    }
}
