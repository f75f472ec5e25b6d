/*
 * Settings screen for one chat partner, whose id arrives in the "toUid" extra. On creation it
 * reads the IM blacklist, sets the switch to whether toUid is on it, and attaches the change
 * listener one second later. Each toggle first updates the IM blacklist and, only after the SDK
 * reports success, tells the server. An SDK error flips the switch back through restoreSwitch. The
 * report row posts a chosen reason to the server, and the clear row deletes the local C2C messages
 * with toUid, then closes the screen with RESULT_OK.
 */
package com.sy.shenyue.activity.chat;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;

import butterknife.InjectView;
import butterknife.OnClick;

import com.suke.widget.SwitchButton;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.dialog.AccusationDialog;
import com.sy.shenyue.utils.LogUtil;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.BaseResponse;
import com.sy.shenyue.vo.UserAccountResponse;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.imsdk.ext.sns.TIMFriendResult;
import com.tencent.imsdk.ext.sns.TIMFriendshipManagerExt;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 说明：聊天更多
 */

public class ChatMoreActivity extends BaseActivity implements SwitchButton.OnCheckedChangeListener{


  /**
   * Partner id shared by every request on this screen. If the extra is absent it is null, and
   * applyBlackList then leaves the switch off.
   */
  String toUid;

  @InjectView(R.id.sbAddBlack)
  SwitchButton sbAddBlack;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    toUid = getIntent().getStringExtra("toUid");
    loadBlackList();
  }

  /**
   * Reads the IM blacklist to set the switch's starting state. On error a message is shown and the
   * switch is disabled, so it keeps its layout default and never gets a change listener.
   */
  void loadBlackList() {
    TIMFriendshipManagerExt.getInstance().getBlackList(new TIMValueCallBack<List<String>>() {
      @Override public void onError(int i, String s) {
        sbAddBlack.setEnabled(false);
        ToastUtil.show(ChatMoreActivity.this, "网络异常，请稍后重试");
      }

      @Override public void onSuccess(List<String> blackfriend_items) {
        applyBlackList(blackfriend_items);
      }
    });
  }

  /** 加载黑名单列表*/
  public void applyBlackList(List<String> blackfriend_items) {
    // Set to true if any entry equals toUid; a null list or a null toUid keeps it false. The loop
    // runs to the end rather than stopping at a match, so duplicate entries change nothing.
    // Example: list ["a","b"] with toUid "b" sets true, and the switch starts on.
    boolean findedPosition = false;
    if (blackfriend_items!=null){
      for (int i=0;i<blackfriend_items.size();i++){
        if (toUid!=null&&toUid.equals(blackfriend_items.get(i))){
          findedPosition=true;
        }
      }
    }

    // This runs while no change listener is attached, so setting the starting state sends no add
    // or remove request.
    sbAddBlack.setChecked(findedPosition);

    // 初始状态设置完成后再监听开关变化
    new Handler().postDelayed(new Runnable() {
      @Override public void run() {
        sbAddBlack.setOnCheckedChangeListener(ChatMoreActivity.this);
      }
    }, 1000);
  }

  /**
   * On adds toUid to the blacklist and off removes it. The switch is turned back if either IM
   * request fails.
   */
  @Override public void onCheckedChanged(SwitchButton view, boolean isChecked) {
    // Only the blacklist switch is handled; ids of other switches fall through and do nothing.
    switch (view.getId()) {
      case R.id.sbAddBlack:
        if (isChecked) {
          sbAddBlack.setChecked(true);
          addToBlackList();
        } else {
          sbAddBlack.setChecked(false);
          removeFromBlackList();
        }
        break;
    }
  }

  /**
   * The listener is detached while the switch is set back, so the revert does not call
   * onCheckedChanged and start the opposite request. Afterwards this activity is attached as the
   * listener again.
   */
  private void restoreSwitch(boolean checked) {
    sbAddBlack.setOnCheckedChangeListener(null);
    sbAddBlack.setChecked(checked);
    sbAddBlack.setOnCheckedChangeListener(this);
  }

  /** 加入黑名单*/
  void addToBlackList() {
    // The IM blacklist is updated first. The server is told only after the SDK reports success,
    // and on an SDK error the switch is turned back and a message is shown.
    ArrayList<String> strings = new ArrayList<>();
    // The IM call takes a list, so the single partner id is wrapped in a one-element list.
    strings.add(toUid);
    TIMFriendshipManagerExt.getInstance().addBlackList(strings, new TIMValueCallBack<List<TIMFriendResult>>() {
      @Override public void onSuccess(List<TIMFriendResult> timFriendResults) {
        handleAddResult(timFriendResults);
      }

      @Override public void onError(int i, String s) {
        // false because the add failed, so the switch again shows the partner as not blocked.
        restoreSwitch(false);
        ToastUtil.show(ChatMoreActivity.this, "网络异常，请稍后重试");
      }

      // The per-friend results are not inspected; any onSuccess counts as success and goes on to
      // the server call.
      private void handleAddResult(List<TIMFriendResult> timFriendResults) {
        LogUtil.debug("mine", "加入黑名单成功");
        sendBlackAdd();
      }
    });
  }


  /**
   * Same order as addToBlackList: IM removal first, then the server call only on
   * success.
   */
  void removeFromBlackList() {
    ArrayList<String> strings = new ArrayList<>();
    strings.add(toUid);
    TIMFriendshipManagerExt.getInstance().delBlackList(strings, new TIMValueCallBack<List<TIMFriendResult>>() {
      @Override public void onSuccess(List<TIMFriendResult> timFriendResults) {
        handleDelResult(timFriendResults);
      }

      @Override public void onError(int i, String s) {
        // true because the removal failed, so the switch again shows the partner as blocked.
        restoreSwitch(true);
        ToastUtil.show(ChatMoreActivity.this, "网络异常，请稍后重试");
      }

      private void handleDelResult(List<TIMFriendResult> timFriendResults) {
        LogUtil.debug("mine", "移除黑名单成功");
        sendBlackRemove();
      }
    });
  }

  @OnClick(R.id.rlReport)
  void showReportDialog() {

    // When the user picks a reason in the dialog, that text goes straight to reportUser.
    AccusationDialog dialog = new AccusationDialog(this);
    dialog.setListener(new AccusationDialog.OnListener() {
      @Override public void onReasonSelected(String reason) {
        reportUser(reason);
      }
    });
    dialog.show();
  }

  @OnClick(R.id.rlClear)
  void clearMessages() {
    // The negative button carries the confirm label and runs the delete, while the positive button
    // carries the cancel label and does nothing.
    new AlertDialog.Builder(this).setTitle("清空消息").setMessage("您确定要清空消息吗？")
        .setNegativeButton("确定", new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
            // Looks up the one-to-one conversation with toUid so that only the messages stored on
            // the device for it are removed.
            TIMConversation conversation =
                TIMManager.getInstance().getConversation(TIMConversationType.C2C, toUid);
            TIMConversationExt ext = new TIMConversationExt(conversation);
            ext.deleteLocalMessage(new TIMCallBack() {
              @Override public void onError(int i, String s) {
                ToastUtil.show(ChatMoreActivity.this, "网络异常，请稍后重试");
              }

              @Override public void onSuccess() {
                ToastUtil.show(ChatMoreActivity.this, "消息已清空");

                // The caller gets RESULT_OK with extra "is" = "ok", and this screen closes. If the
                // delete fails, the screen stays open and shows an error message.
                Intent intent = new Intent();
                intent.putExtra("is", "ok");
                setResult(RESULT_OK, intent);
                finish();
              }
            });
          }
        }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {

      }
    }).show();
  }

  /**
   * Shows the loading view and posts the current user's id, the fixed "2", the chosen reason and
   * toUid. Both callbacks hide the loading view. Body code 200 shows a success message, and any
   * other code shows the server's msg text. A non-successful HTTP status hides the loading view
   * and shows nothing.
   */
  void reportUser(String reason) {
    showLoadingView();
    Call<BaseResponse> reportCall = RetrofitHelper.getInstance()
        .getApi()
        .reportUser(mPrefManager.getUserId(), "2", reason, toUid);
    reportCall.enqueue(new Callback<BaseResponse>() {
      @Override public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        hidnLoadingView();
        if (response.isSuccessful()) {
          if (response.body().getCode() == 200) {
            ToastUtil.show(ChatMoreActivity.this, "举报成功");
          } else {
            ToastUtil.show(ChatMoreActivity.this, response.body().getMsg());
          }
        }
      }

      @Override public void onFailure(Call<BaseResponse> call, Throwable t) {
        hidnLoadingView();
        ToastUtil.show(ChatMoreActivity.this, "网络异常，请稍后重试");
      }
    });
  }


  /**
   * Both callbacks are empty, so the server's reply and any failure are not looked at, and the
   * switch keeps the state set by the IM call.
   */
  void sendBlackAdd() {
    Call<UserAccountResponse> blackCall = RetrofitHelper.getInstance().getApi().addImBlack(mPrefManager.getUserId(), toUid);
    blackCall.enqueue(new Callback<UserAccountResponse>() {
      @Override
      public void onResponse(Call<UserAccountResponse> call, Response<UserAccountResponse> response) {

      }

      @Override public void onFailure(Call<UserAccountResponse> call, Throwable t) {

      }
    });
  }

  /**
   * Like sendBlackAdd, the outcome is ignored and the switch is not changed here.
   */
  void sendBlackRemove() {
    Call<UserAccountResponse> blackCall = RetrofitHelper.getInstance().getApi().delImBlack(mPrefManager.getUserId(), toUid);
    blackCall.enqueue(new Callback<UserAccountResponse>() {
      @Override
      public void onResponse(Call<UserAccountResponse> call, Response<UserAccountResponse> response) {

      }

      @Override public void onFailure(Call<UserAccountResponse> call, Throwable t) {

      }
    });
  }

  @Override public int getLayoutId() {
    return R.layout.activity_chat_more;
  }

  @Override public String getTitleText() {
    return "更多";
  }
}
