/*
 * Shows the project list passed in the launching intent as a flow of tappable tags, and highlights
 * the one whose id arrived as "tagId". onCreate reads the serialized PreciousInfo and the
 * preselected id, then populateTags rebuilds the tag views. Tapping a tag records its id and
 * redraws. It then returns the project's name and id as "tag" and "tagId" with RESULT_OK and
 * closes the screen.
 */
package com.sy.shenyue.activity.precious;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.utils.PxToDp;
import com.sy.shenyue.vo.PreciousInfo;
import com.sy.shenyue.vo.ProjectVo;
import com.sy.shenyue.widget.XCFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 应邀项目选择
 */
public class PreciousChooseInvitionActivity extends BaseActivity {

    @InjectView(R.id.xcfLy2)
    XCFlowLayout xcfLy2;


    PreciousInfo preciousInfo;

    /**
     * Id of the highlighted project; it starts from the intent's tagId extra and changes when a
     * tag is tapped.
     */
    private String selectedTagId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {

            preciousInfo = (PreciousInfo) getIntent().getSerializableExtra("preciousInfo");
            selectedTagId = getIntent().getStringExtra("tagId");
            populateTags(preciousInfo.getProjectList());
        }
    }

    void populateTags(final List<ProjectVo> projects) {
        if (projects != null) {
            xcfLy2.setHorizontalSpacing(PxToDp.dpToPx(this, 15.0f));
            xcfLy2.setVerticalSpacing(PxToDp.dpToPx(this, 15.0f));

            int i = 0;
            final List<ProjectVo> finalList = new ArrayList<ProjectVo>(projects);
            // removeAllViews clears tags from any earlier call, so calling populateTags again, as
            // the click handler does, redraws the tags instead of appending duplicates.
            xcfLy2.removeAllViews();
            // One LayoutParams object is shared by every tag added below; the left and top margins
            // are raw pixels (5), while the right margin, bottom margin and height go through
            // dpToPx.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = 5;
            lp.rightMargin = PxToDp.dpToPx(this, 15.0f);
            lp.topMargin = 5;
            lp.bottomMargin = PxToDp.dpToPx(this, 30.0f);
            lp.height = PxToDp.dpToPx(this, 30.0f);
            for (; i < finalList.size(); i++) {
                final TextView tv = new TextView(this);
                tv.setText(finalList.get(i).getProjectName());
                // The list position is stored as an Integer tag so the click handler can tell
                // which project was tapped.
                tv.setTag(i);
                // Only the tag whose project id equals selectedTagId gets the red style. A null
                // selectedTagId leaves every tag grey.
                if (finalList.get(i).getProjectId().equals(selectedTagId)) {
                    tv.setTextColor(ContextCompat.getColor(this, R.color.white_default));
                    tv.setBackgroundResource(R.drawable.float_textview_red_border);
                    tv.setPadding(PxToDp.dpToPx(this, 15.0f), 0, PxToDp.dpToPx(this, 15.0f), 0);
                    tv.setGravity(Gravity.CENTER);
                } else {
                    tv.setTextColor(ContextCompat.getColor(this, R.color.c9));
                    tv.setBackgroundResource(R.drawable.float_textview_gray_border);
                    tv.setPadding(PxToDp.dpToPx(this, 15.0f), 0, PxToDp.dpToPx(this, 15.0f), 0);
                    tv.setGravity(Gravity.CENTER);
                }

                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The index comes from finalList, a copy of projects, so it points at the
                        // same project in projects as long as that list is not changed after the
                        // copy.
                        int index = (Integer) v.getTag();
                        selectedTagId = projects.get(index).getProjectId();
                        // The redraw restyles the tapped tag red before finish closes the screen.
                        populateTags(preciousInfo.getProjectList());
                        Intent intent = new Intent();
                        intent.putExtra("tag", projects.get(index).getProjectName());
                        intent.putExtra("tagId", selectedTagId);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });

                xcfLy2.addView(tv,lp);
            }

        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_precious_choose_invition;
    }

    @Override
    public String getTitleText() {
        // Fixed title text in Chinese, matching the class's description comment.
        return "应邀项目";
    }

    @Override
    public boolean isActionBarVisible() {
        return false;
    }

    @Override
    public boolean isImmerseVisible() {
        return false;
    }
}
