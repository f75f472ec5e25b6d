/*
 * Shows a photo album split into pages of PHOTOSNUM (8) entries, each page a 4-column grid, with
 * one indicator dot per page. onCreate fills commonPhotos with 32 copies of one URL and calls
 * initViewPager. initViewPager builds pages with viewPagerItem and counts them with getPagerCount.
 * Both apply the same rule: in the viewer's own album, while it is below the limit picked by the
 * VIP and vague flags, one extra "-1" entry is added as an add button. Because the rule is shared,
 * the page count and the page contents agree. Tapping a photo opens BigPhotoActivity; tapping "-1"
 * shows a toast.
 */
package com.sy.shenyue.demo.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.activity.BigPhotoActivity;
import com.sy.shenyue.adapter.PhotoVPAdapter;
import com.sy.shenyue.adapter.UserCenterPhotoAdpter;
import com.sy.shenyue.utils.PxToDp;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.widget.GridSpacingItemDecoration;
import com.sy.shenyue.widget.WrapContentHeightViewPager;

import java.util.ArrayList;
import java.util.List;

//相册分页演示
public class DemeoPhotoActivity extends BaseActivity {
    //照片
    @InjectView(R.id.photo_viewpager)
    WrapContentHeightViewPager commonVewpager1;
    @InjectView(R.id.photo_dots_container)
    LinearLayout commondotsContainer1;
    private List<View> commonViews = new ArrayList<>();
    //photo
    List<String> commonPhotos = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.include_user_center_photo;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // PHOTOSALLNUMVIP is declared below, but it is an instance field initializer, so it
        // already holds 32 when onCreate runs.
        for (int i = 0; i < PHOTOSALLNUMVIP; i++) {
            commonPhotos.add("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=613973356,128986785&fm=11&gp=0.jpg");
        }
        // All flags are true (own, VIP, vague); 32 photos reaches VAGUEPHOTOSALLNUMVIP, so no add
        // slot is added and the result is 32 / 8 = 4 pages.
        initViewPager(commonViews, commonVewpager1, commondotsContainer1, commonPhotos, true, true, true);
    }

    /**
     * Album limits for VIP and normal users, the page size, and separate limits for vague albums.
     */
    int PHOTOSALLNUMVIP = 32;
    int PHOTOSALLNUM = 16;
    int PHOTOSNUM = 8;
    int VAGUEPHOTOSALLNUMVIP = 32;
    int VAGUEPHOTOSALLNUM = 16;

    //设置相册分页和指示点
    private void initViewPager(final List<View> views, WrapContentHeightViewPager photoViewpager, final LinearLayout photoDotsContainer, List<String> photos, boolean isVip, boolean ISVAGUE, boolean ISME) {

        // Clearing first keeps a repeated call from stacking pages and dots onto old ones.
        photoDotsContainer.removeAllViews();
        views.clear();
        for (int i = 0; i < getPagerCount(photos, isVip, ISVAGUE, ISME); i++) {
            views.add(viewPagerItem(photos, i, isVip, ISVAGUE, ISME));
            // Each dot is 12dp square with a 10dp right margin; the dot's index matches its page's
            // index because both are added in the same loop pass.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(PxToDp.dpToPx(this, 12), PxToDp.dpToPx(this, 12));
            params.setMargins(0, 0, PxToDp.dpToPx(this, 10), 0);
            photoDotsContainer.addView(dotsItem(i), params);
        }

        PhotoVPAdapter mVpAdapter = new PhotoVPAdapter(views);
        photoViewpager.setAdapter(mVpAdapter);
        // This needs at least one page, since getChildAt(0) returns null when the container has no
        // dots.
        photoDotsContainer.getChildAt(0).setSelected(true);

        photoViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every dot is cleared before the new page's dot is set, so exactly one dot is
                // selected at a time.
                for (int i = 0; i < photoDotsContainer.getChildCount(); i++) {
                    photoDotsContainer.getChildAt(i).setSelected(false);
                }
                photoDotsContainer.getChildAt(position).setSelected(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    //返回总页数
    private int getPagerCount(List<String> photos, boolean isVip, boolean isVague, boolean isMe) {
        int sum = 0;
        int all = photos.size();
        if (isMe) {
            if (isVague) {
                if (isVip) {
                    // The add slot counts only while the album is below its limit; for example, 15
                    // photos, own, not vague, not VIP gives 16 entries and 2 pages.
                    all = all < VAGUEPHOTOSALLNUMVIP ? all + 1 : all;
                } else {
                    all = all < VAGUEPHOTOSALLNUM ? all + 1 : all;
                }
            } else {
                if (isVip) {
                    all = all < PHOTOSALLNUMVIP ? all + 1 : all;
                } else {
                    all = all < PHOTOSALLNUM ? all + 1 : all;
                }
            }
        }
        // Rounds up: 17 entries gives 2 full pages plus 1, so 3 pages; 16 entries gives 2.
        sum = all % PHOTOSNUM == 0 ? (all / PHOTOSNUM) : (all / PHOTOSNUM + 1);
        return sum;
    }

    //PAGE DOt
    private ImageView dotsItem(int position) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dot_image, null);
        ImageView iv = (ImageView) layout.findViewById(R.id.face_dot);
        // The dot's view id is set to its page index.
        iv.setId(position);
        return iv;
    }

    //设置VIEWPAGER每一项
    private View viewPagerItem(final List<String> photos, final int position, boolean isVip, boolean ISVAGUE, boolean ISME) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.include_user_center_photo_recyclerview, null);
        RecyclerView recyclerView = (RecyclerView) layout.findViewById(R.id.rv_list);

        recyclerView.setNestedScrollingEnabled(false);

        // The list is copied so adding "-1" leaves the caller's photos unchanged, since the click
        // handler later passes those on.
        List<String> subListtt = new ArrayList<>(photos);
        //自己的相册未满时末尾加一个"-1"作为添加按钮
        if (ISME) {
            if (ISVAGUE) {
                if (isVip) {
                    if (subListtt.size() < VAGUEPHOTOSALLNUMVIP) {
                        subListtt.add("-1");
                    }
                } else {
                    if (subListtt.size() < VAGUEPHOTOSALLNUM) {
                        subListtt.add("-1");
                    }
                }
            } else {
                if (isVip) {
                    if (subListtt.size() < PHOTOSALLNUMVIP) {
                        subListtt.add("-1");
                    }
                } else {
                    if (subListtt.size() < PHOTOSALLNUM) {
                        subListtt.add("-1");
                    }
                }
            }
        }
        List<String> subList = new ArrayList<>();
        // Page slice is [position*8, min(8*(position+1), size)); for example, 20 entries on page 2
        // gives indices 16 to 19.
        subList.addAll(subListtt.subList(position * PHOTOSNUM, PHOTOSNUM * (position + 1) > subListtt.size() ? subListtt.size() : PHOTOSNUM * (position + 1)));
        final UserCenterPhotoAdpter userCenterPhotoAdpter = new UserCenterPhotoAdpter(ISVAGUE, ISME);
        // A 4-column grid with 10dp spacing, with the edge flag set to true.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, PxToDp.dpToPx(this, 10), true));

        recyclerView.setAdapter(userCenterPhotoAdpter);
        userCenterPhotoAdpter.setNewData(subList);
        // Photos react to taps only when the album is the viewer's own, the viewer is VIP, or the
        // album is not vague.
        if (ISME || isVip || !ISVAGUE) {
            userCenterPhotoAdpter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
                    // pos is the index within this page's data, not within the whole album.
                    if ("-1".equals(userCenterPhotoAdpter.getData().get(pos))) {
                        ToastUtil.show(DemeoPhotoActivity.this, "添加图片");
                    } else {
                        // One extra image goes in front of the album, which shifts every index by
                        // one; for example, page 1, item 2 gives 1*8+2+1 = 11, which is photos[10]
                        // at showList[11].
                        List<String> showList = new ArrayList<String>();
                        showList.add("https://ss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=2642869548,3819967964&fm=200&gp=0.jpg");
                        showList.addAll(photos);
                        Bundle bundle = new Bundle();
                        // The start index and the image list are passed to BigPhotoActivity under
                        // the keys "position" and "imgdatas".
                        bundle.putInt("position", position * PHOTOSNUM + pos + 1);
                        bundle.putStringArrayList("imgdatas", (ArrayList<String>) showList);
                        goToWithData(BigPhotoActivity.class, bundle);
                    }
                }
            });
        }
        return layout;
    }
}
