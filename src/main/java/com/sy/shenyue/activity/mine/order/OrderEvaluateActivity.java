/*
 * Lets the user rate the other party of an order with stars, impression tags, optional text and an
 * anonymous flag, then posts the result to the server. onCreate reads the order id and OrderInfo
 * from the intent, initViews fills in the other party's profile and the order summary and wires
 * the rating bar, and loadTags fetches the full tag list. The star count in rating and the
 * displayed person's gender filter tagList into the grid through setTags, both when the tags
 * arrive and on every rating change. Tapping a tag toggles it in selectedTags; submit refuses an
 * empty selection, joins the ids and calls submitEvaluate, which posts an EVALUATE event and
 * closes the screen on a 200 code.
 */
package com.sy.shenyue.activity.mine.order;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.adapter.StreamAdapter;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.eventbus.OrderEven;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.utils.PxToDp;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.BaseResponse;
import com.sy.shenyue.vo.OrderInfo;
import com.sy.shenyue.vo.TagListResponse;
import com.sy.shenyue.vo.TagVo;
import com.sy.shenyue.widget.GridSpacingItemDecoration;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 类描述：评价
 */

public class OrderEvaluateActivity extends BaseActivity {

    @InjectView(R.id.userIcon)
    ImageView userIcon;
    @InjectView(R.id.tvName2)
    TextView tvName2;
    @InjectView(R.id.tvSignature)
    TextView tvSignature;
    @InjectView(R.id.ivGender)
    ImageView ivGender;
    @InjectView(R.id.tvAge)
    TextView tvAge;
    @InjectView(R.id.llGender)
    LinearLayout llGender;
    @InjectView(R.id.tvTime2)
    TextView tvTime2;
    @InjectView(R.id.tvAddress2)
    TextView tvAddress2;
    @InjectView(R.id.tvPrice2)
    TextView tvPrice2;
    @InjectView(R.id.ratingBar)
    RatingBar ratingBar;
    @InjectView(R.id.tv_ni)
    ImageView tvNi;
    @InjectView(R.id.etContent)
    EditText etContent;
    @InjectView(R.id.btnSubmit)
    Button btnSubmit;
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.vipIcon)
    ImageView vipIcon;
    @InjectView(R.id.vipCircle)
    ImageView vipCircle;
    @InjectView(R.id.tvPayType)
    TextView tvPayType;
    @InjectView(R.id.tvSatisfaction)
    TextView tvSatisfaction;
    /**
     * Starts at 5 to match the bar's initial 5.0 in initViews. It drives tag filtering and is
     * sent as a string on submit.
     */
    int rating = 5;
    /**
     * Mirrors the checkbox image; tv_ni flips it together with anonymousFlag, and only
     * anonymousFlag reaches the server.
     */
    boolean anonymous = false;
    String orderId;
    StreamAdapter adapter;
    /**
     * The full list from the last successful loadTags; the rating listener filters from it each
     * time, so it must stay unfiltered.
     */
    private List<TagVo> tagList = new ArrayList<>();
    /**
     * Tags the user has ticked, in tap order; submit joins their ids in that same order.
     */
    private List<TagVo> selectedTags = new ArrayList<>();
    /**
     * Rebuilt by submit just before submitEvaluate reads it.
     */
    String tagIds;
    OrderInfo orderInfo;
    /**
     * gender is the displayed person's gender code from orderInfo and drives tag filtering;
     * anonymousFlag is "1" while anonymous is on and null otherwise.
     */
    String gender, anonymousFlag;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_evaluate;
    }

    @Override
    public boolean isImmerseVisible() {
        return false;
    }

    @Override
    public String getTitleText() {
        return "评价";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras are read before initViews, which reads orderInfo. loadTags comes last
        // because its callback goes through setTags, which needs the adapter created in
        // initViews.
        orderId = getIntent().getStringExtra("orderId");
        orderInfo = (OrderInfo) getIntent().getSerializableExtra("orderInfo");
        initViews();
        loadTags();
    }



    /**
     * The adapter is created first because setTags writes into it, and setTags is reached both
     * from the rating listener and from loadTags.
     */
    void initViews() {
        adapter = new StreamAdapter();
        recyclerView.setAdapter(adapter);
        final int spancount = 3;
        // Converts 15 dp to pixels for the current screen density; the result is passed to
        // GridSpacingItemDecoration together with the three-column span count.
        int space = PxToDp.dpToPx(this, 15);
        recyclerView.setLayoutManager(new GridLayoutManager(this, spancount));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(spancount, space, false));
        recyclerView.setNestedScrollingEnabled(false);

        // This runs before the listener is attached, so the initial 5 does not update the label or
        // filter tags; the first filtering happens in loadTags.
        ratingBar.setRating(5.0f);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                // The cast truncates, so a value such as 3.5 becomes 3.
                rating = (int) v;
                // setRating(1) re-enters this listener with 1, which overwrites the rating field.
                // By the time control returns here rating is already 1, so the switch and the
                // filter below also work with 1.
                if(rating==0){
                    ratingBar.setRating(1);
                }
                // Cases 0 and 1 share a label; any value outside 0 to 5 leaves the label
                // unchanged.
                switch (rating) {
                    case 0:
                    case 1:
                        tvSatisfaction.setText("极差");
                        break;
                    case 2:
                        tvSatisfaction.setText("一般");
                        break;
                    case 3:
                        tvSatisfaction.setText("还行");
                        break;
                    case 4:
                        tvSatisfaction.setText("满意");
                        break;
                    case 5:
                        tvSatisfaction.setText("非常满意");
                        break;
                }

                // Tags matching the star count and the other person's gender ("2" fits either)
                if (tagList != null) {
                    List<TagVo> temp = new ArrayList<>();
                    for (int i = 0; i < tagList.size(); i++) {
                        // Both sides are turned into strings, so the match holds whatever type
                        // getStartNum returns. When gender is null because there was no orderInfo,
                        // TextUtils.equals matches only tags whose gender is also null, besides
                        // the "2" ones.
                        if (("" + rating).equals("" + tagList.get(i).getStartNum()) && (TextUtils.equals(gender, tagList.get(i).getGender()) || "2".equals(tagList.get(i).getGender()))) {
                            temp.add(tagList.get(i));
                        }
                    }
                    setTags(temp);
                }

            }
        });
        // Shows the other party: when the logged-in user is the order's uid, the to-side fields
        // are used, otherwise the uid side. gender is taken from the same side, so tag filtering
        // follows the person being rated.
        if (orderInfo != null) {
            if (mPrefManager.getUserId().equals(orderInfo.getUid())) {
                tvName2.setText(orderInfo.getToNickname());
                tvSignature.setText(orderInfo.getToSignature());
                ImageLoaderUtils.loadAvatar(this, userIcon,"http://resource.example/"+orderInfo.getToAvatar());

                tvAge.setText(orderInfo.getToAge());
                gender = orderInfo.getToGender();
                // Only "1" gets the boy styling; any other value, including null, gets the girl
                // styling.
                if("1".equals(orderInfo.getToGender())){
                    llGender.setBackgroundResource(R.drawable.gender_boy_bg);
                    ivGender.setImageResource(R.drawable.gender_boy);
                }else {
                    llGender.setBackgroundResource(R.drawable.gender_girl_bg);
                    ivGender.setImageResource(R.drawable.gender_girl);
                }
                if(orderInfo.isToVip()){
                    vipIcon.setVisibility(View.VISIBLE);
                    vipCircle.setVisibility(View.VISIBLE);
                }else {
                    vipIcon.setVisibility(View.GONE);
                    vipCircle.setVisibility(View.GONE);
                }
            } else {
                tvName2.setText(orderInfo.getNickname());
                tvSignature.setText(orderInfo.getSignature());
                tvAge.setText(orderInfo.getAge());
                ImageLoaderUtils.loadAvatar(this, userIcon,"http://resource.example/"+orderInfo.getAvatar());
                gender = orderInfo.getGender();

                if("1".equals(orderInfo.getGender())){
                    llGender.setBackgroundResource(R.drawable.gender_boy_bg);
                    ivGender.setImageResource(R.drawable.gender_boy);
                }else {
                    llGender.setBackgroundResource(R.drawable.gender_girl_bg);
                    ivGender.setImageResource(R.drawable.gender_girl);
                }
                if(orderInfo.isVip()){
                    vipIcon.setVisibility(View.VISIBLE);
                    vipCircle.setVisibility(View.VISIBLE);
                }else {
                    vipIcon.setVisibility(View.GONE);
                    vipCircle.setVisibility(View.GONE);
                }
            }
        }
        // Without orderInfo, the time, place, price and pay-type views are not set at all.
        if (orderInfo == null) {
            return;
        }
        tvTime2.setText("见面时间："+orderInfo.getEngagementTime());
        tvAddress2.setText("见面地点："+orderInfo.getPlace());
        // An empty or null price is shown as 0.
        if(TextUtils.isEmpty(orderInfo.getPrice())) {
            tvPrice2.setText("订单金额：0元");
        }else {
            tvPrice2.setText("订单金额："+orderInfo.getPrice()+"元");
        }

        // Pay-type codes 0, 1 and 2 each have a label; any other value, including null, clears the
        // text.
        if("0".equals(orderInfo.getPayType())){
            tvPayType.setText("我买单");
        }else if("1".equals(orderInfo.getPayType())){
            tvPayType.setText("你买单");
        }else if("2".equals(orderInfo.getPayType())){
            tvPayType.setText("AA制");
        }else {
            tvPayType.setText("");
        }

    }

    @OnClick(R.id.tv_ni)
    public void tv_ni() {
        if (anonymous) {
            anonymous = false;
            anonymousFlag=null;
            tvNi.setImageResource(R.drawable.checkbox_normal);
        } else {
            anonymous = true;
            anonymousFlag = "1";
            tvNi.setImageResource(R.drawable.checkbox_selected);
        }
    }

    @OnClick(R.id.btnSubmit)
    public void submit() {
        // Nothing is sent when no tag is chosen; the user only sees a toast.
        if (selectedTags.size() == 0) {
            ToastUtil.show(this, "请选择Ta的印象");
        } else {
            // Joins the ids with commas and no trailing comma; for example, ids 3 then 7 give
            // "3,7".
            tagIds = "";
            for (int i = 0; i < selectedTags.size(); i++) {
                if (i == (selectedTags.size() - 1)) {
                    tagIds += selectedTags.get(i).getId();
                } else {
                    tagIds += selectedTags.get(i).getId() + ",";
                }
            }
            submitEvaluate();
        }
    }

    void submitEvaluate() {
        showLoadingView();
        // Sends rating as a string, the raw text of etContent (which may be empty), the joined tag
        // ids, and anonymousFlag, which stays null unless the box is ticked.
        RetrofitHelper.getInstance().getApi().evaluateOrder(mPrefManager.getUserId(), "" + rating, etContent.getText().toString(), tagIds, anonymousFlag, orderId)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        hidnLoadingView();
                        // Only an HTTP success carrying code 200 counts. Any other reply just
                        // removes the loading view and leaves the screen open for another try.
                        if (response.isSuccessful() && response.body().getCode() == 200) {
                            ToastUtil.show(OrderEvaluateActivity.this, "评价成功");
                            // Announces the evaluation on the default EventBus with the text
                            // EVALUATE before the screen closes.
                            EventBus.getDefault().post(new OrderEven("EVALUATE"));
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        hidnLoadingView();
                    }
                });
    }

    /**
     * Fetches the tag list once per screen; filtering by star count and gender is then done
     * locally from tagList.
     */
    void loadTags() {
        showLoadingView();
        RetrofitHelper.getInstance().getApi().getTagList("1")
                .enqueue(new Callback<TagListResponse>() {
                    @Override
                    public void onResponse(Call<TagListResponse> call, Response<TagListResponse> response) {
                        // Returns before touching any views if the activity is closing; in that
                        // case hidnLoadingView is not called.
                        if (OrderEvaluateActivity.this.isFinishing()) {
                            return;
                        }
                        hidnLoadingView();
                        if (response.isSuccessful() && response.body().getCode() == 200) {
                            TagListResponse datas = response.body().getDatas();
                            // Replaces the whole list; if the reply holds null here, later rating
                            // changes skip filtering altogether.
                            tagList = datas.getTagList();

                            if (tagList != null && !tagList.isEmpty()) {
                                if (tagList != null) {
                                    List<TagVo> temp = new ArrayList<>();
                                    for (int i = 0; i < tagList.size(); i++) {
                                        // Uses the current rating, which is 5 unless the user has
                                        // already moved the bar, so the grid starts with the tags
                                        // for that star count.
                                        if (("" + rating).equals("" + tagList.get(i).getStartNum()) && (TextUtils.equals(gender, tagList.get(i).getGender()) || "2".equals(tagList.get(i).getGender()))) {
                                            temp.add(tagList.get(i));
                                        }
                                    }
                                    setTags(temp);
                                }
                            }
                        } else if (response.isSuccessful()) {
                            ToastUtil.show(OrderEvaluateActivity.this, response.body().getMsg());
                        }

                    }

                    @Override
                    public void onFailure(Call<TagListResponse> call, Throwable t) {
                        hidnLoadingView();
                    }
                });

    }

    /**
     * Replaces what the grid shows with tags; passing null leaves the grid unchanged.
     */
    void setTags(List<TagVo> tags) {
        if (tags != null) {
            adapter.setNewData(tags);
            // Registering again on each call replaces the previous listener, so only one is ever
            // active.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapters, View view, int position) {
                    // Selection lives in two places, the TagVo's isSelect flag and selectedTags,
                    // and both are flipped together. Refiltering the grid does not clear
                    // selectedTags.
                    if (adapter.getData().get(position).isSelect()) {
                        selectedTags.remove(adapter.getData().get(position));
                        adapter.getData().get(position).setSelect(false);
                    } else {
                        selectedTags.add(adapter.getData().get(position));
                        adapter.getData().get(position).setSelect(true);
                    }
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }
}
