/*
 * File chat message wrapping a TIMMessage whose first element is a TIMFileElem, built either from
 * a received message or from a local path. showMessage shows the file name as plain text in the
 * bubble, the summary prefers the revoke text over a fixed file label, and save downloads the file
 * into the public Downloads directory unless a file with the same name is already there.
 */
package com.tencent.qcloud.timchat.model;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFileElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.timchat.MyApplication;
import com.tencent.qcloud.timchat.R;
import com.tencent.qcloud.timchat.adapters.ChatAdapter;
import com.tencent.qcloud.timchat.utils.FileUtil;

/**
 * 文件消息
 */
public class FileMessage extends Message {


    public FileMessage(TIMMessage message) {
        this.message = message;
    }

    public FileMessage(String path) {
        message = new TIMMessage();

        TIMFileElem elem = new TIMFileElem();
        elem.setPath(path);
        // The name is the part after the last "/": "/sdcard/docs/b.pdf" gives "b.pdf", and a path
        // with no "/" gives lastIndexOf -1, so the whole path is kept.
        elem.setFileName(path.substring(path.lastIndexOf("/") + 1));
        message.addElement(elem);
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {

        clearView(viewHolder);
        if (checkRevoke(viewHolder)) return;
        // Precondition: element 0 must be a TIMFileElem, or the cast fails.
        TIMFileElem e = (TIMFileElem) message.getElement(0);

        TextView textView = new TextView(MyApplication.getContext());
        textView.setTextSize(18);
        // Text is white for the user's own messages and black for received ones.
        textView.setTextColor(MyApplication.getContext().getResources().getColor(isSelf() ? R.color.white : R.color.black));
        textView.setText(e.getFileName());

        getBubbleView(viewHolder).addView(textView);
        showStatus(viewHolder);
    }


    @Override
    public String getSummary() {
        String revokeSummary = getRevokeSummary();
        // A revoked message returns the revoke text instead of the file label.
        if (revokeSummary != null) return revokeSummary;
        return MyApplication.getContext().getString(R.string.summary_file);
    }


    @Override
    public void save() {
        if (message == null) return;
        TIMFileElem e = (TIMFileElem) message.getElement(0);
        // Only the last "/" segment of the stored name is kept, so "dir/x.txt" is saved as
        // "x.txt"; a name without "/" is used as is.
        String[] filenames = e.getFileName().split("/");
        String filename = filenames[filenames.length - 1];
        // An existing file of the same name in Downloads stops the save with a toast, so an
        // existing file is never overwritten.
        if (FileUtil.isFileExist(filename, Environment.DIRECTORY_DOWNLOADS)) {
            Toast.makeText(MyApplication.getContext(), MyApplication.getContext().getString(R.string.save_exist), Toast.LENGTH_SHORT).show();
            return;
        }
        // Downloads to the Downloads directory. Failures are only logged, and success gives no feedback
        // here.
        e.getToFile(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), filename).getPath(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.e("Message", "getFile failed. code: " + code + " errmsg: " + desc);
            }

            @Override
            public void onSuccess() {

            }
        });
    }
}
