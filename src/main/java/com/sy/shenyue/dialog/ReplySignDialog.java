/*
 * Bottom dialog that lists reply tags in a RecyclerView so the user can pick one and send it.
 * onCreate builds the list from the tags passed to the constructor. A row tap records that tag's
 * name and highlights the row through the adapter's selectedPosition. Send hands the recorded name
 * to the optional listener and closes, but only once a tag has been picked; cancel just closes.
 */
package com.sy.shenyue.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sy.shenyue.R;
import com.sy.shenyue.adapter.GiftReciveDialogAdapter;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.TagVo;

import java.util.List;

/**
 * 签收回复语选择对话框
 */
public class ReplySignDialog extends BottomDialog {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initRecyclerView reads rvGiftRecive, so the field must already be bound when it runs
        // after super.onCreate.
        initRecyclerView();
    }

    @InjectView(R.id.rvGiftRecive)
    RecyclerView rvGiftRecive;

    private GiftReciveDialogAdapter adapter;

    private List<TagVo> tags;

    private String selectedTagName;

    private Context context;

    private OnListener listener;


    public ReplySignDialog(Context context, List<TagVo> tags) {
        super(context);
        this.context = context;
        this.tags = tags;
    }

    private void initRecyclerView() {
        rvGiftRecive.setHasFixedSize(true);
        rvGiftRecive.setLayoutManager(new LinearLayoutManager(this.getContext()));
        adapter = new GiftReciveDialogAdapter();
        adapter.openLoadAnimation();
        adapter.setNewData(tags);
        rvGiftRecive.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's current data, so position indexes the list given to
                // setNewData.
                selectedTagName = ReplySignDialog.this.adapter.getData().get(position).getTagName();
                ReplySignDialog.this.adapter.selectedPosition = position;
                // A full refresh also redraws the previously highlighted row as unselected.
                ReplySignDialog.this.adapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick(R.id.tvCancel)
    void onCancelClick() {
        dismiss();
    }

    @OnClick(R.id.tvSend)
    void onSendClick() {
        // Null before any tap; a tag whose name is empty also counts as no choice, and a toast
        // asks the user to pick one.
        if (TextUtils.isEmpty(selectedTagName)) {
            ToastUtil.show(this.getContext(), "请选择签收回复语~");
        } else {
            if (listener != null) {
                listener.onTagChosen(selectedTagName);
            }
            // Dismisses only after a valid choice; with no listener set the choice is dropped, but
            // the dialog still closes.
            dismiss();
        }
    }

    public OnListener getListener() {
        return listener;
    }

    public void setListener(OnListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.reply_sign_dialog_layout;
    }

    public interface OnListener {
        public void onTagChosen(String message);
    }
}
