/*
 * Shows a pending friend request's sender id and message, read from the intent extras "id" and
 * "word", and sends an accept or a refusal through FriendshipManagerPresenter when the matching
 * button reaches onClick. On success it returns RESULT_OK with a boolean "operate" extra and
 * finishes; on failure it shows a toast and stays open.
 */
package com.tencent.qcloud.timchat.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.sns.TIMFriendResult;
import com.tencent.qcloud.presentation.presenter.FriendshipManagerPresenter;
import com.tencent.qcloud.timchat.R;

/**
 * 好友申请处理
 */
public class FriendshipHandleActivity extends Activity implements View.OnClickListener {

    private String id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friendship_handle);

        // Kept in a field because onClick sends it with either request; a missing extra leaves it
        // null.
        id = getIntent().getStringExtra("id");
        TextView textName = (TextView) findViewById(R.id.name);
        textName.setText(id);

        String word = getIntent().getStringExtra("word");
        TextView textWord = (TextView) findViewById(R.id.word);
        textWord.setText(word);
    }

    @Override
    public void onClick(View v) {
        // Only the reject and agree ids do anything; any other view is ignored.
        switch(v.getId()){
            case R.id.btnReject:
                FriendshipManagerPresenter.refuseFriendRequest(id, new TIMValueCallBack<TIMFriendResult>() {
                    @Override
                    public void onError(int i, String s) {
                        Toast.makeText(FriendshipHandleActivity.this, getString(R.string.operate_fail), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(TIMFriendResult timFriendResult) {
                        // Both outcomes return RESULT_OK, so the "operate" extra alone tells a
                        // refusal (false) from an acceptance (true).
                        Intent intent = new Intent();
                        intent.putExtra("operate", false);
                        FriendshipHandleActivity.this.setResult(RESULT_OK,intent);
                        FriendshipHandleActivity.this.finish();
                    }
                });
                break;
            case R.id.btnAgree:
                FriendshipManagerPresenter.acceptFriendRequest(id, new TIMValueCallBack<TIMFriendResult>() {
                    @Override
                    public void onError(int i, String s) {
                        Toast.makeText(FriendshipHandleActivity.this, getString(R.string.operate_fail), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(TIMFriendResult timFriendResult) {
                        Intent intent = new Intent();
                        intent.putExtra("operate", true);
                        FriendshipHandleActivity.this.setResult(RESULT_OK,intent);
                        FriendshipHandleActivity.this.finish();
                    }
                });
                break;
        }
    }
}
