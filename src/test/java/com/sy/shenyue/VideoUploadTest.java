package com.sy.shenyue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sy.shenyue.activity.HomeActivity;
import com.sy.shenyue.activity.dynamic.DynamicPullVideoActivity;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.fragment.MeetAndCommunityFragment;
import com.sy.shenyue.fragment.communitychildfragment.DynamicVideoListFragment;
import com.sy.shenyue.vo.DynamicInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;


import static com.sy.shenyue.MineTest.actAs;
import static com.sy.shenyue.MineTest.person;
import static com.sy.shenyue.PublishTest.picture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 51, the upload step: the video tab uploads what the publish screen handed it and publishes it. */
public class VideoUploadTest extends AppTest {

    /** btnPull hands the video to the community tab's video list, which gets a token, uploads video and cover (VOD, OSS) and publishes; a second publish meanwhile is refused. */
    @Test
    public void uploadAndPublishVideo() throws Exception {
        String me = person("剪辑师", "1");
        actAs(me);
        // An earlier test's publish screen may have left its upload pending in the stored settings.
        PrefManager.getInstance().setUploadVideoSuccess(false);
        File video = File.createTempFile("clip", ".mp4");
        Files.write(video.toPath(), "movie frames".getBytes());
        String cover = picture().get(0).path;
        String frame = picture().get(0).path;
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("tab", 1)).setup();
        HomeActivity home = controller.get();
        DynamicVideoListFragment videos = null;
        for (Fragment f : home.communityFragment.getChildFragmentManager().getFragments()) {
            if (f instanceof DynamicVideoListFragment) {
                videos = (DynamicVideoListFragment) f;
            }
        }
        DynamicPullVideoActivity pull = Robolectric.buildActivity(DynamicPullVideoActivity.class, new Intent()
                .putExtra("videoPath", video.getPath()).putExtra("coverPathBitmap", cover).putExtra("frameAtTime", frame)).setup().get();
        ((EditText) pull.findViewById(R.id.et_content)).setText("海边 日落");
        pull.findViewById(R.id.btnPull).performClick();
        pull.findViewById(R.id.btnPull).performClick();
        assertEquals("目前正在上传视频，请上传完毕后再上传新的作品", ShadowToast.getTextOfLatestToast());
        List<?> list = ((BaseQuickAdapter) ((RecyclerView) videos.getView().findViewById(R.id.rv_list)).getAdapter()).getData();
        waitFor("the published video at the top of the list", () -> !list.isEmpty() && "海边 日落".equals(((DynamicInfo) list.get(0)).getContent()));
        DynamicInfo shown = (DynamicInfo) list.get(0);
        List<DynamicInfo> stored = RetrofitHelper.getInstance().getApi().getVideoList(me, "1", "1", "100").execute().body().getDatas().getFullVideoList();
        DynamicInfo mine = null;
        for (DynamicInfo d : stored) {
            mine = shown.getId().equals(d.getId()) ? d : mine;
        }
        assertEquals("movie frames", new String(server.files.get(mine.getVideoUrl().substring(server.url().length())), "UTF-8"));
        assertTrue(server.files.containsKey(mine.getVideoPic()));
        assertTrue(!PrefManager.getInstance().getUploadVideoSuccess());
        controller.pause().stop().destroy();
    }
}
