/*
 * Binds the skill fragment's two RecyclerViews and its flow layout to fields. It also attaches a
 * click listener to tvMoreComment without storing that view in a field. reset nulls the three
 * fields.
 */
package com.sy.shenyue.fragment.usercenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.sy.shenyue.R;
import com.sy.shenyue.widget.XCFlowLayout;

public class UserCenterSkillFragment$$ViewInjector {
    public static void inject(final ButterKnife.Finder finder, final UserCenterSkillFragment target, Object source) {
        View view;

        view = finder.findRequiredView(source, R.id.rvMyInvitationList, "field 'rvMyInvitationList'");
        target.rvMyInvitationList = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.xcfLy2, "field 'xcfLy2'");
        target.xcfLy2 = (XCFlowLayout) view;
        view = finder.findRequiredView(source, R.id.rvCommentList, "field 'rvCommentList'");
        target.rvCommentList = (RecyclerView) view;
        // tvMoreComment is bound only to a method, so reset has no field for it. A tap calls
        // onMoreCommentClick.
        view = finder.findRequiredView(source, R.id.tvMoreComment, "method 'tvMoreComment'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View clickedView
                    ) {
                        target.onMoreCommentClick();
                    }
                });
    }

    public static void reset(UserCenterSkillFragment target) {
        target.rvMyInvitationList = null;
        target.xcfLy2 = null;
        target.rvCommentList = null;
    }
}
