/*
 * Shows one invitation (a SincereInfo) and its poster's reviews, with actions to follow the
 * poster, take up the invitation and play an attached voice note. onCreate reads taskId, data and
 * userId from the intent, sets up the lists and pull-to-refresh, and draws any passed SincereInfo
 * straight away. autoRefresh then runs asyncListener and loadComments together, and a successful
 * detail result replaces sincereInfo and redraws it through showSincereInfo. The follow calls flip
 * sincereInfo's follow flag only after the server confirms. Voice playback shares mediaPlayer,
 * voiceAnimation and uiHandler across the click handler, a worker thread, the handler and
 * onDestroy.
 */
package com.sy.shenyue.activity.travel;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sy.shenyue.PrefManager;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.activity.BigPhotoActivity;
import com.sy.shenyue.activity.mine.MoreEvaluationActivity;
import com.sy.shenyue.activity.sincere.SincereInvitedActivity;
import com.sy.shenyue.adapter.PersonalCommentAdpter;
import com.sy.shenyue.adapter.ShowPictureAdpter;
import com.sy.shenyue.async.ExecuteListener;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.utils.PxToDp;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.BaseResponse;
import com.sy.shenyue.vo.EvaluateList;
import com.sy.shenyue.vo.SincereDetails;
import com.sy.shenyue.vo.SincereInfo;
import com.sy.shenyue.vo.UserTag;
import com.sy.shenyue.widget.GridSpacingItemDecoration;
import com.sy.shenyue.widget.ScrollLinearLayoutManager;
import com.sy.shenyue.widget.SpaceItemDecoration;
import com.sy.shenyue.widget.XCFlowLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TravelDetailsActivity extends BaseActivity {



    @InjectView(R.id.userName)
     TextView userName;
    @InjectView(R.id.ivGender)
     ImageView ivGender;
    @InjectView(R.id.tvAge)
     TextView tvAge;
    @InjectView(R.id.llGender)
     LinearLayout llGender;
    @InjectView(R.id.ivIdentity)
     ImageView ivIdentity;
    @InjectView(R.id.ivVideo)
     ImageView ivVideo;
    @InjectView(R.id.ivCar)
     ImageView ivCar;
    @InjectView(R.id.tvPayStyle)
     TextView tvPayStyle;
    @InjectView(R.id.rlView1)
     RelativeLayout rlView1;
    @InjectView(R.id.tvDateInfo)
     TextView tvDateInfo;
    @InjectView(R.id.view0)
     View view0;
    @InjectView(R.id.tvAdress)
     TextView tvAdress;
    @InjectView(R.id.view2)
     View view2;
    @InjectView(R.id.tvTime)
     TextView tvTime;
    @InjectView(R.id.view3)
     View view3;
    @InjectView(R.id.tvDateGender)
     TextView tvDateGender;
    @InjectView(R.id.rlView2)
     RelativeLayout rlView2;
    @InjectView(R.id.viewLine)
     View viewLine;
    @InjectView(R.id.rv_img)
     RecyclerView rvImg;
    @InjectView(R.id.viewLine2)
     View viewLine2;
    @InjectView(R.id.img_play)
     ImageView imgPlay;
    @InjectView(R.id.tv_second)
     TextView tvSecond;
    @InjectView(R.id.tvDistance)
     TextView tvDistance;

    @InjectView(R.id.vipIcon)
     ImageView vipIcon;//是否是VIP
    @InjectView(R.id.vipCircle)
     ImageView vipCircle;
    @InjectView(R.id.userIcon)
     ImageView userIcon;//头像
    @InjectView(R.id.tv_select_content)
     TextView tvSelectContent;//选择内容
    @InjectView(R.id.vw_select_content)
     View vwSelectContent;
    @InjectView(R.id.ly_seclect_content)
     LinearLayout lySeclectContent;
    @InjectView(R.id.tv_select_comment)
     TextView tvSelectComment;
    @InjectView(R.id.vw_select_comment)
     View vwSelectComment;
    @InjectView(R.id.ly_seclect_comment)
     LinearLayout lySeclectComment;
    @InjectView(R.id.ly_content)
     LinearLayout lyContent;
    @InjectView(R.id.xcfLy2)
     XCFlowLayout xcfLy2;
    @InjectView(R.id.rv_list)
     RecyclerView rvList;
    @InjectView(R.id.ly_comment)
     LinearLayout lyComment;
    @InjectView(R.id.iv_attention)
     TextView ivAttention;//关注按钮
    @InjectView(R.id.refreshLayout)
     SmartRefreshLayout refreshLayout;
    @InjectView(R.id.btn_guanzhu)
     Button btnGuanzhu;
    @InjectView(R.id.btn_appointment)
     Button btnAppointment;
    @InjectView(R.id.tv_address)
     TextView tvAddress;
    @InjectView(R.id.tv_description)
     TextView tvDescription;
    @InjectView(R.id.view1)
     View view1;
    @InjectView(R.id.LyBottom)
     LinearLayout LyBottom;

    String taskId;
    ShowPictureAdpter pictureAdapter;
    PersonalCommentAdpter commentAdapter;

    /**
     * Poster's id from the intent; compared with the signed-in id to block acting on oneself, and
     * used as the subject of the review and follow calls.
     */
    String userId;

    /**
     * Invitation being shown; null until either the intent supplies it or a detail load succeeds,
     * which is why onFollowClick checks it. Replaced on each successful refresh.
     */
    SincereInfo sincereInfo;

    @Override
    public String getTitleText() {
        return "邀约详情";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_travel_details;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        taskId = getIntent().getStringExtra("taskId");
        sincereInfo = (SincereInfo) getIntent().getSerializableExtra("data");
        userId = getIntent().getStringExtra("userId");

        // initViews must come before showSincereInfo, because it creates the picture adapter that
        // showSincereInfo fills; it also calls autoRefresh, which starts the network loads.
        initViews();

        // Drawing the passed data now keeps the page filled while the refresh is still in flight.
        if(sincereInfo != null){
            showSincereInfo(sincereInfo);
        }
    }

    /**
     * 初始化评论列表、图片列表和下拉刷新.
     */
    void initViews() {
        // The comment panel starts hidden, matching the content tab as the initial selection.
        lyComment.setVisibility(View.GONE);
        ScrollLinearLayoutManager layoutManager = new ScrollLinearLayoutManager(this);
        layoutManager.setScrollEnabled(false);
        rvList.setLayoutManager(layoutManager );
        rvList.addItemDecoration(new SpaceItemDecoration(this));
        commentAdapter = new PersonalCommentAdpter();
        rvList.setAdapter(commentAdapter);

        pictureAdapter = new ShowPictureAdpter();
        rvImg.setLayoutManager(new GridLayoutManager(this, 4));
        // GridSpacingItemDecoration takes pixels, so 10dp is converted first; its span count of 4
        // matches the GridLayoutManager above so column positions agree.
        int spacingInPixels = PxToDp.dpToPx(this, 10.0F);
        rvImg.addItemDecoration(new GridSpacingItemDecoration(4, spacingInPixels, false));
        rvImg.setAdapter(pictureAdapter);
        // With nested scrolling off, the photo grid scrolls with the page rather than on its own.
        rvImg.setNestedScrollingEnabled(false);

        // Each pull starts both loads; whichever callback ends first calls finishRefresh, so the
        // spinner can stop before the other load returns.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                startAsyncTask(asyncListener, null);
                loadComments();
            }
        });

        // autoRefresh fires the listener above, so opening the page loads details and comments
        // without a manual pull.
        refreshLayout.autoRefresh();
    }


    /**
     * Rebuilds the flow layout with one red-bordered TextView per tag. A null list leaves existing
     * tags untouched, while an empty list clears them. Spacing, right margin, side padding and the
     * 30dp height are converted to pixels; the left and top margins of 5 are raw pixels. One
     * params object is shared by every tag.
     */
    void addTagViews(XCFlowLayout xcFlowLayout, List<String> tagList){
        if(tagList != null){
            // Clearing first makes a repeated call replace the tags rather than append to them.
            xcFlowLayout.removeAllViews();
            xcFlowLayout.setHorizontalSpacing(PxToDp.dpToPx(this, 15.0F));
            xcFlowLayout.setVerticalSpacing(PxToDp.dpToPx(this, 15.0F));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 5;
            params.rightMargin = PxToDp.dpToPx(this, 15.0F);
            params.topMargin = 5;
            params.bottomMargin = PxToDp.dpToPx(this, 30.0F);
            params.height = PxToDp.dpToPx(this, 30.0F);

            for(int i=0; i<tagList.size(); i++){
                TextView tv=new TextView(this);
                tv.setText(tagList.get(i));
                tv.setTextColor(ContextCompat.getColor(this, R.color.c1));
                tv.setBackgroundResource(R.drawable.float_textview_red_border);
                tv.setPadding(PxToDp.dpToPx(this, 15.0F), 0, PxToDp.dpToPx(this, 15.0F), 0);
                tv.setGravity(Gravity.CENTER);
                xcFlowLayout.addView(tv, params);
            }
        }
    }

    @OnClick({R.id.ly_seclect_content, R.id.ly_seclect_comment })
    public void onSelectClicked(View view){
        // The chosen tab's label gets color c1 and the other c10. Its underline becomes VISIBLE
        // while the other goes INVISIBLE, so the hidden one keeps its space and the header does
        // not shift. The attention view shows only on the content tab.
        switch (view.getId()){
            case R.id.ly_seclect_content:
                //GONE--评论Layout  显示--内容Layout
                lyComment.setVisibility(View.GONE);
                lyContent.setVisibility(View.VISIBLE);

                //设置选项卡是否被选中
                tvSelectContent.setTextColor(ContextCompat.getColor(this, R.color.c1));
                tvSelectComment.setTextColor(ContextCompat.getColor(this, R.color.c10));

                //设置选中的时候显示下面的横线
                vwSelectComment.setVisibility(View.INVISIBLE);
                vwSelectContent.setVisibility(View.VISIBLE);

                ivAttention.setVisibility(View.VISIBLE);
                break;
            case R.id.ly_seclect_comment:
                lyComment.setVisibility(View.VISIBLE);
                lyContent.setVisibility(View.GONE);

                tvSelectContent.setTextColor(ContextCompat.getColor(this, R.color.c10));
                tvSelectComment.setTextColor(ContextCompat.getColor(this, R.color.c1));

                vwSelectComment.setVisibility(View.VISIBLE);
                vwSelectContent.setVisibility(View.INVISIBLE);
                ivAttention.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 我要赴约
     */
    @OnClick({R.id.btn_appointment})
    void btn_appointment(){
        // String.equals on the signed-in id decides this; a null userId from the intent just fails
        // the match and the flow goes on.
        if(mPrefManager.getUserId().equals(userId)){
            ToastUtil.show(this, "自己不能邀请自己");
            return;
        }

        //跳转到 立即赴约界面
        Intent intent = new Intent(TravelDetailsActivity.this, SincereInvitedActivity.class);
        // sincereInfo is sent as it stands; it is still null if the intent had no data extra and
        // no refresh has succeeded.
        intent.putExtra("sincereInfo",sincereInfo);
        startActivityWithAnimation_FromRightEnter(intent);
    }

    /**
     * 关注
     */
    @OnClick(R.id.btn_guanzhu)
    public void onFollowClick(){
        // The same self check as btn_appointment, so the poster cannot follow themselves.
        if(mPrefManager.getUserId().equals(userId)){
            ToastUtil.show(this, "自己不能关注自己");
            return;
        }
        // While sincereInfo is null, a tap does nothing, since the current follow state is
        // unknown; otherwise the flag picks unfollow or follow.
        if(sincereInfo != null){
            if(sincereInfo.isFollow()){
                unfollowUser();
            }
            else {
                followUser();
            }
        }
    }

    /**
     * 更多评论
     */
    @OnClick(R.id.tvMoreComment)
    public void tvMoreComment(View view){
        // MoreEvaluationActivity receives the poster's id under the key toUid.
        Bundle bundle = new Bundle();
        bundle.putString("toUid", userId);
        goToWithData(MoreEvaluationActivity.class, bundle);
    }

    /**
     * Copies each displayed value from the given info into the views. It runs from onCreate with
     * the intent's data and again after each successful detail load, so each branch sets both
     * states, such as VISIBLE or GONE, instead of relying on the layout's defaults.
     */
    void showSincereInfo(SincereInfo sincereInfo){
        if(sincereInfo == null){
            return;
        }
        // A detail result can arrive after finish has been called, so drawing is skipped then.
        if(isFinishing()){
            return;
        }

        ImageLoaderUtils.loadImage(this, userIcon, "http://resource.app.example/" + sincereInfo.getUserInfo().getAvatar());
        // Only gender "1" gets the boy style; any other value, null included, falls to the girl
        // style because the literal is the receiver of equals.
        if("1".equals(sincereInfo.getUserInfo().getGender())){
            llGender.setBackgroundResource(R.drawable.gender_boy_bg);
            ivGender.setBackgroundResource(R.drawable.gender_boy);
        }
        else {
            llGender.setBackgroundResource(R.drawable.gender_girl_bg);
            ivGender.setBackgroundResource(R.drawable.gender_girl);
        }
        if(sincereInfo.getUserInfo().isVip()){
            vipIcon.setVisibility(View.VISIBLE);
            vipCircle.setVisibility(View.VISIBLE);
        }
        else {
            vipIcon.setVisibility(View.GONE);
            vipCircle.setVisibility(View.GONE);
        }
        userName.setText(sincereInfo.getUserInfo().getNickname());
        tvAge.setText(sincereInfo.getUserInfo().getAge());

        //身份验证
        if("1".equals(sincereInfo.getUserInfo().getIdProve())){
            ivIdentity.setVisibility(View.VISIBLE);
        }
        else {
            ivIdentity.setVisibility(View.GONE);
        }
        //车辆验证
        if("1".equals(sincereInfo.getUserInfo().getCarProve())){
            ivCar.setVisibility(View.VISIBLE);
        }
        else {
            ivCar.setVisibility(View.GONE);
        }
        //视频验证
        if("1".equals(sincereInfo.getUserInfo().getVideoProve())){
            ivVideo.setVisibility(View.VISIBLE);
        }
        else {
            ivVideo.setVisibility(View.GONE);
        }


        // Pay types "0", "1" and "2" each pick a label; any other value leaves whatever text the
        // view already had.
        if("0".equals(sincereInfo.getPayType())){
            tvPayStyle.setText("我付款");
        }
        else if("1".equals(sincereInfo.getPayType())){
            tvPayStyle.setText("你付款");
        }
        else if("2".equals(sincereInfo.getPayType())){
            tvPayStyle.setText("AA付款");
        }
        // Concatenating with an empty string lets a null subject or place through as the text null
        // instead of throwing.
        tvDateInfo.setText(""+sincereInfo.getSubject());
        tvAdress.setText(""+sincereInfo.getPlace());
        // Date type "1" shows weekdays, "2" and "3" both show weekends and holidays, and any other
        // value shows the specified date.
        if("1".equals(sincereInfo.getDateType())){
            tvTime.setText("工作日");
        }
        else if("2".equals(sincereInfo.getDateType())){
            tvTime.setText("周末假日");
        }
        else if("3".equals(sincereInfo.getDateType())){
            tvTime.setText("周末假日");
        }
        else {
            tvTime.setText(""+sincereInfo.getSpecifiedDate());
        }
        // "0" shows 女 and "1" shows 男; any other value shows 不限.
        if("0".equals(sincereInfo.getGenderRequirements())){
            tvDateGender.setText("女");
        }
        else if("1".equals(sincereInfo.getGenderRequirements())){
            tvDateGender.setText("男");
        }
        else {
            tvDateGender.setText("不限");
        }
        // The button label follows the flag, so it reads unfollow while the poster is already
        // followed.
        if(sincereInfo.isFollow()){
            btnGuanzhu.setText("取消关注");
        }
        else {
            btnGuanzhu.setText("添加关注");
        }

        // The grid and its divider line show only for a non-empty photo list; null or empty hides
        // both.
        if(sincereInfo.getPhotoList() != null && sincereInfo.getPhotoList().size() > 0){
            pictureAdapter.setNewData(sincereInfo.getPhotoList());
            rvImg.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
        }
        else{
            // 暂未上传生活照
            rvImg.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        }

        // The listener is set again on each call; it passes the tapped index and the adapter's
        // image list to BigPhotoActivity.
        pictureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                bundle.putStringArrayList("imgdatas", (ArrayList<String>) pictureAdapter.getData());
                goToWithData(BigPhotoActivity.class, bundle);
            }
        });

        // Voice controls appear only for a non-empty voice URL; otherwise INVISIBLE hides them but
        // keeps their space.
        if(TextUtils.isEmpty(sincereInfo.getVoiceUrl())==false){
            tvSecond.setVisibility(View.VISIBLE);
            imgPlay.setVisibility(View.VISIBLE);
            // The duration gets a trailing apostrophe, so 12 shows as 12'.
            tvSecond.setText(sincereInfo.getVoiceDuration() + "'");
            imgPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap while a player exists releases it first, so a second tap restarts
                    // playback instead of overlapping, and the icon returns to its idle frame.
                    if(mediaPlayer != null){
                        mediaPlayer.release();
                        if(voiceAnimation != null){
                            voiceAnimation.stop();
                            imgPlay.setImageResource(R.drawable.voice_playing_f3);
                        }
                    }
                    mediaPlayer = new MediaPlayer();
                    // On completion the animation started by uiHandler stops and the idle frame
                    // returns.
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer play) {
                            voiceAnimation.stop();
                            imgPlay.setImageResource(R.drawable.voice_playing_f3);
                        }
                    });
                    // 在子线程中准备并播放语音
                    final MediaPlayer player = mediaPlayer;
                    final String voiceUrl = "http://resource.app.example/" + sincereInfo.getVoiceUrl();
                    // setDataSource and the blocking prepare run off the main thread; outcomes go
                    // to uiHandler, since only the main thread may touch views: 200 after start,
                    // 100 after an IOException.
                    new Thread(){
                        @Override
                        public void run(){
                            super.run();
                            try {
                                player.setDataSource(voiceUrl);
                                player.prepare();
                                player.start();
                                uiHandler.sendEmptyMessage(200);
                            }
                            catch (IOException ex){
                                ex.printStackTrace();
                                uiHandler.sendEmptyMessage(100);
                            }
                            catch (IllegalStateException ex){
                                // The player was released by a later tap or by onDestroy.
                                ex.printStackTrace();
                            }
                        }
                    }.start();
                }
            });
        }
        else {
            imgPlay.setVisibility(View.INVISIBLE);
            tvSecond.setVisibility(View.INVISIBLE);
        }
        tvDistance.setText(sincereInfo.getDistance() + "km");
        tvAddress.setText(sincereInfo.getPlace() + sincereInfo.getAddress());

        if(TextUtils.isEmpty(sincereInfo.getDescr())){
            tvDescription.setText("ta在发布的时候没有填写邀约说明");
        }
        else {
            tvDescription.setText("" + sincereInfo.getDescr());
        }
    }

    /**
     * Callbacks for the detail load started by startAsyncTask. onBackground returns msg unchanged,
     * and both onSuccess and onFailure end the refresh spinner after a 100 ms delay.
     */
    ExecuteListener asyncListener = new ExecuteListener() {
        @Override
        public void onStart(Message msg) {

        }

        @Override
        public Message onBackground(Message msg, Message result, Message progress) {
            return msg;
        }

        @Override
        public void onFailure(Message msg) {
            refreshLayout.finishRefresh(100);
            // A failure whose msg.obj holds no BaseResponse ends without a toast.
            BaseResponse baseResponse = (BaseResponse)msg.obj;
            if(baseResponse != null){
                ToastUtil.show(TravelDetailsActivity.this, baseResponse.getMsg());
            }
        }

        @Override
        public void onSuccess(Message msg) {
            refreshLayout.finishRefresh(100);
            SincereDetails sincereDetails = (SincereDetails)msg.obj;
            if(sincereDetails != null){
                // Replacing sincereInfo means later follow and appointment actions use the fresh
                // copy.
                sincereInfo = sincereDetails.getEngagementSincereTask();
                showSincereInfo(sincereInfo);
            }
        }

        @Override
        public void onFinished(Message msg) {

        }
    };

    /**
     * Shared playback state: the click handler replaces mediaPlayer, uiHandler starts and stops
     * voiceAnimation, and onDestroy releases the player.
     */
    AnimationDrawable voiceAnimation;
    MediaPlayer mediaPlayer;
    /**
     * handler:声明一个消息处理器. 这个处理器主要是接收处理来自其它队中的消息
     */
    Handler uiHandler = new Handler(){
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // Handling runs after the base dispatch. For 200 it swaps in the animated voice
            // drawable and starts it; for 100 it releases the player, stops any animation and
            // restores the idle frame.
            switch (msg.what){
                case 200:{
                    imgPlay.setImageResource(R.drawable.voice_from_icon);
                    // getDrawable returns the drawable just set, held in voiceAnimation so a later
                    // tap or completion can stop it.
                    voiceAnimation = (AnimationDrawable) imgPlay.getDrawable();
                    voiceAnimation.start();
                    break;
                }
                case 100:{
                    if(mediaPlayer != null){
                        mediaPlayer.release();
                    }
                    if(voiceAnimation != null){
                        voiceAnimation.stop();
                    }
                    imgPlay.setImageResource(R.drawable.voice_playing_f3);
                    break;
                }
            }
        }
    };

    /**
     * Fetches reviews of userId with the fixed arguments "1", "1" and "5". A 200 code replaces the
     * comment list and rebuilds the tag cloud; a successful response with another code toasts the
     * server's message.
     */
    void loadComments(){
        RetrofitHelper.getInstance().getApi()
                .getEvaluateList(userId, "1", "1", "5")
                .enqueue(new Callback<EvaluateList>() {
                    @Override
                    public void onResponse(Call<EvaluateList> call, Response<EvaluateList> response) {
                        // Results that come in while the activity is finishing are dropped,
                        // spinner included.
                        if(!isFinishing()){
                            refreshLayout.finishRefresh(100);
                            if(response.isSuccessful() && response.body().getCode() == 200){
                                EvaluateList evaluateList = response.body().getDatas();

                                commentAdapter.setNewData(evaluateList.getEvaluateList());
                                //输入好友或被此好友的评论信息中标签
                                if(evaluateList.getUserTagList() != null && evaluateList.getUserTagList().size() >0 ){
                                    List<String> tagList = new ArrayList<>();
                                    for(int i=0;i<evaluateList.getUserTagList().size();i++){
                                        tagList.add(((UserTag) evaluateList.getUserTagList().get(i)).getTagName());
                                        // addTagViews clears and redraws on each pass, so with
                                        // three tags the layout is rebuilt with one, then two,
                                        // then three tags, ending with the full list.
                                        addTagViews(xcfLy2, tagList);
                                    }
                                }
                            }
                            else if(response.isSuccessful()) {
                                ToastUtil.show(TravelDetailsActivity.this, response.body().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<EvaluateList> call, Throwable t) {
                        // A network failure only stops the spinner; the list keeps what it had.
                        refreshLayout.finishRefresh(100);
                    }
                });
    }
    /**
     * 关注用户
     */
    void followUser(){
        // A loading view covers the call until it returns. Only a 200 code flips the local follow
        // flag and the label, so the button changes only once the server confirms. A non-success
        // HTTP response just hides the loader.
        showLoadingView();
        RetrofitHelper.getInstance().getApi()
                .followUser(PrefManager.getInstance().getUserId(), userId)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        hidnLoadingView();
                        if (response.isSuccessful()) {
                            if(response.body().getCode() == 200){
                                // Updating sincereInfo too makes the next tap on the button pick
                                // unfollowUser.
                                sincereInfo.setFollow(true);
                                btnGuanzhu.setText("取消关注");
                                ToastUtil.show(TravelDetailsActivity.this, "关注成功");
                            }
                            else {
                                ToastUtil.show(TravelDetailsActivity.this, "" + response.body().getMsg());
                            }
                        }
                    }
                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        hidnLoadingView();

                    }
                });

    }
    /**
     * 取消关注用户
     */
    void unfollowUser(){
        // Mirrors followUser: on a 200 code the flag is cleared, so the next tap picks followUser
        // again.
        showLoadingView();
        RetrofitHelper.getInstance().getApi()
                .unfollowUser(PrefManager.getInstance().getUserId(), userId)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        hidnLoadingView();
                        if (response.isSuccessful()) {
                            if(response.body().getCode() == 200){
                                sincereInfo.setFollow(false);
                                btnGuanzhu.setText("添加关注");
                                ToastUtil.show(TravelDetailsActivity.this, "取消成功");
                            }
                            else {
                                ToastUtil.show(TravelDetailsActivity.this, "" + response.body().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        hidnLoadingView();
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the field after release keeps a later tap from releasing this same player again.
        if(mediaPlayer != null){
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
