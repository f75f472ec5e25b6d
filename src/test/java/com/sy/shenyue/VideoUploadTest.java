package com.sy.shenyue;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.aliyun.demo.crop.AliyunVideoCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sy.shenyue.activity.HomeActivity;
import com.sy.shenyue.activity.dynamic.DynamicPullVideoActivity;
import com.sy.shenyue.activity.dynamic.SelectCoverActivity;
import com.sy.shenyue.async.RetrofitHelper;
import com.sy.shenyue.fragment.communitychildfragment.DynamicVideoListFragment;
import com.sy.shenyue.vo.DynamicInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.List;


import static com.sy.shenyue.MineTest.actAs;
import static com.sy.shenyue.MineTest.person;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 51, the upload step: the video tab uploads what the publish screen handed it and publishes it. */
public class VideoUploadTest extends AppTest {

    /** A 640x480 clip of the given length saved to the device's videos (MediaStore), as its decoder sees it, with a frame each second. */
    static File clip(Activity a, int seconds) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, "clip" + seconds + ".mp4");
        values.put(MediaStore.Video.Media.DURATION, seconds * 1000);
        Uri uri = a.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        String path;
        try (Cursor c = a.getContentResolver().query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            path = c.getString(0);
        }
        new File(path).getParentFile().mkdirs();
        Files.write(new File(path).toPath(), "movie frames".getBytes("UTF-8"));
        decodable(path, seconds);
        return new File(path);
    }

    /** Lets the shadow decoders know the video at path: 640x480, seconds long, with a frame each second. */
    static void decodable(String path, int seconds) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(seconds * 1000, 0));
        // The shadow player has no setter for the picture size, which the cover screen divides by.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            ReflectionHelpers.setField(shadow, "videoWidth", 640);
            ReflectionHelpers.setField(shadow, "videoHeight", 480);
        });
        for (long s = 0; s <= seconds; s++) {
            ShadowMediaMetadataRetriever.addFrame(path, s == seconds ? 1 : s * 1000000, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        }
    }

    /** If the caller has started the cropper, the user picks there the first of the device's videos, which goes back to the caller. */
    static boolean pick(Activity caller) {
        ShadowActivity.IntentForResult started;
        do {
            started = Shadows.shadowOf(caller).getNextStartedActivityForResult();
        } while (started != null && !AliyunVideoCrop.class.getName().equals(started.intent.getComponent().getClassName()));
        if (started == null) {
            return false;
        }
        AliyunVideoCrop crop = Robolectric.buildActivity(AliyunVideoCrop.class, started.intent).setup().get();
        ListView list = (ListView) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent result = Shadows.shadowOf(crop).getResultIntent();
        decodable(result.getStringExtra("crop_path"), (int) (result.getLongExtra("duration", 0) / 1000));
        Shadows.shadowOf(caller).receiveResult(started.intent, Shadows.shadowOf(crop).getResultCode(), result);
        return true;
    }

    /** The cover screen (as the profile opens it) hands video and frames to the publish screen; btnPull hands them to the community tab's video list, which gets a token, uploads video and cover (VOD, OSS) and publishes; a second publish meanwhile is refused. */
    @Test
    public void uploadAndPublishVideo() throws Exception {
        String me = person("剪辑师", "1");
        actAs(me);
        // An earlier test's publish screen may have left its upload pending in the stored settings.
        PrefManager.getInstance().setUploadVideoSuccess(false);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("tab", 1)).setup();
        HomeActivity home = controller.get();
        DynamicVideoListFragment videos = null;
        for (Fragment f : home.communityFragment.getChildFragmentManager().getFragments()) {
            if (f instanceof DynamicVideoListFragment) {
                videos = (DynamicVideoListFragment) f;
            }
        }
        SelectCoverActivity cover = LoginTest.open(SelectCoverActivity.class, new Intent().putExtra("videoPath", clip(home, 3).getPath()));
        RecyclerView frames = (RecyclerView) cover.findViewById(R.id.lv_image);
        waitFor("the frames", () -> frames.getChildCount() == 3);
        cover.findViewById(R.id.tvcomplte).performClick();
        DynamicPullVideoActivity pull = LoginTest.open(DynamicPullVideoActivity.class, LoginTest.next(cover, DynamicPullVideoActivity.class));
        ((EditText) pull.findViewById(R.id.et_content)).setText("海边 日落");
        pull.findViewById(R.id.btnPull).performClick();
        pull.findViewById(R.id.btnPull).performClick();
        assertEquals("目前正在上传视频，请上传完毕后再上传新的作品", ShadowToast.getTextOfLatestToast());
        controller.newIntent(LoginTest.next(pull, HomeActivity.class));
        List<?> list = ((BaseQuickAdapter) ((RecyclerView) videos.getView().findViewById(R.id.rv_list)).getAdapter()).getData();
        waitFor("the published video at the top of the list", () -> !list.isEmpty() && "海边 日落".equals(((DynamicInfo) list.get(0)).getContent()));
        DynamicInfo shown = (DynamicInfo) list.get(0);
        List<DynamicInfo> stored = RetrofitHelper.getInstance().getApi().getVideoList(me, "1", "1", "100").execute().body().getDatas().getFullVideoList();
        DynamicInfo mine = null;
        for (DynamicInfo d : stored) {
            mine = shown.getId().equals(d.getId()) ? d : mine;
        }
        assertEquals("movie frames", new String(server.files.get(mine.getVideoUrl().substring(server.url().length())), "UTF-8"));
        assertTrue(server.files.get(mine.getVideoPic()).length > 0);
        assertTrue(!PrefManager.getInstance().getUploadVideoSuccess());
        controller.pause().stop().destroy();
    }
}
