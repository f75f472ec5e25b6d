/*
 * Shows a paged, pull-to-refresh list of community posts, and the type argument picks which list:
 * the general feed, recommended videos, posts of followed users, or one user's posts. initView
 * reads the arguments and builds the adapter. It wires item taps, child-view taps, private-photo
 * access, scroll-driven bar hiding, refresh and load-more, and then registers with EventBus;
 * onDestroy unregisters. Every page fetch goes through loadDynamicList, and the page field holds
 * the last page requested. clickedInfo remembers the post last opened, praised or rewarded, so
 * praise rollbacks and later events can find it again. An optional header shows the unread comment
 * count kept in HomeActivity.unreadCommentCount.
 */
package com.sy.shenyue.fragment.communitychildfragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BigPhotoActivity;
import com.sy.shenyue.activity.GiftShopActivity;
import com.sy.shenyue.activity.HomeActivity;
import com.sy.shenyue.activity.UserCenterActivity;
import com.sy.shenyue.activity.dynamic.DynamicCommentNewsActivity;
import com.sy.shenyue.activity.dynamic.DynamicDetailsActivity;
import com.sy.shenyue.activity.dynamic.PlayVideoActivity;
import com.sy.shenyue.activity.login.PhoneLoginActivity;
import com.sy.shenyue.activity.mine.BuyGoldActivity;
import com.sy.shenyue.activity.mine.BuyVIPActivity;
import com.sy.shenyue.activity.onetouch.OneTouchDetailsActivity;
import com.sy.shenyue.activity.precious.PreciousDetailsActivity;
import com.sy.shenyue.activity.sincere.SincereDetailsActivity;
import com.sy.shenyue.adapter.DynamicAdpter;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.dialog.CommonDialog;
import com.sy.shenyue.dialog.ToUserTaskListDialog;
import com.sy.shenyue.eventbus.CommentCountEven;
import com.sy.shenyue.eventbus.DynamicEven;
import com.sy.shenyue.eventbus.DynanicAddEven;
import com.sy.shenyue.eventbus.PraiseEven;
import com.sy.shenyue.fragment.LazyFragment;
import com.sy.shenyue.fragment.MeetAndCommunityFragment;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.BaseResponse;
import com.sy.shenyue.vo.DynamicInfo;
import com.sy.shenyue.vo.DynamicListInfo;
import com.sy.shenyue.vo.MyTaskListResponse;
import com.sy.shenyue.vo.WatchPrivatePhoto;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DynamicFragment extends LazyFragment {
    /**
     * 动态列表
     */
    public static final String TYPE_COMMUNITY_LIST = "getCommunityList";
    /**
     * 视频列表
     */
    public static final String TYPE_RECOMMEND_VIDEO = "getRecommendVideo";
    /**
     * 关注的动态列表
     */
    public static final String TYPE_FOLLOW_COMMUNITY_LIST = "getFollowCommunityList";
    /**
     * 我自己的动态
     */
    public static final String TYPE_MY_COMMUNITY_LIST = "getMyCommunityList";

    /**
     * Filled by DynamicFragment$$ViewInjector.inject and cleared by its reset. initView uses both
     * fields, so they must be bound before it runs.
     */
    @InjectView(R.id.rv_list)
    RecyclerView rvList;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Created in initView with no data. The own-posts list passes an extra true flag to the
     * constructor.
     */
    DynamicAdpter adapter;

    View headView;
    /**
     * The count label inside headView. Both the initial header check and onCommentCountEvent
     * rewrite it.
     */
    TextView newsTextView;

    /**
     * Holds one of the TYPE_ constants. It selects the endpoint, the list field read from the
     * response, the id field used for a post, and whether add and comment-count events apply.
     */
    String type;
    /**
     * The user whose posts are listed. For the follow list, loadDynamicList overwrites it with the
     * current user's id before each request.
     */
    String targetUid;

    /**
     * The last requested page, starting at 1. A refresh resets it to 1, load-more increments it
     * before the request, and a failed load-more steps it back.
     */
    int page = 1;

    /**
     * Resolved lazily from HomeActivity.communityFragment the first time a scroll callback runs
     * inside HomeActivity. It stays null when the fragment sits in any other activity.
     */
    MeetAndCommunityFragment meetFragment;

    /**
     * The post last opened as a generic dynamic, praised or rewarded. updatePraiseState and
     * onDynamicEvent only act when an event's id matches this post.
     */
    DynamicInfo clickedInfo;

    @Override
    public boolean isLazyLoad() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pull_to_refresh_recycle_layout;
    }


    /**
     * Stores type and toUid under the keys "type" and "toUid", which initView reads back, so the
     * keys must stay in step.
     */
    public static DynamicFragment newInstance(String type, String toUid) {
        DynamicFragment fragment = new DynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("toUid", toUid);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        type = getArguments().getString("type");
        targetUid = getArguments().getString("toUid");
        // The header is inflated with no parent. It is only added to the adapter when there are
        // unread comments.
        headView = LayoutInflater.from(getContext()).inflate(R.layout.head_dynamic_news, null);
        newsTextView = (TextView) headView.findViewById(R.id.tv_news);
        // Tapping the header removes it and posts CommentCountEven(0). This fragment's own
        // onCommentCountEvent also receives that event and sets the shared count to 0, and then
        // the comment-news screen opens.
        newsTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.removeHeaderView(headView);
                EventBus.getDefault().post(new CommentCountEven(0));
                goToWithNoData(DynamicCommentNewsActivity.class);
            }
        });
        // This literal equals TYPE_MY_COMMUNITY_LIST, so the own-posts list gets the flagged
        // adapter.
        if ("getMyCommunityList".equals(type)) {
            adapter = new DynamicAdpter(null, true);
        } else {
            adapter = new DynamicAdpter(null);
        }
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This local type is the post's kind and shadows the field. The list type is read
                // as DynamicFragment.this.type.
                String type = ((DynamicInfo) DynamicFragment.this.adapter.getData().get(position)).getType();
                String id;
                // Follow-list items carry the post id in dynamicId and other lists carry it in id.
                // The praise, reward, updatePraiseState and onDynamicEvent code all make the same
                // choice.
                if (!TYPE_FOLLOW_COMMUNITY_LIST.equals(DynamicFragment.this.type)) {
                    id = ((DynamicInfo) DynamicFragment.this.adapter.getData().get(position)).getId();
                } else {
                    id = ((DynamicInfo) DynamicFragment.this.adapter.getData().get(position)).getDynamicId();
                }
                // Kinds "0", "1" and "2" open their own detail screens with the post id and the
                // author's id. Any other kind, such as "3", falls through to
                // DynamicDetailsActivity with the whole post.
                if ("0".equals(type)) {
                    Intent intent = new Intent(DynamicFragment.this.getContext(), SincereDetailsActivity.class);
                    intent.putExtra("taskId", id);
                    intent.putExtra("userId", ((DynamicInfo) DynamicFragment.this.adapter.getData().get(position)).getUserInfo().getId());
                    startActivityWithAnimation_FromRightEnter(intent);
                } else if ("1".equals(type)) {
                    Intent intent = new Intent(DynamicFragment.this.getContext(), PreciousDetailsActivity.class);
                    intent.putExtra("taskId", id);
                    intent.putExtra("userId", ((DynamicInfo) DynamicFragment.this.adapter.getData().get(position)).getUserInfo().getId());
                    startActivityWithAnimation_FromRightEnter(intent);
                } else if ("2".equals(type)) {
                    Intent intent = new Intent(DynamicFragment.this.getContext(), OneTouchDetailsActivity.class);
                    intent.putExtra("taskId", id);
                    intent.putExtra("toUid", ((DynamicInfo) DynamicFragment.this.adapter.getData().get(position)).getUserInfo().getId());
                    startActivityWithAnimation_FromRightEnter(intent);
                } else {
                    // Only this branch records clickedInfo among item taps, so a later DynamicEven
                    // for this post reloads the list.
                    clickedInfo = ((DynamicInfo) DynamicFragment.this.adapter.getData().get(position));
                    Intent intent = new Intent(DynamicFragment.this.getContext(), DynamicDetailsActivity.class);
                    intent.putExtra("communityId", id);
                    intent.putExtra("dynamicInfo", (Serializable) DynamicFragment.this.adapter.getData().get(position));
                    startActivityWithAnimation_FromRightEnter(intent);
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Praise is optimistic: the row flips and redraws at once, and praise then tells
                // the server. If the call fails, updatePraiseState flips the row back.
                if (view.getId() == R.id.po_image0) {
                    if (mPrefManager.isLoggedIn()) {
                        // While the avatar is unapproved the data stays unchanged.
                        // notifyDataSetChanged redraws the row from that data, undoing any checked
                        // look the tapped view took on.
                        if (!mPrefManager.isAvatarProved()) {
                            ToastUtil.show(getContext(), "头像审核中,通过后才可点赞");
                            DynamicFragment.this.adapter.notifyDataSetChanged();
                        } else {
                            clickedInfo = ((DynamicInfo) DynamicFragment.this.adapter.getData().get(position));
                            // Example: praiseNum "5" and already praised becomes unpraised "4";
                            // not yet praised becomes praised "6".
                            if (((DynamicInfo) DynamicFragment.this.adapter.getData().get(position)).isMyPraise()) {
                                ((DynamicInfo) DynamicFragment.this.adapter.getData().get(position)).setMyPraise(false);
                                int n = Integer.valueOf(((DynamicInfo) DynamicFragment.this.adapter.getData().get(position)).getPraiseNum());
                                n--;
                                ((DynamicInfo) DynamicFragment.this.adapter.getData().get(position)).setPraiseNum("" + n);
                                DynamicFragment.this.adapter.notifyDataSetChanged();
                            } else {
                                ((DynamicInfo) DynamicFragment.this.adapter.getData().get(position)).setMyPraise(true);
                                int n = Integer.valueOf(((DynamicInfo) DynamicFragment.this.adapter.getData().get(position)).getPraiseNum());
                                n++;
                                ((DynamicInfo) DynamicFragment.this.adapter.getData().get(position)).setPraiseNum("" + n);
                                DynamicFragment.this.adapter.notifyDataSetChanged();
                            }

                            // Despite its name, this holds the post id chosen by list type. praise
                            // sends it, and updatePraiseState compares it against clickedInfo.
                            String userId = TYPE_FOLLOW_COMMUNITY_LIST.equals(DynamicFragment.this.type) ?
                                    ((DynamicInfo) DynamicFragment.this.adapter.getData().get(position)).getDynamicId() :
                                    ((DynamicInfo) DynamicFragment.this.adapter.getData().get(position)).getId();
                            praise(userId);
                        }
                    } else {
                        ((DynamicInfo) DynamicFragment.this.adapter.getData().get(position)).setMyPraise(false);
                        DynamicFragment.this.adapter.notifyDataSetChanged();
                        startActivityWithAnimation_FromRightEnter(new Intent(getActivity(), PhoneLoginActivity.class));
                    }
                } else if (view.getId() == R.id.img_head) {
                    Intent intent = new Intent(getActivity(), UserCenterActivity.class);
                    intent.putExtra("toUid", ((DynamicInfo) DynamicFragment.this.adapter.getData().get(position)).getUserInfo().getId());
                    startActivityWithAnimation_FromRightEnter(intent);
                } else if (view.getId() == R.id.llReward) {
                    // 打赏
                    if (!mPrefManager.isLoggedIn())
                        goToWithNoData(PhoneLoginActivity.class);
                    else {
                        // Recorded so that events about this post can find it after the gift shop
                        // closes.
                        clickedInfo = ((DynamicInfo) DynamicFragment.this.adapter.getData().get(position));

                        // The reward targets the post id, picked by list type, and the post's
                        // author.
                        String dynamicId = TYPE_FOLLOW_COMMUNITY_LIST.equals(DynamicFragment.this.type) ?
                                ((DynamicInfo) DynamicFragment.this.adapter.getData().get(position)).getDynamicId() :
                                ((DynamicInfo) DynamicFragment.this.adapter.getData().get(position)).getId();

                        Intent toGift = new Intent(getActivity(), GiftShopActivity.class);
                        toGift.putExtra("peopleNumInt", 99);
                        toGift.putExtra("isPull", false);
                        toGift.putExtra("isReward", true);
                        toGift.putExtra("communityId", dynamicId);
                        toGift.putExtra("toUid", ((DynamicInfo) DynamicFragment.this.adapter.getData().get(position)).getUserInfo().getId());
                        startActivityWithAnimation_FromRightEnter(toGift);
                    }
                } else if (view.getId() == R.id.tvTaskCount) {
                    // 显示任务列表
                    showUserTaskList(((DynamicInfo) DynamicFragment.this.adapter.getData().get(position)).getUserInfo().getId());
                } else if (view.getId() == R.id.ivVideo) {
                    // Plays the video held on the post's user info, passing the video URL and its
                    // preview image.
                    PlayVideoActivity.startPlay(getActivity(), ((DynamicInfo) DynamicFragment.this.adapter.getData().get(position)).getUserInfo().getVideoUrl(), ((DynamicInfo) DynamicFragment.this.adapter.getData().get(position)).getUserInfo().getVideoPic());
                }
            }
        });

        // Private photos of targetId open in BigPhotoActivity at position within imgdatas. Access
        // depends on login, ownership, VIP status or a server check.
        adapter.setOnClickPrivate(new DynamicAdpter.OnClickPrivate() {
            @Override
            public void onClick(final String targetId, final int position, final ArrayList<String> imgdatas) {
                if (!mPrefManager.isLoggedIn()) {
                    startActivityWithAnimation_FromRightEnter(new Intent(getActivity(), PhoneLoginActivity.class));
                } else {
                    // 本人或VIP可直接查看，否则先查询是否可查看
                    if (!mPrefManager.getUserId().equals(targetId) && !mPrefManager.isVip()) {
                        RetrofitHelper.getInstance().getApi().isWatchPrivatePhoto(mPrefManager.getUserId(), targetId).enqueue(new Callback<WatchPrivatePhoto>() {
                            @Override
                            public void onResponse(Call<WatchPrivatePhoto> call, Response<WatchPrivatePhoto> response) {
                                // Only a successful response with code 200 is acted on, and then
                                // the server's isWatchPrivatePhoto flag decides. A refusal shows a
                                // dialog offering two paths.
                                if (response.isSuccessful() && response.body().getCode() == 200) {
                                    if (response.body().getDatas().isWatchPrivatePhoto()) {
                                        Bundle extras = new Bundle();
                                        extras.putInt("position", position);
                                        extras.putStringArrayList("imgdatas", imgdatas);
                                        goToWithData(BigPhotoActivity.class, extras);
                                    } else {
                                        // 需要VIP
                                        final CommonDialog dialog = new CommonDialog(getActivity());
                                        dialog.getTitleView().setText("您不是VIP不能查看精选相册");
                                        dialog.getContentView().setText("可通过以下方式进行查看：\n1普通用户升级为VIP\n2支付800金币/人/天");
                                        dialog.getCancelButton().setText("购买");
                                        dialog.getConfirmButton().setText("成为VIP");
                                        // The confirm button, labelled to become VIP, opens the
                                        // VIP purchase screen.
                                        dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                                Intent intent = new Intent(getActivity(), BuyVIPActivity.class);
                                                startActivityWithAnimation_FromRightEnter(intent);
                                            }
                                        });
                                        // The cancel button is used as the buy button. It asks for
                                        // confirmation in a second dialog before calling buyPhoto.
                                        dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // 去购买
                                                dialog.dismiss();
                                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                                builder.setMessage("确定要购买吗？");
                                                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                        // buyPhoto only reports the result. The viewer is
                                                        // not opened here, so the user taps the photos again
                                                        // after buying.
                                                        buyPhoto(targetId);
                                                    }
                                                });
                                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                });
                                                //参数都设置完成了，创建并显示出来
                                                builder.create().show();
                                            }
                                        });
                                        dialog.show();
                                    }
                                } else if (response.isSuccessful()) {
                                }
                            }

                            @Override
                            public void onFailure(Call<WatchPrivatePhoto> call, Throwable t) {
                            }
                        });
                    } else {
                        Bundle extras = new Bundle();
                        extras.putInt("position", position);
                        extras.putStringArrayList("imgdatas", imgdatas);
                        goToWithData(BigPhotoActivity.class, extras);
                    }
                }
            }

        });
        // Inside HomeActivity, scrolling hides or shows the bottom tab and the parent's top bar:
        // up for content moving up (dy > 0), down for the reverse.
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (getActivity() instanceof HomeActivity) {
                    // Only steps larger than the touch slop count. A small dy below the slop
                    // changes nothing, which keeps jitter from toggling the bars.
                    boolean scrolling = Math.abs(dy) > ViewConfiguration.getTouchSlop();
                    if (meetFragment == null)
                        meetFragment = (MeetAndCommunityFragment) ((HomeActivity) getActivity())
                                .communityFragment;
                    if (scrolling) {
                        if (dy > 0) {
                            // Skipped while a show or hide animation runs, or while scrollLocked
                            // is set during a fling.
                            if (!meetFragment.showing && !meetFragment.hiding && !meetFragment.scrollLocked) {
                                hideBottomTab();
                                meetFragment.hideTopBar();
                            }
                        } else {
                            if (!meetFragment.showing && !meetFragment.hiding && !meetFragment.scrollLocked) {
                                showBottomTab();
                                meetFragment.showTopBar();
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (getActivity() instanceof HomeActivity) {
                    if (meetFragment == null)
                        meetFragment = (MeetAndCommunityFragment) ((HomeActivity) getActivity())
                                .communityFragment;
                    // SETTLING is a fling coasting on its own, so locking there stops momentum
                    // from toggling the bars. Dragging or idle unlocks, so only finger-driven
                    // scrolls toggle them.
                    switch (newState) {
                        case RecyclerView.SCROLL_STATE_IDLE:
                            meetFragment.scrollLocked = false;
                            break;
                        case RecyclerView.SCROLL_STATE_DRAGGING:
                            meetFragment.scrollLocked = false;
                            break;
                        case RecyclerView.SCROLL_STATE_SETTLING:
                            meetFragment.scrollLocked = true;
                            break;
                    }
                }
            }
        });
        // A pull restarts at page 1, and loadDynamicList replaces the adapter data.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                loadDynamicList(page, true);
            }
        });
        // page is incremented before the request. loadDynamicList's failure path sets it back, so
        // the same page is asked for on retry.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                loadDynamicList(page, false);
            }
        }, rvList);

        // Same header rule as onCommentCountEvent. With a count of 3, the header is added once and
        // reads "3条未读消息"; with 0 it is removed.
        if (!TYPE_MY_COMMUNITY_LIST.equals(type)) {
            // 我的动态不显示评论提示
            if (HomeActivity.unreadCommentCount > 0) {
                if (adapter.getHeaderLayoutCount() == 0) {
                    adapter.addHeaderView(headView);
                }
                newsTextView.setText(HomeActivity.unreadCommentCount + "条未读消息");
            } else {
                if (adapter.getHeaderLayoutCount() != 0)
                    adapter.removeHeaderView(headView);
            }
        }

        // Registered at the end of initView and unregistered in onDestroy. The @Subscribe handlers
        // below only run between those two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onLazyLoad() {
        // autoRefresh fires the refresh listener set in initView, which loads page 1.
        refreshLayout.autoRefresh();
    }

    /**
     * Stores the event's count in the shared static. The header is then shown, updated or removed
     * unless this is the own-posts list.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onCommentCountEvent(CommentCountEven even) {
        if (even != null) {
            HomeActivity.unreadCommentCount = even.getCount();
            if (!TYPE_MY_COMMUNITY_LIST.equals(type)) {
                // 我的动态不显示评论提示
                if (HomeActivity.unreadCommentCount > 0) {
                    if (adapter.getHeaderLayoutCount() == 0) {
                        adapter.addHeaderView(headView);
                    }
                    newsTextView.setText(HomeActivity.unreadCommentCount + "条未读消息");
                } else {
                    if (adapter.getHeaderLayoutCount() != 0)
                        adapter.removeHeaderView(headView);
                }
            }
        }
    }

    @Override
    public String getTitleText() {
        return getString(R.string.tab_news);
    }

    /**
     * Fetches one page. A refresh replaces the adapter data, and a non-refresh load appends. The
     * page argument is captured so that a failed load-more can step the field back.
     */
    void loadDynamicList(final int page, final boolean refresh) {
        if (TYPE_FOLLOW_COMMUNITY_LIST.equals(type)) {
            targetUid = mPrefManager.getUserId();
        }
        // getCommunityList uses getDynamicListByType and getRecommendVideo uses
        // getDynamicListByTypeV2. Every other type, follow or own posts, uses getUserDynamicListV2
        // with targetUid.
        Call<DynamicListInfo> call = "getCommunityList".equals(type) ?
                RetrofitHelper.getInstance().getApi().getDynamicListByType(type, mPrefManager.getUserId(), "" + page, null) :
                TYPE_RECOMMEND_VIDEO.equals(type) ?
                        RetrofitHelper.getInstance().getApi().getDynamicListByTypeV2(type, mPrefManager.getUserId(), "" + page, null) :
                        RetrofitHelper.getInstance().getApi().getUserDynamicListV2(type, mPrefManager.getUserId(), targetUid, "" + page, null);
        call.enqueue(new Callback<DynamicListInfo>() {
            @Override
            public void onResponse(Call<DynamicListInfo> call, Response<DynamicListInfo> response) {
                hideLoading();
                if (response.isSuccessful() && response.body().getCode() == 200) {

                    List<DynamicInfo> communityList;
                    // The follow list arrives in followCommunityList, and every other type arrives
                    // in communityList.
                    if (DynamicFragment.TYPE_FOLLOW_COMMUNITY_LIST.equals(DynamicFragment.this.type)) {
                        communityList = response.body().getDatas().getFollowCommunityList();
                    } else {
                        communityList = response.body().getDatas().getCommunityList();
                    }
                    // finishRefresh(100) ends the refresh animation after 100 ms. An empty first
                    // page shows layoutEmptyView instead of a blank list.
                    if (refresh) {
                        refreshLayout.finishRefresh(100);
                        DynamicFragment.this.adapter.setNewData(communityList);
                        if (communityList == null || communityList.size() == 0) {
                            DynamicFragment.this.adapter.setEmptyView(layoutEmptyView);
                        }
                    } else {
                        // A non-empty page is appended and load-more is re-armed. An empty or null
                        // page ends load-more, so no further pages are requested.
                        if (communityList != null && communityList.size() != 0) {
                            adapter.addData(communityList);
                            adapter.loadMoreComplete();
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }
                } else {
                    // On a non-200 or unsuccessful response, a refresh just stops animating. A
                    // load-more ends paging without stepping page back.
                    if (refresh)
                        refreshLayout.finishRefresh(100);
                    else adapter.loadMoreEnd();
                }
            }

            @Override
            public void onFailure(Call<DynamicListInfo> call, Throwable t) {
                if (refresh)
                    refreshLayout.finishRefresh(100);
                else {
                    // Example: the field went from 2 to 3 and page 3 failed, so the field returns
                    // to 2. The next load-more then requests 3 again.
                    DynamicFragment.this.page = page - 1;
                    adapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * The row has already been flipped locally. Any unsuccessful response, non-200 code or network
     * failure calls updatePraiseState to flip it back.
     */
    void praise(final String userId) {
        RetrofitHelper.getInstance().getApi().setPraise(userId, mPrefManager.getUserId()).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (!response.isSuccessful() || response.body().getCode() != 200) {
                    updatePraiseState(userId);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                updatePraiseState(userId);
            }
        });
    }

    /**
     * Toggles praise on clickedInfo when dynamicId matches its post id, picked by list type.
     * Example: praised "6" becomes unpraised "5". It serves both praise rollback and PraiseEven
     * from other screens.
     */
    void updatePraiseState(String dynamicId) {
        if (clickedInfo != null) {
            String id = TYPE_FOLLOW_COMMUNITY_LIST.equals(type) ?
                    clickedInfo.getDynamicId() : clickedInfo.getId();
            if (id.equals(dynamicId)) {
                if (clickedInfo.isMyPraise()) {
                    clickedInfo.setMyPraise(false);
                    int n = Integer.valueOf(clickedInfo.getPraiseNum());
                    n--;
                    clickedInfo.setPraiseNum("" + n);
                    adapter.notifyDataSetChanged();
                } else {
                    clickedInfo.setMyPraise(true);
                    int n = Integer.valueOf(clickedInfo.getPraiseNum());
                    n++;
                    clickedInfo.setPraiseNum("" + n);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onPraiseEvent(PraiseEven even) {
        // Lets a praise made elsewhere, such as on the detail screen, flip the matching row here
        // as well.
        updatePraiseState(even.getDynamicId());
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onDynamicEvent(DynamicEven even) {
        // Reloads from page 1 only when the event concerns the post recorded in clickedInfo.
        if (clickedInfo != null) {
            String id = TYPE_FOLLOW_COMMUNITY_LIST.equals(type) ?
                    clickedInfo.getDynamicId() : clickedInfo.getId();
            if (id.equals(even.getDynamicId())) {
                page = 1;
                loadDynamicList(page, true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onDynamicAddEvent(DynanicAddEven even) {
        // Only the general feed reloads when a new post is added. The other lists ignore the
        // event.
        if (TYPE_COMMUNITY_LIST.equals(type)) {
            page = 1;
            loadDynamicList(page, true);
        }
    }

    /**
     * Buys access to targetId's private photos. Code 200 shows a toast, -203 offers a recharge
     * dialog leading to BuyGoldActivity, and any other code shows the server's message.
     */
    void buyPhoto(final String targetId) {
        showLoading();
        RetrofitHelper.getInstance().getApi().buyWatchPrivatePhoto(mPrefManager.getUserId(), targetId).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hideLoading();
                if (response.isSuccessful()) {
                    try {
                        if (response.body().getCode() == 200) {
                            ToastUtil.show(getActivity(), "购买成功");
                        } else if (response.body().getCode() == -203) {
                            // 余额不足
                            final CommonDialog dialog = new CommonDialog(getActivity());
                            dialog.getTitleView().setText("账户金额不足，是否充值？");
                            dialog.getContentView().setVisibility(View.GONE);
                            dialog.getCancelButton().setText("取消");
                            dialog.getConfirmButton().setText("确定");
                            dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    goToWithNoData(BuyGoldActivity.class);
                                }
                            });
                            dialog.show();
                        } else {
                            ToastUtil.show(getActivity(), response.body().getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                hideLoading();
            }
        });
    }

    /**
     * Fetches the tasks of toUid and shows them in a dialog. The dialog opens only when the list
     * is non-empty; otherwise, or on failure, nothing but hiding the loading indicator happens.
     */
    void showUserTaskList(String toUid) {
        showLoading();
        RetrofitHelper.getInstance().getApi().getUserCommunityTask(mPrefManager.getUserId(), toUid).enqueue(new Callback<MyTaskListResponse>() {
            @Override
            public void onResponse(Call<MyTaskListResponse> call, Response<MyTaskListResponse> response) {
                hideLoading();
                if (response.isSuccessful() && response.body().getCode() == 200) {
                    MyTaskListResponse taskList = response.body().getDatas();
                    if (taskList != null && taskList.getFollowDynamicVOList() != null && taskList.getFollowDynamicVOList().size() > 0) {
                        ToUserTaskListDialog dialog = new ToUserTaskListDialog(getActivity(), taskList.getFollowDynamicVOList());
                        dialog.show();
                    }
                }
            }

            @Override
            public void onFailure(Call<MyTaskListResponse> call, Throwable t) {
                hideLoading();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so events stop reaching this fragment once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
