// Stand-in for Alibaba IM SDK (com.alibaba.mobileim): an IM account.
package com.alibaba.mobileim.contact;

public interface IYWContact {
    String getUserId();
}
