/*
 * Fills three sections from the host UserCenterActivity's response, which is read once in
 * initView: a task list, a flow layout of skill tags, and a list of comments. Nothing re-reads
 * that response later, so the sections show the data from the time the view was created. Tapping a
 * task opens a detail screen chosen by the task's type string. The more-comments action opens
 * MoreEvaluationActivity for the profile's user id.
 */
package com.sy.shenyue.fragment.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.UserCenterActivity;
import com.sy.shenyue.activity.mine.MoreEvaluationActivity;
import com.sy.shenyue.activity.onetouch.OneTouchDetailsActivity;
import com.sy.shenyue.activity.precious.PreciousDetailsActivity;
import com.sy.shenyue.adapter.PersonalCommentAdpter;
import com.sy.shenyue.adapter.UserCenterPullTaskListAdapter;
import com.sy.shenyue.fragment.BaseFragment;
import com.sy.shenyue.utils.PxToDp;
import com.sy.shenyue.vo.MyTaskListVo;
import com.sy.shenyue.vo.UserCenterResponse;
import com.sy.shenyue.vo.UserComment;
import com.sy.shenyue.widget.ScrollLinearLayoutManager;
import com.sy.shenyue.widget.SpaceItemDecoration;
import com.sy.shenyue.widget.XCFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心-技能
 */
public class UserCenterSkillFragment extends BaseFragment {


    @InjectView(R.id.rvMyInvitationList)
    RecyclerView rvMyInvitationList;
    @InjectView(R.id.xcfLy2)
    XCFlowLayout xcfLy2;
    @InjectView(R.id.rvCommentList)
    RecyclerView rvCommentList;

    PersonalCommentAdpter commentAdapter;
    UserCenterPullTaskListAdapter taskListAdapter;
    /**
     * Assigned once in initView, before any of the setup methods run, and each of them reads it.
     */
    UserCenterResponse userCenter;

    @Override
    public boolean isActionBarVisible() {
        return false;
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The cast requires UserCenterActivity as the host, and the setup calls below dereference
        // the result.
        userCenter = ((UserCenterActivity) getActivity()).getUserCenterResponse();
        setupInvitationList();
        setupSkillTags();
        setupCommentList();
    }

    private void setupInvitationList() {
        rvMyInvitationList.setHasFixedSize(true);
        taskListAdapter = new UserCenterPullTaskListAdapter();
        rvMyInvitationList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvMyInvitationList.setAdapter(taskListAdapter);
        // With nested scrolling off, the list scrolls together with the surrounding page instead
        // of scrolling on its own.
        rvMyInvitationList.setNestedScrollingEnabled(false);
        // Data is set only for a non-empty list. A null or empty list leaves the adapter with its
        // initial empty data.
        if (userCenter.getMyTaskList() != null && !userCenter.getMyTaskList().isEmpty()) {
            taskListAdapter.setNewData(userCenter.getMyTaskList());
        }
        taskListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type "1" opens PreciousDetailsActivity with the extras taskId and userId. Type
                // "2" opens OneTouchDetailsActivity with taskId and toUid. Any other type does
                // nothing. The user id travels under a different extra name in each case.
                MyTaskListVo myTaskListVo = taskListAdapter.getData().get(position);
                if ("1".equals(taskListAdapter.getData().get(position).getType())) {
                    //珍品详情
                    Intent intent = new Intent(getContext(), PreciousDetailsActivity.class);
                    intent.putExtra("taskId", myTaskListVo.getDynamicId());
                    intent.putExtra("userId", myTaskListVo.getUserInfo().getId());
                    startActivityWithAnimation_FromRightEnter(intent);
                } else if ("2".equals(taskListAdapter.getData().get(position).getType())) {
                    //一触即发详情
                    Intent intent = new Intent(getContext(), OneTouchDetailsActivity.class);
                    intent.putExtra("taskId", myTaskListVo.getDynamicId());
                    intent.putExtra("toUid", myTaskListVo.getUserInfo().getId());
                    startActivityWithAnimation_FromRightEnter(intent);
                }
            }
        });
    }

    private void setupSkillTags() {
        // Each tag entry is cast to UserComment to read its name. A null or empty list hides the
        // flow layout.
        if (userCenter.getUserTagList() != null && userCenter.getUserTagList().size() > 0) {
            xcfLy2.setVisibility(View.VISIBLE);
            List<String> list = new ArrayList<>();
            for (int i = 0; i < userCenter.getUserTagList().size(); i++) {
                // addTagViews clears and rebuilds the layout on every call, so only the last pass
                // counts. For three tags it builds 1, then 2, then 3 views, leaving one TextView
                // per tag.
                list.add(((UserComment) userCenter.getUserTagList().get(i)).getTagName());
                //标签
                addTagViews(xcfLy2, list);
            }
        } else {
            xcfLy2.setVisibility(View.GONE);
        }
    }

    private void setupCommentList() {
        ScrollLinearLayoutManager scrollLinearLayoutManager = new ScrollLinearLayoutManager(getContext());
        // Scrolling is switched off in the layout manager, so the comment list grows with its
        // content and the page scrolls instead.
        scrollLinearLayoutManager.setScrollEnabled(false);
        rvCommentList.setLayoutManager(scrollLinearLayoutManager);
        rvCommentList.addItemDecoration(new SpaceItemDecoration(getContext()));
        rvCommentList.setNestedScrollingEnabled(false);
        commentAdapter = new PersonalCommentAdpter();
        rvCommentList.setAdapter(commentAdapter);
        // Same rule as the task list: only a non-empty list replaces the adapter's data.
        if (userCenter.getMyEvaluateList() != null && !userCenter.getMyEvaluateList().isEmpty()) {
            commentAdapter.setNewData(userCenter.getMyEvaluateList());
        }

    }

    /**
     * 技能标签
     */
    void addTagViews(XCFlowLayout flowLayoutlyTags, List<String> interestTags) {
        // A null list leaves the layout untouched. Otherwise the existing children are removed
        // first, so repeated calls do not duplicate tags.
        if (interestTags != null) {
            flowLayoutlyTags.removeAllViews();
            flowLayoutlyTags.setHorizontalSpacing(PxToDp.dpToPx(getContext(), 15.0F));
            flowLayoutlyTags.setVerticalSpacing(PxToDp.dpToPx(getContext(), 15.0F));
            flowLayoutlyTags.removeAllViews();
            // One params object is shared by every tag view. The left and top margins are 5 raw
            // pixels, while the right margin is 15dp, the bottom margin is 30dp, and the height is
            // fixed at 30dp.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 5;
            params.rightMargin = PxToDp.dpToPx(getContext(), 15.0F);
            params.topMargin = 5;
            params.bottomMargin = PxToDp.dpToPx(getContext(), 30.0F);
            //设置高度
            params.height = PxToDp.dpToPx(getContext(), 30.0F);
            //采用循环的方式，一次遍历集合，将标签内容添加到FlowLayoutView中;
            for (int i = 0; i < interestTags.size(); i++) {
                LinearLayout.LayoutParams layoutParams = params;
                TextView tv = new TextView(getContext());
                tv.setText(interestTags.get(i));
                tv.setTextColor(ContextCompat.getColor(getContext(), R.color.white_default));
                tv.setBackgroundResource(R.drawable.float_textview_red_border);
                // Adds 15dp of horizontal padding and no vertical padding. The text stays centred
                // within the 30dp height.
                tv.setPadding(PxToDp.dpToPx(getContext(), 15.0F), 0, PxToDp.dpToPx(getContext(), 15.0F), 0);
                tv.setGravity(Gravity.CENTER);
                flowLayoutlyTags.addView(tv, layoutParams);
            }
        }
    }

    @OnClick(R.id.tvMoreComment)
    public void onMoreCommentClick() {
        Bundle bundle = new Bundle();
        // Passes the profile's user id as toUid. getUserInfo() must be non-null here.
        bundle.putString("toUid", userCenter.getUserInfo().getId());
        goToWithData(MoreEvaluationActivity.class, bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_center_skill_fragment;
    }
}
