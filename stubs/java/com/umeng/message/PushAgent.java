// Stand-in for Umeng push: there is no push server here. Registering hands out a random device
// token (kept for the process), aliases are bound locally, and no message ever arrives.
package com.umeng.message;

import android.content.Context;
import android.text.TextUtils;

import com.taobao.accs.ACCSManager;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class PushAgent {
    private static PushAgent instance;

    private final Map<String, String> aliases = new HashMap<>();
    private String deviceToken;
    private UmengMessageHandler messageHandler;

    private PushAgent() {
    }

    /** The push channel keeps the application context, as the real one does through ACCS. */
    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
            ACCSManager.mContext = context.getApplicationContext();
        }
        return instance;
    }

    public void register(IUmengRegisterCallback callback) {
        if (deviceToken == null) {
            byte[] bytes = new byte[22];
            new SecureRandom().nextBytes(bytes);
            StringBuilder token = new StringBuilder();
            for (byte b : bytes) {
                token.append(String.format("%02x", b));
            }
            deviceToken = token.toString();
        }
        callback.onSuccess(deviceToken);
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public synchronized void addAlias(String alias, String type, UTrack.ICallBack callBack) {
        if (TextUtils.isEmpty(alias) || TextUtils.isEmpty(type)) {
            callBack.onMessage(false, "alias or type is empty");
            return;
        }
        aliases.put(type, alias);
        callBack.onMessage(true, "alias:" + alias);
    }

    public synchronized void removeAlias(String alias, String type, UTrack.ICallBack callBack) {
        if (TextUtils.isEmpty(alias) || TextUtils.isEmpty(type)) {
            callBack.onMessage(false, "alias or type is empty");
            return;
        }
        aliases.remove(type);
        callBack.onMessage(true, "alias:" + alias);
    }
}
