/*
 * Callbacks for AppDataLoadAsyncTask: onBackground runs off the main thread, and the others run on
 * it.
 */
package com.sy.shenyue.async;

import android.os.Message;

public interface ExecuteListener {
    void onStart(Message msg);

    Message onBackground(Message firstMessage, Message secondMessage,Message requestMessage);

    void onSuccess(Message msg);

    void onFailure(Message msg);

    void onFinished(Message msg);
}
