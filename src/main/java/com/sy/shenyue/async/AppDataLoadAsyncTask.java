/*
 * Runs one background job for an ExecuteListener and reports the result on the main thread.
 * onStart fires before the work starts. runTask gives the listener two pooled messages tagged 100
 * and 200, plus the request. The message it returns goes to onSuccess when its what is 200,
 * otherwise to onFailure, and onFinished follows either one.
 */
package com.sy.shenyue.async;

import android.os.AsyncTask;
import android.os.Message;

import java.lang.ref.WeakReference;

public class AppDataLoadAsyncTask extends AsyncTask<Void, Void, Message> {

    /**
     * Held weakly so a running task does not keep the listener alive; once the listener is
     * collected, no callbacks run.
     */
    private WeakReference<ExecuteListener> listenerRef;

    private Message firstMessage;
    private Message secondMessage;
    private Message requestMessage;

    public AppDataLoadAsyncTask(ExecuteListener listener, Message requestMessage) {
        this.listenerRef = new WeakReference<ExecuteListener>(listener);
        this.requestMessage = requestMessage;

    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        ExecuteListener listener = listenerRef.get();
        if (listener != null) {
            listener.onStart(requestMessage);
        }
    }

    @Override
    protected Message doInBackground(Void... params) {
       return runTask(params);
    }

    @Override
    protected void onPostExecute(Message msg) {
        dispatchResult(msg);
    }


    protected Message runTask(Void... params) {
        ExecuteListener listener = listenerRef.get();
        // With no listener there is no work and a null result, which dispatchResult skips.
        if (listener == null) {
            return null;
        }
        firstMessage = Message.obtain();
        firstMessage.what = 100;
        secondMessage = Message.obtain();
        secondMessage.what = 200;
        return  listener.onBackground(firstMessage, secondMessage, requestMessage);
    }

    protected void dispatchResult(Message msg) {
        super.onPostExecute(msg);
        ExecuteListener listener = listenerRef.get();
        if (listener != null && msg != null) {
            // Only what == 200 counts as success; returning firstMessage or any other code goes to
            // onFailure.
            if (msg.what == 200) {
                listener.onSuccess(msg);
            } else {
                listener.onFailure(msg);
            }
            listener.onFinished(msg);
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        listenerRef = null;
    }
}
