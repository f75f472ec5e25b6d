/*
 * A screen that lets the user pick tags from a list fetched for a given type and hand the choice
 * back to the caller. onCreate reads the earlier selection and the type from the intent, adds a
 * confirm action, and then calls loadTags. A successful response goes to showTags, which matches
 * the earlier selection by name and passes the list to renderTags to build one text view per tag.
 * Taps toggle a tag in selectedTags and restyle its view. Confirm returns selectedTags under the
 * same "SelectdateItems" key the screen was opened with.
 */
package com.sy.shenyue.activity.mine;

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
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.utils.PxToDp;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.TagListResponse;
import com.sy.shenyue.vo.TagVo;
import com.sy.shenyue.widget.TitleActionBar;
import com.sy.shenyue.widget.XCFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectTagActivity extends BaseActivity {
    @InjectView(R.id.xcfLy)
    XCFlowLayout xcfLy;
    /**
     * Replaced by the server list in loadTags; showTags and renderTags read it only after that.
     */
    private List<TagVo> allTags = new ArrayList<TagVo>();
    /**
     * Null when the caller sent no "SelectdateItems" extra, which is why showTags checks it before
     * matching.
     */
    private List<TagVo> initialSelected = new ArrayList<TagVo>();
    /**
     * The working selection, filled with the same TagVo instances that renderTags shows, so
     * contains and remove in the click handler find them.
     */
    private List<TagVo> selectedTags = new ArrayList<TagVo>();
    /**
     * Sent to getTagList; the empty default is overwritten in onCreate by the "type" extra, which
     * may be null.
     */
    private String tagType = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_tag;
    }

    @Override
    public String getTitleText() {
        return "选择标签";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unchecked cast of the serialized list; the result may be null.
        initialSelected = (List<TagVo>) getIntent().getSerializableExtra("SelectdateItems");
        tagType = getIntent().getStringExtra("type");
        getTitleActionBar().addAction(new TitleActionBar.ActionItem("确定", new TitleActionBar.Action() {
            @Override
            public void action(View view) {
                if (selectedTags == null || selectedTags.isEmpty()) {
                    ToastUtil.show(SelectTagActivity.this, "请选择标签");
                } else {
                    Intent intent = new Intent();
                    // The cast holds because selectedTags is an ArrayList, which is Serializable.
                    intent.putExtra("SelectdateItems", (Serializable) selectedTags);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }));
        loadTags();
    }

    void loadTags() {
        showLoadingView();
        Call<TagListResponse> call = RetrofitHelper.getInstance().getApi().getTagList(tagType);
        call.enqueue(new Callback<TagListResponse>() {
            @Override
            public void onResponse(Call<TagListResponse> call, Response<TagListResponse> response) {
                // A response can arrive after the screen is closing, so views are left alone in
                // that case.
                if (isFinishing()) return;
                hidnLoadingView();
                // An HTTP success with body code 200 shows the tags; an HTTP success with any
                // other code shows the server's message; an HTTP error status shows nothing.
                if (response.isSuccessful() && response.body().getCode() == 200) {
                    TagListResponse body = response.body().getDatas();
                    allTags = body.getTagList();
                    // A null or empty list leaves the flow layout empty and skips pre-selection.
                    if (allTags != null && !allTags.isEmpty()) {
                        showTags();
                    }
                } else if (response.isSuccessful()) {
                    ToastUtil.show(SelectTagActivity.this, response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<TagListResponse> call, Throwable t) {
                hidnLoadingView();
                ToastUtil.show(SelectTagActivity.this, "网络异常，请稍后重试");
            }
        });
    }

    private void showTags() {
        xcfLy.setHorizontalSpacing(PxToDp.dpToPx(this, 15));
        xcfLy.setVerticalSpacing(PxToDp.dpToPx(this, 15));
        // Pre-select the tags that were passed in, matched by name
        for (int i = 0; i < allTags.size(); i++) {
            // Matching is by name, not by object, so each name match adds the server's instance.
            // Two earlier entries named "A" add allTags' "A" twice. The four-tag cap is not
            // checked here.
            if (initialSelected != null)
                for (int y = 0; y < initialSelected.size(); y++) {
                    if (initialSelected.get(y).getTagName().equals(allTags.get(i).getTagName())) {
                        selectedTags.add(allTags.get(i));
                    }
                }
        }
        renderTags(allTags);
    }

    void renderTags(final List<TagVo> tags) {
        if (tags == null) {
            return;
        }
        // Views are built from this copy, while the click handlers index into tags with the stored
        // position, so both lists must line up.
        final List<TagVo> chat_hot_tar = new ArrayList<TagVo>(tags);
        // Clears earlier views so a second render does not append duplicates.
        xcfLy.removeAllViews();
        // One params object is shared by every tag view. The left and top margins are 5 raw
        // pixels, while the right and bottom margins and the 30dp height are converted from dp.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = 5;
        params.rightMargin = PxToDp.dpToPx(this, 15);
        params.topMargin = 5;
        params.bottomMargin = PxToDp.dpToPx(this, 30);
        params.height = PxToDp.dpToPx(this, 30);
        for (int i = 0; i < chat_hot_tar.size(); i++) {
            TextView textView = new TextView(this);
            textView.setText(chat_hot_tar.get(i).getTagName());
            // The position is read back in onClick to find the tag that was tapped.
            textView.setTag(i);
            if (selectedTags.contains(chat_hot_tar.get(i))) {
                textView.setTextColor(ContextCompat.getColor(this, R.color.c1));
                textView.setBackgroundResource(R.drawable.float_textview_red_border);
                // Padding is set after the background because setting a background can change the
                // view's padding.
                textView.setPadding(PxToDp.dpToPx(this, 15), 0, PxToDp.dpToPx(this, 15), 0);
                textView.setGravity(Gravity.CENTER);
            } else {
                textView.setTextColor(ContextCompat.getColor(this, R.color.c2));
                textView.setBackgroundResource(R.drawable.float_textview_gray_border);
                textView.setPadding(PxToDp.dpToPx(this, 15), 0, PxToDp.dpToPx(this, 15), 0);
                textView.setGravity(Gravity.CENTER);
            }
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = (Integer) view.getTag();
                    if (selectedTags.contains(tags.get(pos))) {
                        selectedTags.remove(tags.get(pos));
                        ((TextView) view).setTextColor(ContextCompat.getColor(SelectTagActivity.this, R.color.c2));
                        view.setBackgroundResource(R.drawable.float_textview_gray_border);
                        ((TextView) view).setPadding(PxToDp.dpToPx(SelectTagActivity.this, 15), 0, PxToDp.dpToPx(SelectTagActivity.this, 15), 0);
                        ((TextView) view).setGravity(Gravity.CENTER);
                    } else {
                        // A tag is added only while fewer than four are selected. With four
                        // selected, tapping a fifth shows the toast and changes nothing, while
                        // tapping a selected one still removes it.
                        if (selectedTags.size() >= 4) {
                            ToastUtil.show(SelectTagActivity.this, "只能选择4个标签哦~");
                        } else {
                            selectedTags.add(tags.get(pos));
                            ((TextView) view).setTextColor(ContextCompat.getColor(SelectTagActivity.this, R.color.c1));
                            view.setBackgroundResource(R.drawable.float_textview_red_border);
                            ((TextView) view).setPadding(PxToDp.dpToPx(SelectTagActivity.this, 15), 0, PxToDp.dpToPx(SelectTagActivity.this, 15), 0);
                            ((TextView) view).setGravity(Gravity.CENTER);
                        }
                    }
                }
            });

            xcfLy.addView(textView, params);
        }
    }
}
