/*
 * Lets the user pick a cover frame for a video, then opens DynamicPullVideoActivity with it.
 * onCreate sets up a horizontal thumbnail list and starts this activity as a Runnable on a new
 * thread. That thread reads the video's duration, grabs frames at fixed steps in seconds and posts
 * them to the list on the UI thread. Clicking a thumbnail moves the check mark and shows that
 * frame in the preview. The complete button saves the chosen cover and a default frame and passes
 * them on with the video path.
 */
package com.sy.shenyue.activity.dynamic;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.adapter.SelectCoverVideoImageListAdapter;
import com.sy.shenyue.utils.BitmapUtils;
import com.sy.shenyue.utils.LogUtil;
import com.sy.shenyue.utils.MyUtils;
import com.sy.shenyue.vo.SelectImageVo;

import java.util.ArrayList;
import java.util.List;

public class SelectCoverActivity extends BaseActivity implements Runnable {


    @InjectView(R.id.iv_image_show)
    ImageView iv_image_show;
    @InjectView(R.id.lv_image)
    RecyclerView RvList;
    private SelectCoverVideoImageListAdapter adapter;
    private String videoPath;
    /**
     * The frame shown in the preview and saved as the cover; it starts as the first grabbed frame.
     */
    private Bitmap coverBitmap;
    /**
     * The frame the retriever returns from getFrameAtTime when no time is given, saved separately
     * under frameAtTime.
     */
    private Bitmap frameBitmap;
    /**
     * Index of the checked thumbnail in imageList; 0 matches the frame that run checks.
     */
    private int selectedIndex = 0;
    List<Bitmap> frameBitmaps = new ArrayList<>();

    MediaPlayer mediaPlayer;

    private List<SelectImageVo> imageList;

    /**
     * Step between sampled frames, in whole seconds.
     */
    private long frameInterval = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        videoPath = getIntent().getStringExtra("videoPath");

        initRecyclerView();
        bindItemClick();
        // Frame extraction runs off the UI thread, and run posts back to hide the loading view on
        // both success and failure.
        new Thread(this).start();

        showLoadingView();

    }


    @OnClick({R.id.ivBack})
    void ivBack() {
        onBackPressed();
    }

    @OnClick({R.id.tvcomplte})
    void tvcomplte() {
        Intent intent=new Intent(SelectCoverActivity.this,DynamicPullVideoActivity.class);

        // Both bitmaps are written through BitmapUtils.saveBitmap under names built from the
        // current time, and whatever it returns goes into the extras.
        intent.putExtra("coverPathBitmap", BitmapUtils.saveBitmap(System.currentTimeMillis()+".jpg", coverBitmap));
        intent.putExtra("frameAtTime",BitmapUtils.saveBitmap(System.currentTimeMillis()+".jpg", frameBitmap));
        intent.putExtra("videoPath",videoPath);
        LogUtil.debug("mine","tvcomplte++++videoPath--------------------------"+videoPath);
        startActivityWithAnimation_FromRightEnter(intent);
        finish();
    }

    @Override
    public boolean isActionBarVisible() {
        return false;
    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_select_cover_layout;
    }

    @Override
    public String getTitleText() {
        return "选择封面";
    }

    private void initRecyclerView() {
        adapter = new SelectCoverVideoImageListAdapter();
        RvList.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        RvList.setLayoutManager(manager);
    }


    private void bindItemClick() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicking the already selected thumbnail does nothing. Otherwise the old check is
                // cleared, the new one is set and selectedIndex moves.
                if (position != selectedIndex) {
                    imageList.get(selectedIndex).setCheck(false);
                    imageList.get(position).setCheck(true);
                    SelectCoverActivity.this.adapter.notifyDataSetChanged();
                    selectedIndex = position;
                    coverBitmap=imageList.get(selectedIndex).getImagePath();
                    iv_image_show.setImageBitmap(coverBitmap);
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Glide.get(this).clearMemory();
        // Stops playback only if it is still playing, then releases the player that run created.
        if(mediaPlayer!=null && mediaPlayer.isPlaying()){
            mediaPlayer.stop();
        }
        if(mediaPlayer!=null){
            mediaPlayer.release();
        }

        if(!frameBitmaps.isEmpty()){
            frameBitmaps.clear();
        }
    }

    @Override
    public void run() {
        // The player is prepared only so the duration can be read; it is never started here.
        mediaPlayer = new MediaPlayer();
        MediaMetadataRetriever metadataRetriever=null;
        try {
            mediaPlayer.setDataSource(videoPath);
            mediaPlayer.prepare();
            metadataRetriever=new MediaMetadataRetriever();
            metadataRetriever.setDataSource(videoPath);
            int duration = mediaPlayer.getDuration();
            int videoWidth = mediaPlayer.getVideoWidth();
            int videoHeight = mediaPlayer.getVideoHeight();
            double videoR =  mediaPlayer.getVideoWidth()/mediaPlayer.getVideoHeight();
            LinearLayout.LayoutParams parm = new LinearLayout.LayoutParams(MyUtils.getScreenWidth(), (int) (MyUtils.getScreenWidth()*videoR));

            LogUtil.debug("mine", "视频时长/1000: " + duration / 1000);
            // Aims at about 20 frames. A 45000 ms video gives 45 s, so the step is 45 / 20 = 2 and
            // frames are taken at 0, 2, ... 44 s, 23 in all. A video of 20 s or less uses a step
            // of 1.
            if (duration / 1000 <= 20) {
                frameInterval = 1;
            } else {
                frameInterval = (duration / 1000) / 20;
            }
            frameBitmap=metadataRetriever.getFrameAtTime();
            //每隔frameInterval秒取一帧
            for (int i = 0; i == 0 || i < duration / 1000; i += frameInterval) {
                // Seconds are converted to microseconds, the unit getFrameAtTime expects.
                // OPTION_CLOSEST asks for the frame nearest that time rather than the nearest sync
                // frame.
                Bitmap frameAtTime =metadataRetriever.getFrameAtTime(i*1000L*1000, MediaMetadataRetriever.OPTION_CLOSEST);
                frameBitmaps.add(frameAtTime);
            }
            imageList = new ArrayList<>();

            coverBitmap=frameBitmaps.get(0);

            for (int i = 0; i < frameBitmaps.size(); i++) {
                SelectImageVo selectImageVo = new SelectImageVo(false, frameBitmaps.get(i));
                imageList.add(selectImageVo);
            }

            // Marks the first thumbnail, matching coverBitmap and selectedIndex 0.
            imageList.get(selectedIndex).setCheck(true);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    iv_image_show.setImageBitmap(coverBitmap);
                    adapter.setNewData(imageList);
                    hidnLoadingView();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hidnLoadingView();
                }
            });
        } finally {
            // The retriever is released whether or not extraction succeeded; a failure during
            // release is only printed.
            if (metadataRetriever != null) {
                try {
                    metadataRetriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public boolean isImmerseVisible() {
        return false;
    }

    @Override
    public boolean isImmerseVisibleTop() {
        return false;
    }


}
