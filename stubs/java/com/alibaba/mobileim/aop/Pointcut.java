// Stand-in for Alibaba IM SDK (com.alibaba.mobileim): the point of the chat UI that a
// customisation advice is bound to.
package com.alibaba.mobileim.aop;

public interface Pointcut {
}
