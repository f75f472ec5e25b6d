/*
 * Lets the user pick up to three tags in each of three groups and save them all in one request.
 * onCreate turns the name lists of the UserInfo passed in the intent into TagVo lists, then fires
 * three tag-list requests with types 3, 4 and 5. Each response preselects the server tags whose
 * names match the user's current ones. It then draws every tag as a toggle TextView in its flow
 * layout, keeping the selection in a per-group list. The confirm action joins each selection into
 * a comma-separated string, and submitTags sends them; on code 200 it posts ModifyDataSuccessMsg
 * and closes.
 */
package com.sy.shenyue.activity.mine;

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
import com.sy.shenyue.eventbus.ModifyDataSuccessMsg;
import com.sy.shenyue.utils.PxToDp;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.BaseResponse;
import com.sy.shenyue.vo.TagListResponse;
import com.sy.shenyue.vo.TagVo;
import com.sy.shenyue.vo.UserInfo;
import com.sy.shenyue.widget.TitleActionBar;
import com.sy.shenyue.widget.XCFlowLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 编辑标签
 */
public class EditTagActivity extends BaseActivity {

    /**
     * The user's current tags, one list per group, filled by initUserTags from UserInfo. Only
     * their names are used, to match against the server lists. myTags pairs with type 3, likeTags
     * with type 4 and expectTags with type 5.
     */
    private List<TagVo> myTags = new ArrayList<>();
    /**
     * Selected tags are the TagVo objects from the server response, the same instances the render
     * methods draw, so contains and remove in the click handlers find them. The click handlers cap
     * each list at three; the preselection in the load callbacks does not.
     */
    private List<TagVo> selectedMineTags = new ArrayList<>();

    private List<TagVo> likeTags = new ArrayList<>();
    private List<TagVo> selectedLikeTags = new ArrayList<>();

    private List<TagVo> expectTags = new ArrayList<>();
    private List<TagVo> selectedExpectTags = new ArrayList<>();


    /**
     * Comma-joined names of the selected tags. They are cleared and rebuilt on every confirm tap,
     * then read by submitTags.
     */
    private String mineTagNames = "";
    private String likeTagNames = "";
    private String expectTagNames = "";

    /**
     * Read from the "userInfo" intent extra in onCreate; initUserTags calls its getters directly,
     * so the extra has to be supplied.
     */
    UserInfo userInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_tag;
    }

    @Override
    public String getTitleText() {
        return "我的标签";
    }

    /**
     * PositionTag shows the iLikeTag group (likeTags, type 4) and likeTA shows the ExpectTag group
     * (expectTags, type 5), whatever the field names suggest.
     */
    @InjectView(R.id.mineTag)
    XCFlowLayout mineTag;
    @InjectView(R.id.iLikeTag)
    XCFlowLayout PositionTag;
    @InjectView(R.id.ExpectTag)
    XCFlowLayout likeTA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userInfo = (UserInfo) getIntent().getSerializableExtra("userInfo");
        // Has to run before the loads, because each response compares the server tags against the
        // lists it fills.
        initUserTags();
        setupActionBar();
        // The three requests run independently and each callback touches only its own layout and
        // selected list, so they can finish in any order.
        loadMineTags();
        loadLikeTags();
        loadExpectTags();
    }

    private void setupActionBar() {
        // Confirm action: builds the three name strings from the current selections, then submits
        // them.
        getTitleActionBar().addAction(new TitleActionBar.ActionItem("确定", new TitleActionBar.Action() {
            @Override
            public void action(View view) {
                // Resetting first stops a second tap, for example after a failed submit, from
                // appending to the previous strings.
                mineTagNames = "";
                likeTagNames = "";
                expectTagNames = "";
                // The last name gets no trailing comma: selections A, B, C give "A,B,C", and a
                // single A gives "A".
                if (selectedMineTags != null && !selectedMineTags.isEmpty()) {
                    for (int i = 0; i < selectedMineTags.size(); i++) {
                        if (i == selectedMineTags.size() - 1) {
                            mineTagNames += selectedMineTags.get(i).getTagName();
                        } else {
                            mineTagNames += selectedMineTags.get(i).getTagName() + ",";

                        }
                    }
                }
                if (selectedLikeTags != null && !selectedLikeTags.isEmpty()) {
                    for (int i = 0; i < selectedLikeTags.size(); i++) {
                        if (i == selectedLikeTags.size() - 1) {
                            likeTagNames += selectedLikeTags.get(i).getTagName();
                        } else {
                            likeTagNames += selectedLikeTags.get(i).getTagName() + ",";

                        }
                    }
                }

                if (selectedExpectTags != null && !selectedExpectTags.isEmpty()) {
                    for (int i = 0; i < selectedExpectTags.size(); i++) {
                        if (i == selectedExpectTags.size() - 1) {
                            expectTagNames += selectedExpectTags.get(i).getTagName();
                        } else {
                            expectTagNames += selectedExpectTags.get(i).getTagName() + ",";

                        }
                    }
                }


                // submitTags reads the three string fields, so it must run after they are built.
                submitTags();
            }
        }));


    }

    /**
     * Copies each UserInfo name list into TagVo objects where only the name matters. Likes go to
     * likeTags, the Ta list to expectTags and my list to myTags. A null list leaves its group
     * empty, so nothing in that group is preselected.
     */
    private void initUserTags() {
        if (userInfo.getLikesList() != null) {
            for (int i = 0; i < userInfo.getLikesList().size(); i++) {
                TagVo vo = new TagVo();
                vo.setId("");
                vo.setTagName(userInfo.getLikesList().get(i));
                likeTags.add(vo);
            }
        }

        if (userInfo.getTaTagList() != null) {
            for (int i = 0; i < userInfo.getTaTagList().size(); i++) {
                TagVo vo = new TagVo();
                vo.setId("");
                vo.setTagName(userInfo.getTaTagList().get(i));
                expectTags.add(vo);
            }
        }

        if (userInfo.getMyTagList() != null) {
            for (int i = 0; i < userInfo.getMyTagList().size(); i++) {
                TagVo vo = new TagVo();
                vo.setId("");
                vo.setTagName(userInfo.getMyTagList().get(i));
                myTags.add(vo);
            }
        }


    }


    /**
     * Fetches the type 3 tag list for the mineTag layout. A non-200 code or an HTTP error shows
     * nothing, and a network failure only hides the loading view.
     */
    void loadMineTags() {
        showLoadingView();
        RetrofitHelper.getInstance().getApi()
                .getTagList("3")
                .enqueue(new Callback<TagListResponse>() {
                    @Override
                    public void onResponse(Call<TagListResponse> call, final Response<TagListResponse> response) {
                        // Once the activity is finishing, the response is dropped and neither the
                        // layout nor the selected list is touched.
                        if (!EditTagActivity.this.isFinishing()) {
                            hidnLoadingView();
                            if (response.isSuccessful() && response.body().getCode() == 200) {
                                // Only a successful HTTP response with code 200 reaches here, and
                                // its data and tag list are used without a null check.
                                List<TagVo> tags = response.body().getDatas().getTagList();

                                mineTag.setHorizontalSpacing(PxToDp.dpToPx(EditTagActivity.this, 15));//水平的间距
                                mineTag.setVerticalSpacing(PxToDp.dpToPx(EditTagActivity.this, 15));//竖直的间距

                                // Preselects by name: with myTags A and C and server tags A, B, C,
                                // selectedMineTags gets the server objects for A and C. A name
                                // listed twice in myTags adds the same server tag twice. The cap
                                // of three is not applied here.
                                for (int i = 0; i < tags.size(); i++) {
                                    if (myTags != null) {
                                        for (int j = 0; j < myTags.size(); j++) {
                                            if (myTags.get(j).getTagName().equals(tags.get(i).getTagName())) {
                                                selectedMineTags.add(tags.get(i));
                                            }
                                        }
                                    }
                                }

                                renderMineTags(tags);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<TagListResponse> call, Throwable t) {
                        // Unlike onResponse, this runs without the isFinishing check.
                        hidnLoadingView();
                    }
                });
    }

    /**
     * Rebuilds the mineTag layout from scratch: old children are removed, then one TextView per
     * tag is added in list order. All of them share one LayoutParams with a 30 dp height, raw 5 px
     * left and top margins, and dp right and bottom margins. A null list leaves the layout
     * untouched.
     */
    void renderMineTags(final List<TagVo> tags) {
        if (tags != null) {
            List<TagVo> copy = new ArrayList<>(tags);
            mineTag.removeAllViews();
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = 5;
            lp.rightMargin = PxToDp.dpToPx(this, 15);
            lp.topMargin = 5;
            lp.bottomMargin = PxToDp.dpToPx(this, 30);
            lp.height = PxToDp.dpToPx(this, 30);
            for (int i = 0; i < copy.size(); i++) {
                // A fresh TextView is built for each tag on every render, styled entirely in code.
                final TextView textView = new TextView(this);
                textView.setText(copy.get(i).getTagName());
                // The index is stored as the view tag so the click handler can map the view back
                // to its TagVo. copy keeps the order of tags, so the index is valid for both.
                textView.setTag(i);


                // Selected tags get white text on the red border, the others get the c24 colour on
                // the gray border. The click handler applies the same two styles when toggling.
                if (selectedMineTags.contains(copy.get(i))) {
                    textView.setTextColor(ContextCompat.getColor(EditTagActivity.this, R.color.white_default));
                    textView.setBackgroundResource(R.drawable.float_textview_red_border);
                    textView.setPadding(PxToDp.dpToPx(EditTagActivity.this, 15), 0, PxToDp.dpToPx(EditTagActivity.this, 15), 0);//设置padding
                    textView.setGravity(Gravity.CENTER);
                } else {
                    textView.setTextColor(ContextCompat.getColor(EditTagActivity.this, R.color.c24));
                    textView.setBackgroundResource(R.drawable.float_textview_gray_border);
                    textView.setPadding(PxToDp.dpToPx(EditTagActivity.this, 15), 0, PxToDp.dpToPx(EditTagActivity.this, 15), 0);//设置padding
                    textView.setGravity(Gravity.CENTER);
                }

                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // pos indexes the tags argument captured here, the list this layout was
                        // built from.
                        int pos = (Integer) v.getTag();

                        // Toggle: a selected tag is removed and greyed; an unselected one is added
                        // only while fewer than three are selected. With A, B, C selected, tapping
                        // D shows the limit toast and changes nothing. If preselection gave more
                        // than three, taps can only deselect until the count drops below three.
                        if (selectedMineTags.contains(tags.get(pos))) {
                            selectedMineTags.remove(tags.get(pos));
                            ((TextView) v).setTextColor(ContextCompat.getColor(EditTagActivity.this, R.color.c24));
                            v.setBackgroundResource(R.drawable.float_textview_gray_border);
                            ((TextView) v).setPadding(PxToDp.dpToPx(EditTagActivity.this, 15), 0, PxToDp.dpToPx(EditTagActivity.this, 15), 0);//设置padding
                            ((TextView) v).setGravity(Gravity.CENTER);
                        } else {

                            if (selectedMineTags.size() >= 3) {
                                ToastUtil.show(EditTagActivity.this, "只能选择3个标签哦~");
                            } else {
                                selectedMineTags.add(tags.get(pos));
                                ((TextView) v).setTextColor(ContextCompat.getColor(EditTagActivity.this, R.color.white_default));
                                v.setBackgroundResource(R.drawable.float_textview_red_border);
                                ((TextView) v).setPadding(PxToDp.dpToPx(EditTagActivity.this, 15), 0, PxToDp.dpToPx(EditTagActivity.this, 15), 0);//设置padding
                                ((TextView) v).setGravity(Gravity.CENTER);
                            }
                        }


                    }
                });

                mineTag.addView(textView, lp);
            }

        }
    }


    /**
     * Same flow as loadMineTags for the type 4 list, matched against likeTags and drawn into
     * PositionTag through renderLikeTags.
     */
    void loadLikeTags() {
        showLoadingView();
        RetrofitHelper.getInstance().getApi()
                .getTagList("4")
                .enqueue(new Callback<TagListResponse>() {
                    @Override
                    public void onResponse(Call<TagListResponse> call, final Response<TagListResponse> response) {
                        if (!EditTagActivity.this.isFinishing()) {
                            hidnLoadingView();
                            if (response.isSuccessful() && response.body().getCode() == 200) {
                                List<TagVo> tags = response.body().getDatas().getTagList();

                                PositionTag.setHorizontalSpacing(PxToDp.dpToPx(EditTagActivity.this, 15));//水平的间距
                                PositionTag.setVerticalSpacing(PxToDp.dpToPx(EditTagActivity.this, 15));//竖直的间距

                                for (int i = 0; i < tags.size(); i++) {
                                    if (likeTags != null) {
                                        for (int j = 0; j < likeTags.size(); j++) {
                                            if (likeTags.get(j).getTagName().equals(tags.get(i).getTagName())) {
                                                // Same name matching as the mine group, including
                                                // duplicates and no cap.
                                                selectedLikeTags.add(tags.get(i));
                                            }
                                        }
                                    }
                                }

                                renderLikeTags(tags);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<TagListResponse> call, Throwable t) {
                        hidnLoadingView();
                    }
                });
    }


    /**
     * Same layout and toggle rules as renderMineTags, applied to PositionTag and selectedLikeTags.
     */
    void renderLikeTags(final List<TagVo> tags) {
        if (tags != null) {
            List<TagVo> copy = new ArrayList<>(tags);
            PositionTag.removeAllViews();
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = 5;
            lp.rightMargin = PxToDp.dpToPx(this, 15);
            lp.topMargin = 5;
            lp.bottomMargin = PxToDp.dpToPx(this, 30);
            lp.height = PxToDp.dpToPx(this, 30);
            for (int i = 0; i < copy.size(); i++) {
                final TextView textView = new TextView(this);
                textView.setText(copy.get(i).getTagName());
                textView.setTag(i);
                if (selectedLikeTags.contains(copy.get(i))) {
                    textView.setTextColor(ContextCompat.getColor(EditTagActivity.this, R.color.white_default));
                    textView.setBackgroundResource(R.drawable.float_textview_red_border);
                    textView.setPadding(PxToDp.dpToPx(EditTagActivity.this, 15), 0, PxToDp.dpToPx(EditTagActivity.this, 15), 0);//设置padding
                    textView.setGravity(Gravity.CENTER);
                } else {
                    textView.setTextColor(ContextCompat.getColor(EditTagActivity.this, R.color.c24));
                    textView.setBackgroundResource(R.drawable.float_textview_gray_border);
                    textView.setPadding(PxToDp.dpToPx(EditTagActivity.this, 15), 0, PxToDp.dpToPx(EditTagActivity.this, 15), 0);//设置padding
                    textView.setGravity(Gravity.CENTER);
                }

                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        int pos = (Integer) v.getTag();

                        if (selectedLikeTags.contains(tags.get(pos))) {
                            selectedLikeTags.remove(tags.get(pos));
                            ((TextView) v).setTextColor(ContextCompat.getColor(EditTagActivity.this, R.color.c24));
                            v.setBackgroundResource(R.drawable.float_textview_gray_border);
                            ((TextView) v).setPadding(PxToDp.dpToPx(EditTagActivity.this, 15), 0, PxToDp.dpToPx(EditTagActivity.this, 15), 0);//设置padding
                            ((TextView) v).setGravity(Gravity.CENTER);
                        } else {
                            // Same cap of three as the mine group, with the same toast text.
                            if (selectedLikeTags.size() >= 3) {
                                ToastUtil.show(EditTagActivity.this, "只能选择3个标签哦~");
                            } else {
                                selectedLikeTags.add(tags.get(pos));
                                ((TextView) v).setTextColor(ContextCompat.getColor(EditTagActivity.this, R.color.white_default));
                                v.setBackgroundResource(R.drawable.float_textview_red_border);
                                ((TextView) v).setPadding(PxToDp.dpToPx(EditTagActivity.this, 15), 0, PxToDp.dpToPx(EditTagActivity.this, 15), 0);//设置padding
                                ((TextView) v).setGravity(Gravity.CENTER);
                            }
                        }

                    }
                });

                PositionTag.addView(textView, lp);
            }

        }
    }


    /**
     * Same flow as the other loads for the type 5 list, matched against expectTags and drawn into
     * likeTA. Unlike them, a successful HTTP response with a code other than 200 shows the server
     * message.
     */
    void loadExpectTags() {
        showLoadingView();
        RetrofitHelper.getInstance().getApi()
                .getTagList("5")
                .enqueue(new Callback<TagListResponse>() {
                    @Override
                    public void onResponse(Call<TagListResponse> call, Response<TagListResponse> response) {
                        if (!EditTagActivity.this.isFinishing()) {
                            hidnLoadingView();
                            if (response.isSuccessful() && response.body().getCode() == 200) {
                                List<TagVo> tags = response.body().getDatas().getTagList();

                                likeTA.setHorizontalSpacing(PxToDp.dpToPx(EditTagActivity.this, 15));//水平的间距
                                likeTA.setVerticalSpacing(PxToDp.dpToPx(EditTagActivity.this, 15));//竖直的间距

                                for (int i = 0; i < tags.size(); i++) {
                                    if (expectTags != null) {
                                        for (int j = 0; j < expectTags.size(); j++) {
                                            if (expectTags.get(j).getTagName().equals(tags.get(i).getTagName())) {
                                                selectedExpectTags.add(tags.get(i));
                                            }
                                        }
                                    }
                                }

                                renderExpectTags(tags);


                            } else if (response.isSuccessful()) {
                                // Reached only for a successful HTTP response whose code is not
                                // 200; the text comes straight from the response body.
                                ToastUtil.show(EditTagActivity.this, response.body().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<TagListResponse> call, Throwable t) {
                        hidnLoadingView();
                    }
                });
    }

    /**
     * Same layout and toggle rules as renderMineTags, applied to likeTA and selectedExpectTags.
     */
    void renderExpectTags(final List<TagVo> tags) {
        if (tags != null) {
            List<TagVo> copy = new ArrayList<>(tags);
            likeTA.removeAllViews();
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = 5;
            lp.rightMargin = PxToDp.dpToPx(this, 15);
            lp.topMargin = 5;
            lp.bottomMargin = PxToDp.dpToPx(this, 30);
            lp.height = PxToDp.dpToPx(this, 30);
            for (int i = 0; i < copy.size(); i++) {
                final TextView textView = new TextView(this);
                textView.setText(copy.get(i).getTagName());
                textView.setTag(i);
                if (selectedExpectTags.contains(copy.get(i))) {
                    textView.setTextColor(ContextCompat.getColor(EditTagActivity.this, R.color.white_default));
                    textView.setBackgroundResource(R.drawable.float_textview_red_border);
                    textView.setPadding(PxToDp.dpToPx(EditTagActivity.this, 15), 0, PxToDp.dpToPx(EditTagActivity.this, 15), 0);//设置padding
                    textView.setGravity(Gravity.CENTER);
                } else {
                    textView.setTextColor(ContextCompat.getColor(EditTagActivity.this, R.color.c24));
                    textView.setBackgroundResource(R.drawable.float_textview_gray_border);
                    textView.setPadding(PxToDp.dpToPx(EditTagActivity.this, 15), 0, PxToDp.dpToPx(EditTagActivity.this, 15), 0);//设置padding
                    textView.setGravity(Gravity.CENTER);
                }

                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        int pos = (Integer) v.getTag();

                        if (selectedExpectTags.contains(tags.get(pos))) {
                            selectedExpectTags.remove(tags.get(pos));
                            ((TextView) v).setTextColor(ContextCompat.getColor(EditTagActivity.this, R.color.c24));
                            v.setBackgroundResource(R.drawable.float_textview_gray_border);
                            ((TextView) v).setPadding(PxToDp.dpToPx(EditTagActivity.this, 15), 0, PxToDp.dpToPx(EditTagActivity.this, 15), 0);//设置padding
                            ((TextView) v).setGravity(Gravity.CENTER);
                        } else {
                            if (selectedExpectTags.size() >= 3) {
                                ToastUtil.show(EditTagActivity.this, "只能选择3个标签哦~");
                            } else {
                                selectedExpectTags.add(tags.get(pos));
                                ((TextView) v).setTextColor(ContextCompat.getColor(EditTagActivity.this, R.color.white_default));
                                v.setBackgroundResource(R.drawable.float_textview_red_border);
                                ((TextView) v).setPadding(PxToDp.dpToPx(EditTagActivity.this, 15), 0, PxToDp.dpToPx(EditTagActivity.this, 15), 0);//设置padding
                                ((TextView) v).setGravity(Gravity.CENTER);
                            }
                        }
                    }
                });

                likeTA.addView(textView, lp);
            }

        }
    }


    /**
     * Sends the user id from the preference manager with the three name strings, passed in the
     * order mine, expect, then like.
     */
    private void submitTags() {
        showLoadingView();
        RetrofitHelper.getInstance().getApi()
                .updateTag(mPrefManager.getUserId(), mineTagNames, expectTagNames, likeTagNames)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        hidnLoadingView();
                        // Only code 200 closes the screen. Another code in a successful HTTP
                        // response shows the server message and keeps the selections. An HTTP
                        // error only hides the loading view.
                        if (response.isSuccessful() && response.body().getCode() == 200) {

                            // Posted before finish, so subscribers to ModifyDataSuccessMsg receive
                            // it while this screen is still closing.
                            EventBus.getDefault().post(new ModifyDataSuccessMsg(""));
                            EditTagActivity.this.finish();
                        } else if (response.isSuccessful()) {
                            // The screen stays open with the selections as they were, so the user
                            // can change them and confirm again.
                            ToastUtil.show(EditTagActivity.this, response.body().getMsg());
                        }
                    }

                    // Failure hides the loading view and shows a message. The screen stays open
                    // with the selection intact, so confirm can be tapped again.
                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        hidnLoadingView();
                        ToastUtil.show(EditTagActivity.this, "网络异常，请稍后重试");
                    }
                });


    }
}
