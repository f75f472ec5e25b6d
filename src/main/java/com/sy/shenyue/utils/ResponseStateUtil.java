package com.sy.shenyue.utils;

import android.os.Handler;
import android.os.Message;

import com.sy.shenyue.vo.BaseResponse;

/**
 * Judges a server reply: code 200 is good. Otherwise the handler, when given, gets a message
 * whose what is the reply code (500 for no reply) and whose obj is the server's text.
 */
public class ResponseStateUtil {

    public static final int CODE_SUCCESS = 200;
    public static final int CODE_NO_RESPONSE = 500;

    public static boolean judgeResponseState(BaseResponse response, Handler handler) {
        if (response != null && response.getCode() == CODE_SUCCESS) {
            return true;
        }
        if (handler != null) {
            Message msg = handler.obtainMessage(response == null ? CODE_NO_RESPONSE : response.getCode());
            msg.obj = response == null ? null : response.getMsg();
            handler.sendMessage(msg);
        }
        return false;
    }
}
