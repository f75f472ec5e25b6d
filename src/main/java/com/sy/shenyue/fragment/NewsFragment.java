/*
 * Shows the news tab, a titled screen whose action bar carries an icon that opens the friends list
 * screen. Below it is a list filled with six placeholder messages. initView sets up the title bar
 * first and then builds the list.
 */
package com.sy.shenyue.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.mine.MyFriendsListActivity;
import com.sy.shenyue.adapter.NewsHomeAdpter;
import com.sy.shenyue.vo.NewMessage;
import com.sy.shenyue.widget.SpaceItemDecoration;
import com.sy.shenyue.widget.TitleActionBar;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends BaseFragment {


    @InjectView(R.id.rv_list)
    RecyclerView rvList;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    NewsHomeAdpter adapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        // The title-bar action depends on isActionBarVisible returning true.
        setupTitleBar();
        setupList();
    }

    /**
     * Creates the adapter and attaches it with a vertical linear layout and spacing between rows,
     * then fills it with the messages from createMessages.
     */
    private void setupList() {
        adapter = new NewsHomeAdpter();

        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.addItemDecoration(new SpaceItemDecoration(getContext()));
        rvList.setAdapter(adapter);

        adapter.setNewData(createMessages());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    /**
     * Adds one icon action to the bar returned by getTitleActionBar; tapping the icon opens
     * MyFriendsListActivity through goToWithNoData.
     */
    private void setupTitleBar() {
        TitleActionBar actionBar = getTitleActionBar();
        actionBar.addAction(new TitleActionBar.ActionItem(R.drawable.news_friend_icon, new TitleActionBar.Action() {
            @Override
            public void action(View view) {
                goToWithNoData(MyFriendsListActivity.class);
            }
        }));
    }

    @Override
    public boolean isActionBarVisible() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pull_to_refresh_recycle_no_margin_layout;
    }

    @Override
    public String getTitleText() {
        // The title comes from the tab_news string resource.
        return getString(R.string.tab_news);
    }

    // Placeholder entries for the message list
    List<NewMessage> createMessages() {
        // Builds six NewMessage items with the default constructor, so setupList shows exactly six
        // rows.
        List<NewMessage> list = new ArrayList<>();
        list.add(new NewMessage());
        list.add(new NewMessage());
        list.add(new NewMessage());
        list.add(new NewMessage());
        list.add(new NewMessage());
        list.add(new NewMessage());

        return list;
    }
}
