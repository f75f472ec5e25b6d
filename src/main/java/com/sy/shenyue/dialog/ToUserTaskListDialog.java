/*
 * Full-screen dialog that lists tasks in a RecyclerView. Tapping an item opens the detail screen
 * matching the task's type and closes the dialog, and tapping the lyTop view or outside closes it
 * too. The list is handed over once through adapter.setNewData, and the click handler reads items
 * back from the adapter's data by position.
 */
package com.sy.shenyue.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.alone.AloneDetailsActivity;
import com.sy.shenyue.activity.onetouch.OneTouchDetailsActivity;
import com.sy.shenyue.activity.precious.PreciousDetailsActivity;
import com.sy.shenyue.activity.sincere.SincereDetailsActivity;
import com.sy.shenyue.adapter.ToUserDialogTaskListAdapter;
import com.sy.shenyue.utils.PxToDp;
import com.sy.shenyue.vo.MyTaskListVo;
import com.sy.shenyue.widget.SpaceItemDecoration;

import java.util.List;

public class ToUserTaskListDialog extends Dialog {

    private Context context;
    private Window window = null;

    private ToUserDialogTaskListAdapter adapter;

    RecyclerView recyclerView;

    /**
     * context must be an Activity, because the item handler casts it to apply the slide-in
     * transition after starting a screen.
     */
    public ToUserTaskListDialog(final Context context, List<MyTaskListVo> list) {
        super(context, R.style.dialog);

        this.context = context;
        setContentView(R.layout.dialog_task_list);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        this.setCanceledOnTouchOutside(true);// 点击屏幕任何区域窗口关闭
        this.setCancelable(true);

        adapter = new ToUserDialogTaskListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // Items are spaced by 5 dp, converted to pixels for this device, in the transparent color.
        recyclerView.addItemDecoration(new SpaceItemDecoration(context, R.color.transparent_default
                , PxToDp.dpToPx(context, 5.0F)));
        adapter.setNewData(list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type "0" opens SincereDetailsActivity and "1" opens PreciousDetailsActivity,
                // both with taskId and userId extras. "2" opens OneTouchDetailsActivity and passes
                // the user id under "toUid" instead. "3" opens AloneDetailsActivity with taskId
                // only. Types "0" to "2" read getUserInfo().getId(), so those items need user
                // info, and any other type starts nothing.
                MyTaskListVo taskListVo = ToUserTaskListDialog.this.adapter.getData().get(position);
                if ("0".equals(ToUserTaskListDialog.this.adapter.getData().get(position).getType())) {
                    Intent intent = new Intent(context,SincereDetailsActivity.class);
                    intent.putExtra("taskId", taskListVo.getDynamicId());
                    intent.putExtra("userId", taskListVo.getUserInfo().getId());
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(
                            R.anim.activity_open_in_from_right, R.anim.activity_open_out_from_right);
                }else if ("1".equals(ToUserTaskListDialog.this.adapter.getData().get(position).getType())) {
                    Intent intent = new Intent(context,PreciousDetailsActivity.class);
                    intent.putExtra("taskId", taskListVo.getDynamicId());
                    intent.putExtra("userId", taskListVo.getUserInfo().getId());
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(
                            R.anim.activity_open_in_from_right, R.anim.activity_open_out_from_right);
                }else if ("2".equals(ToUserTaskListDialog.this.adapter.getData().get(position).getType())) {
                    Intent intent = new Intent(context,OneTouchDetailsActivity.class);
                    intent.putExtra("taskId", taskListVo.getDynamicId());
                    intent.putExtra("toUid", taskListVo.getUserInfo().getId());
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(
                            R.anim.activity_open_in_from_right, R.anim.activity_open_out_from_right);
                }else if ("3".equals(ToUserTaskListDialog.this.adapter.getData().get(position).getType())) {
                    Intent intent = new Intent(context,AloneDetailsActivity.class);
                    intent.putExtra("taskId", taskListVo.getDynamicId());
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(
                            R.anim.activity_open_in_from_right, R.anim.activity_open_out_from_right);
                }
                // Runs for every tap, whether a type matched or not, after any screen is started.
                dismiss();
            }
        });

        // Tapping the lyTop view closes the dialog, in addition to the outside touches enabled
        // above.
        findViewById(R.id.lyTop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
