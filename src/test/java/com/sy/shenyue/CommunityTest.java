package com.sy.shenyue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sy.shenyue.activity.HomeActivity;
import com.sy.shenyue.activity.dynamic.DynamicDetailsActivity;
import com.sy.shenyue.activity.dynamic.DynamicPullActivity;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.fragment.MeetAndCommunityFragment;
import com.sy.shenyue.fragment.communitychildfragment.DynamicFragment;
import com.sy.shenyue.vo.CommentInfo;
import com.sy.shenyue.vo.DynamicInfo;
import com.sy.shenyue.widget.ExpandableTextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.sy.shenyue.MineTest.actAs;
import static com.sy.shenyue.MineTest.person;
import static com.sy.shenyue.MineTest.toast;

/** Jobs 38, 41, 42, 43, 48: the community's dynamics. */
public class CommunityTest extends AppTest {
    /** Publishes a text dynamic for the author; answers its id. */
    static String post(String author, String content) throws Exception {
        return RetrofitHelper.getInstance().getApi().addCommunity(author, null, content, null, null, null, null, null, null, null)
                .execute().body().getDatas().getCommunityId().getId();
    }

    private static DynamicInfo details(String communityId, String viewer) throws Exception {
        return RetrofitHelper.getInstance().getApi().getCommunityDetails(communityId, viewer).execute().body().getDatas().getCommunity();
    }

    /** Jobs 38, 42, 41: the community tab's feed lists a dynamic; a like needs an approved avatar; a tap opens the details. */
    @Test
    public void browseFeedLikeAndOpenDetails() throws Exception {
        String id = post(person("山野", "2"), "周末去爬山");
        String me = person("读者", "1");
        actAs(me);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("tab", 1)).setup().get();
        ((MeetAndCommunityFragment) home.communityFragment).viewPager.setCurrentItem(1);
        DynamicFragment feed = null;
        for (Fragment f : home.communityFragment.getChildFragmentManager().getFragments()) {
            if (f instanceof DynamicFragment && "getCommunityList".equals(f.getArguments().getString("type"))) {
                feed = (DynamicFragment) f;
            }
        }
        final RecyclerView list = (RecyclerView) feed.getView().findViewById(R.id.rv_list);
        final BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        waitFor("the feed", () -> !adapter.getData().isEmpty() && id.equals(((DynamicInfo) adapter.getData().get(0)).getId()));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(adapter.getHeaderLayoutCount());
        assertEquals("周末去爬山", ((ExpandableTextView) row.itemView.findViewById(R.id.contentTv)).getText().toString());

        row.itemView.findViewById(R.id.po_image0).performClick();
        toast("头像审核中,通过后才可点赞");
        server.accounts.user(me).profile.put("avatarProve", "1");
        actAs(me);
        row.itemView.findViewById(R.id.po_image0).performClick();
        waitFor("the like stored", () -> {
            try {
                return details(id, me).isMyPraise();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        assertEquals("1", ((DynamicInfo) adapter.getData().get(0)).getPraiseNum());

        row.itemView.performClick();
        Intent open = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(DynamicDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(id, open.getStringExtra("communityId"));
    }

    /** Jobs 41, 43: the details screen shows the dynamic; an empty comment is refused, a comment is stored and listed. */
    @Test
    public void commentOnDetails() throws Exception {
        String author = person("海边", "2");
        String id = post(author, "今天的晚霞");
        String me = person("路人", "1");
        server.accounts.user(me).profile.put("avatarProve", "1");
        actAs(me);
        DynamicInfo info = details(id, me);
        DynamicDetailsActivity screen = Robolectric.buildActivity(DynamicDetailsActivity.class,
                new Intent().putExtra("communityId", id).putExtra("dynamicInfo", info)).setup().get();
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_list);
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.tv_comment_send).performClick();
        toast("请输入内容");
        ((EditText) screen.findViewById(R.id.et_comment)).setText("真美");
        screen.findViewById(R.id.tv_comment_send).performClick();
        toast("评论成功");
        assertEquals("真美", details(id, author).getCommunityCommentList().get(0).getContent());
        waitFor("the comment listed", () -> {
            List<?> shown = ((BaseQuickAdapter) list.getAdapter()).getData();
            return !shown.isEmpty() && "真美".equals(((CommentInfo) shown.get(0)).getContent());
        });
    }

    /** Job 48: publishing refuses an empty text, then posts the text with its spaces collapsed and closes. */
    @Test
    public void publishTextDynamic() throws Exception {
        String me = person("写手", "1");
        actAs(me);
        DynamicPullActivity pull = Robolectric.buildActivity(DynamicPullActivity.class).setup().get();
        ArrayList<View> ok = new ArrayList<>();
        pull.getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        toast("请输入内容");
        ((EditText) pull.findViewById(R.id.et_content)).setText("今天   很开心");
        ok.get(0).performClick();
        toast("发布成功");
        assertTrue(pull.isFinishing());
        List<DynamicInfo> mine = RetrofitHelper.getInstance().getApi().getUserDynamicListV2("getMyCommunityList", me, me, "1", null)
                .execute().body().getDatas().getCommunityList();
        assertEquals("今天 很开心", mine.get(0).getContent());
    }
}
