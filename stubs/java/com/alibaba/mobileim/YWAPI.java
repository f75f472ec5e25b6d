// Stand-in for Alibaba IM SDK (com.alibaba.mobileim): its servers can't be had here; hands out one
// kit per account and app key.
package com.alibaba.mobileim;

import java.util.HashMap;
import java.util.Map;

public class YWAPI {
    private static final Map<String, YWIMKit> kits = new HashMap<>();

    public static synchronized YWIMKit getIMKitInstance(String userId, String appKey) {
        String key = userId + "/" + appKey;
        YWIMKit kit = kits.get(key);
        if (kit == null) {
            kit = new YWIMKit(userId, appKey);
            kits.put(key, kit);
        }
        return kit;
    }
}
