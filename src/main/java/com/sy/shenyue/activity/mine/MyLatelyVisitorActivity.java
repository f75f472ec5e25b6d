package com.sy.shenyue.activity.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.InjectView;

import com.flyco.tablayout.SlidingTabLayout;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.dialog.CommonDialog;
import com.sy.shenyue.eventbus.LatelyVisitorEven;
import com.sy.shenyue.fragment.LatelyVisitorFragment;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.BaseResponse;
import com.sy.shenyue.widget.TitleActionBar;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyLatelyVisitorActivity extends BaseActivity {
    @InjectView(R.id.stab)
    SlidingTabLayout stab;
    @InjectView(R.id.vp)
    ViewPager vp;
    /**
     * Shared by the pager's count, its page titles and updateTabTitles; because it always has two
     * entries, the pager has two pages.
     */
    String[] titles = {"看过我的人", "我看过的人"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewPager();
    }

    /**
     * Called only from onPageSelected, right after all actions are removed, so the clear action is
     * never added twice.
     */
    private void addClearAction() {
        getTitleActionBar().addAction(new TitleActionBar.ActionItem("清除足迹", new TitleActionBar.Action() {
            @Override
            public void action(View v) {
                showClearDialog();
            }
        }));
    }


    private void initViewPager() {

        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public Fragment getItem(int position) {
                // Only positions 0 and 1 are ever requested because the count is 2; any other
                // position would return null.
                Fragment fragment = null;
                if (position == 0) {
                    fragment = LatelyVisitorFragment.newInstance("0");
                } else if (position == 1) {
                    fragment = LatelyVisitorFragment.newInstance("1");
                }
                return fragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });

        // Linked after the adapter is set so the tab strip can read its page count and titles from
        // it.
        stab.setViewPager(vp);
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting tab 1 as a VIP with privacy off replaces the actions with the clear
                // action; selecting tab 1 without that leaves the actions unchanged; any other tab
                // removes them all.
                if (position == 1) {
                    if (!mPrefManager.getPrivacy() && mPrefManager.isVip()) {
                        getTitleActionBar().removeAllActions();
                        addClearAction();
                    }
                } else {
                    getTitleActionBar().removeAllActions();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * For example, counts "3" and "5" give "看过我的人(3)" and "我看过的人(5)"; notifyDataSetChanged makes
     * the strip read the changed titles again.
     */
    public void updateTabTitles(String countSee, String countSeed) {
        titles[0] = "看过我的人(" + countSee + ")";
        titles[1] = "我看过的人(" + countSeed + ")";
        stab.notifyDataSetChanged();
    }

    private void showClearDialog() {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.getTitleView().setText("温馨提示");
        dialog.getContentView().setText("确定要清空我看过的人？");
        dialog.getCancelButton().setText("取消");
        dialog.getConfirmButton().setText("清空");
        // Neither outside touches nor the back key close the dialog, so only its two buttons do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);


        dialog.getCancelButton().setOnClickListener(new View.OnClickListener() { //取消
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() { //清空
            @Override
            public void onClick(View v) {
                // The dialog closes at once, and the result is reported later through a toast.
                clearRecentVisits();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    void clearRecentVisits() {

        showLoadingView();
        RetrofitHelper.getInstance().getApi()
                .deleteAllRecentVisits(mPrefManager.getUserId())
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        // Leaves the views alone if the activity is closing when the reply
                        // arrives.
                        if (!isFinishing()) {

                            hidnLoadingView();
                            if (response.isSuccessful() && response.body().getCode() == 200) {
                                ToastUtil.show(MyLatelyVisitorActivity.this, "清除成功");
                                // Listeners for this event can refresh their visitor lists after
                                // the clear.
                                EventBus.getDefault().post(new LatelyVisitorEven(true));
                            } else if (response.isSuccessful()) {
                                ToastUtil.show(MyLatelyVisitorActivity.this, response.body().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable throwable) {
                        hidnLoadingView();
                        ToastUtil.show(MyLatelyVisitorActivity.this, "网络异常，请稍后重试");
                    }
                });
    }

    @Override
    public int getLayoutId() {
        // This layout must contain the stab and vp ids, because the injector requires both views.
        return R.layout.activity_my_evaluate;
    }

    @Override
    public String getTitleText() {
        return "最近访客";
    }
}
