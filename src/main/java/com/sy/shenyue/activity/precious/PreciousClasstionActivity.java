/*
 * Lets the user pick up to four date projects from two server-supplied groups and passes the picks
 * on to PreciousPullActivity. onCreate takes an earlier selection from the intent when from is 1
 * and starts getTask, whose background step fetches the project list. onSuccess sends each
 * nonempty group of type "1" or "2" to initDateItems or initDateItems2. Those append the group,
 * preselect items whose id matches the earlier selection, and build one tappable chip per item
 * through initDate or initDate2. Chip taps toggle membership in selectdateItems22, which ivSure
 * requires to be nonempty before moving on.
 */
package com.sy.shenyue.activity.precious;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.async.ExecuteListener;
import com.sy.shenyue.utils.PxToDp;
import com.sy.shenyue.utils.ResponseStateUtil;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.BaseResponse;
import com.sy.shenyue.vo.PreciousDateProResponse;
import com.sy.shenyue.vo.PreciousDateProVo;
import com.sy.shenyue.vo.ProjectVo;
import com.sy.shenyue.widget.XCFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PreciousClasstionActivity extends BaseActivity {
    @InjectView(R.id.xcfLy)
    XCFlowLayout xcfLy;
    @InjectView(R.id.xcfLy2)
    XCFlowLayout xcfLy2;
    @InjectView(R.id.llLife)
    LinearLayout llLife;
    @InjectView(R.id.llSkill)
    LinearLayout llSkill;
    @InjectView(R.id.tvLife)
    TextView tvLife;
    @InjectView(R.id.tvSkill)
    TextView tvSkill;

    /**
     * Holds the items of the type "1" group and is appended to on each load. The chip listeners
     * index into this list.
     */
    private List<ProjectVo> lifeDateItems = new ArrayList<>();
    /**
     * Holds the items of the type "2" group, playing the same role as lifeDateItems for the second
     * flow layout.
     */
    private List<ProjectVo> skillDateItems = new ArrayList<>();
    /**
     * Holds the earlier selection handed in by the caller. It is only read, to match ids when the
     * groups load, and stays empty unless the intent carries from = 1.
     */
    private List<ProjectVo> selectdateItems = new ArrayList<>();
    /**
     * Holds the live selection shared by both groups. Chip taps add to and remove from it, and
     * ivSure sends it on.
     */
    private List<ProjectVo> selectdateItems22 = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent extra replaces the empty list only when from is 1. Other callers start with
        // nothing preselected.
        if (getIntent() != null && 1 == getIntent().getIntExtra("from", 0)) {
            selectdateItems = (List<ProjectVo>) getIntent().getSerializableExtra("SelectdateItems");
        }
        // The sections are filled, titled and made visible only from getTask's success callback,
        // after the request completes.
        startAsyncTask(getTask, null);
    }

    @Override
    public boolean isActionBarVisible() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_precious_classtion;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @OnClick(R.id.ivCancle)
    void ivCancle() {
        finish();
    }

    @OnClick(R.id.ivSure)
    void ivSure() {
        // Refuses to continue with nothing picked, showing a prompt and staying on this screen.
        if (selectdateItems22 == null || selectdateItems22.isEmpty()) {
            ToastUtil.show(PreciousClasstionActivity.this, "请选择约会项目");
            return;
        }
        Intent it = new Intent(this, PreciousPullActivity.class);
        // Sends the list under the same SelectdateItems key that onCreate reads from its own
        // intent.
        it.putExtra("SelectdateItems", (Serializable) selectdateItems22);
        startActivityWithAnimation_FromRightEnter(it);
        // Finishes after starting the next screen, so backing out of that screen does not return
        // here.
        finish();
    }

    /**
     * Appends rather than replaces, so a second type "1" group adds its items to the first. For
     * each loaded item whose id equals an id in selectdateItems, the loaded object itself goes
     * into selectdateItems22, so later contains checks against the chip items find it. Example: an
     * earlier selection with ids 3 and 9, matched against loaded ids 1, 3 and 5, preselects one
     * chip, id 3.
     */
    private void initDateItems(List<ProjectVo> vos) {
        xcfLy.setHorizontalSpacing(PxToDp.dpToPx(PreciousClasstionActivity.this, 15));
        xcfLy.setVerticalSpacing(PxToDp.dpToPx(PreciousClasstionActivity.this, 15));
        for (int i = 0; i < vos.size(); i++) {
            lifeDateItems.add(vos.get(i));
        }
        for (int i = 0; i < lifeDateItems.size(); i++) {
            for (int j = 0; j < selectdateItems.size(); j++) {
                if (selectdateItems.get(j).getId().equals(lifeDateItems.get(i).getId())) {
                    selectdateItems22.add(lifeDateItems.get(i));
                }
            }
        }
        initDate(lifeDateItems);
    }

    /**
     * Does the same as initDateItems for the type "2" group, using xcfLy2 and skillDateItems.
     * Matches from both groups land in the one selectdateItems22.
     */
    private void initDateItems2(List<ProjectVo> vos) {
        xcfLy2.setHorizontalSpacing(PxToDp.dpToPx(PreciousClasstionActivity.this, 15));
        xcfLy2.setVerticalSpacing(PxToDp.dpToPx(PreciousClasstionActivity.this, 15));
        for (int i = 0; i < vos.size(); i++) {
            skillDateItems.add(vos.get(i));
        }
        for (int i = 0; i < skillDateItems.size(); i++) {
            for (int j = 0; j < selectdateItems.size(); j++) {
                if (selectdateItems.get(j).getId().equals(skillDateItems.get(i).getId())) {
                    selectdateItems22.add(skillDateItems.get(i));
                }
            }
        }
        initDate2(skillDateItems);
    }

    /**
     * Rebuilds every chip in xcfLy from dateItems. Items already in selectdateItems22 get a red
     * border and color c1, the others a gray border and c3. Each chip's tag is its index, which
     * its listener uses to find the item.
     */
    void initDate(final List<ProjectVo> dateItems) {
        if (dateItems != null) {
            final List<ProjectVo> arrayListCopy = new ArrayList<>(dateItems);
            xcfLy.removeAllViews();
            LinearLayout.LayoutParams itemParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The left and top margins are 5 raw pixels, while the other margins and the height
            // are converted from dp.
            itemParam.leftMargin = 5;
            itemParam.rightMargin = PxToDp.dpToPx(this, 15);
            itemParam.topMargin = 5;
            itemParam.bottomMargin = PxToDp.dpToPx(this, 30);
            itemParam.height = PxToDp.dpToPx(this, 30);
            for (int i = 0; i < arrayListCopy.size(); i++) {
                TextView tv = new TextView(this);
                tv.setText(arrayListCopy.get(i).getProjectName());
                tv.setTag(i);
                if (selectdateItems22.contains(arrayListCopy.get(i))) {
                    tv.setTextColor(ContextCompat.getColor(this, R.color.c1));
                    tv.setBackgroundResource(R.drawable.float_textview_red_border);
                    tv.setPadding(PxToDp.dpToPx(PreciousClasstionActivity.this, 15), 0, PxToDp.dpToPx(PreciousClasstionActivity.this, 15), 0);
                    tv.setGravity(Gravity.CENTER);
                } else {
                    tv.setTextColor(ContextCompat.getColor(this, R.color.c3));
                    tv.setBackgroundResource(R.drawable.float_textview_gray_border);
                    tv.setPadding(PxToDp.dpToPx(PreciousClasstionActivity.this, 15), 0, PxToDp.dpToPx(PreciousClasstionActivity.this, 15), 0);
                    tv.setGravity(Gravity.CENTER);
                }
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a selected chip always deselects it. Tapping an unselected chip
                        // adds it only while fewer than four items are selected across both
                        // groups; otherwise a toast is shown and the chip stays gray. Example:
                        // with 4 picked a fifth tap is refused, but deselecting one first frees a
                        // slot.
                        int position = (int) v.getTag();
                        if (selectdateItems22.contains(dateItems.get(position))) {
                            selectdateItems22.remove(dateItems.get(position));
                            ((TextView) v).setTextColor(ContextCompat.getColor(PreciousClasstionActivity.this, R.color.c3));
                            v.setBackgroundResource(R.drawable.float_textview_gray_border);
                            ((TextView) v).setPadding(PxToDp.dpToPx(PreciousClasstionActivity.this, 15), 0, PxToDp.dpToPx(PreciousClasstionActivity.this, 15), 0);
                            ((TextView) v).setGravity(Gravity.CENTER);
                        } else if (selectdateItems22.size() >= 4) {
                            ToastUtil.show(PreciousClasstionActivity.this, "只能选择4个标签哦~");
                        } else {
                            selectdateItems22.add(dateItems.get(position));
                            ((TextView) v).setTextColor(ContextCompat.getColor(PreciousClasstionActivity.this, R.color.c1));
                            v.setBackgroundResource(R.drawable.float_textview_red_border);
                            ((TextView) v).setPadding(PxToDp.dpToPx(PreciousClasstionActivity.this, 15), 0, PxToDp.dpToPx(PreciousClasstionActivity.this, 15), 0);
                            ((TextView) v).setGravity(Gravity.CENTER);
                        }
                    }
                });
                xcfLy.addView(tv, itemParam);
            }
        }
    }

    /**
     * Does the same as initDate but fills xcfLy2. Both share the four-item cap because they count
     * the same selectdateItems22.
     */
    void initDate2(final List<ProjectVo> dateItems) {
        if (dateItems != null) {
            final List<ProjectVo> arrayListCopy = new ArrayList<>(dateItems);
            xcfLy2.removeAllViews();
            LinearLayout.LayoutParams itemParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemParam.leftMargin = 5;
            itemParam.rightMargin = PxToDp.dpToPx(this, 15);
            itemParam.topMargin = 5;
            itemParam.bottomMargin = PxToDp.dpToPx(this, 30);
            itemParam.height = PxToDp.dpToPx(this, 30);
            for (int i = 0; i < arrayListCopy.size(); i++) {
                TextView tv = new TextView(this);
                tv.setText(arrayListCopy.get(i).getProjectName());
                tv.setTag(i);
                if (selectdateItems22.contains(arrayListCopy.get(i))) {
                    tv.setTextColor(ContextCompat.getColor(this, R.color.c1));
                    tv.setBackgroundResource(R.drawable.float_textview_red_border);
                    tv.setPadding(PxToDp.dpToPx(this, 15), 0, PxToDp.dpToPx(this, 15), 0);
                    tv.setGravity(Gravity.CENTER);
                } else {
                    tv.setTextColor(ContextCompat.getColor(this, R.color.c3));
                    tv.setBackgroundResource(R.drawable.float_textview_gray_border);
                    tv.setPadding(PxToDp.dpToPx(this, 15), 0, PxToDp.dpToPx(this, 15), 0);
                    tv.setGravity(Gravity.CENTER);
                }
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = (int) v.getTag();
                        if (selectdateItems22.contains(dateItems.get(position))) {
                            selectdateItems22.remove(dateItems.get(position));
                            ((TextView) v).setTextColor(ContextCompat.getColor(PreciousClasstionActivity.this, R.color.c3));
                            v.setBackgroundResource(R.drawable.float_textview_gray_border);
                            ((TextView) v).setPadding(PxToDp.dpToPx(PreciousClasstionActivity.this, 15), 0, PxToDp.dpToPx(PreciousClasstionActivity.this, 15), 0);
                            ((TextView) v).setGravity(Gravity.CENTER);
                        } else if (selectdateItems22.size() >= 4) {
                            ToastUtil.show(PreciousClasstionActivity.this, "只能选择4个标签哦~");
                        } else {
                            selectdateItems22.add(dateItems.get(position));
                            ((TextView) v).setTextColor(ContextCompat.getColor(PreciousClasstionActivity.this, R.color.c1));
                            v.setBackgroundResource(R.drawable.float_textview_red_border);
                            ((TextView) v).setPadding(PxToDp.dpToPx(PreciousClasstionActivity.this, 15), 0, PxToDp.dpToPx(PreciousClasstionActivity.this, 15), 0);
                            ((TextView) v).setGravity(Gravity.CENTER);
                        }
                    }
                });
                xcfLy2.addView(tv, itemParam);
            }
        }
    }

    /**
     * Holds the callbacks passed to startAsyncTask. onBackground runs the request and chooses
     * which message to return. onSuccess expects obj to be a PreciousDateProResponse, and
     * onFailure expects a BaseResponse.
     */
    ExecuteListener getTask = new ExecuteListener() {
        @Override
        public void onStart(Message msg) {
        }

        @Override
        public void onSuccess(Message resultMsg) {
            PreciousDateProResponse response = (PreciousDateProResponse) resultMsg.obj;
            if (response != null) {
                List<PreciousDateProVo> projectList = response.getProjectList();
                // Groups with a null or empty list are skipped, and groups of any type other than
                // "1" or "2" are ignored, so their sections stay as laid out.
                if (projectList != null && !projectList.isEmpty()) {
                    for (int i = 0; i < projectList.size(); i++) {
                        if (projectList.get(i).getList() != null && !projectList.get(i).getList().isEmpty()) {
                            if ("1".equals(projectList.get(i).getType())) {
                                initDateItems(projectList.get(i).getList());
                                // Each section is shown and titled only after its chips are built.
                                llLife.setVisibility(View.VISIBLE);
                                tvLife.setText(projectList.get(i).getTitle());
                            }
                            if ("2".equals(projectList.get(i).getType())) {
                                initDateItems2(projectList.get(i).getList());
                                llSkill.setVisibility(View.VISIBLE);
                                tvSkill.setText(projectList.get(i).getTitle());
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void onFailure(Message resultMsg) {
            BaseResponse response = (BaseResponse) resultMsg.obj;
            // The null check covers a failure message with no response attached, in which case no
            // toast is shown.
            if (response != null) {
                ToastUtil.show(PreciousClasstionActivity.this, response.getMsg());
            }
        }

        @Override
        public void onFinished(Message resultMsg) {
        }

        @Override
        public Message onBackground(Message errorMsg,
                                      Message sucMsg, Message message) {
            // Defaults to errorMsg, so both a response that judgeResponseState rejects and an
            // exception return the error message. Both messages get an obj before the check:
            // sucMsg gets the payload, and errorMsg gets the whole response for its msg text.
            Message msg = errorMsg;
            try {
                BaseResponse<PreciousDateProResponse> preciousProResponseBaseResponse = mTaskCommand
                        .getPreciousProList();
                sucMsg.obj = preciousProResponseBaseResponse.getDatas();
                errorMsg.obj = preciousProResponseBaseResponse;
                if (ResponseStateUtil.judgeResponseState(preciousProResponseBaseResponse, responseHandler)) {
                    msg = sucMsg;
                }
            } catch (Exception e) {
                // On an exception the handler is sent code 500 and errorMsg is returned. If
                // getPreciousProList itself threw, its obj was never assigned here.
                responseHandler.sendEmptyMessage(500);
                e.printStackTrace();
            }
            return msg;
        }
    };
}
