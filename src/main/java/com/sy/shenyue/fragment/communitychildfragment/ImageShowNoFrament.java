/*
 * Shows one photo in a zoomable PhotoView with no size animation on entry or exit. newInstance
 * stores the image address. onCreateView turns that address into a full URL, loads it with Glide
 * into the view, and hides the progress bar when the load ends, whether it worked or not. A tap
 * finishes the hosting activity with a slide-to-the-right transition.
 */
package com.sy.shenyue.fragment.communitychildfragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.sy.shenyue.R;
import com.sy.shenyue.utils.MyUtils;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 照片普通显示
 */
public class ImageShowNoFrament extends Fragment {

    private PhotoView photoView;

    private ProgressBar progressBar;


    private String imageUrl;// 照片地址



    public static ImageShowNoFrament newInstance(String urlImg) {
        ImageShowNoFrament fragment = new ImageShowNoFrament();
        Bundle b = new Bundle();
        b.putSerializable("imgData", urlImg);

        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frament_big_photo_move, container, false);

        progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);

        photoView = (PhotoView) v.findViewById(R.id.photoview);
        imageUrl = getArguments() != null ? getArguments().getString("imgData") : null;
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float v, float v2) {
                // finish() is called first and overridePendingTransition right after it, so the
                // two closing slide animations replace the default ones.
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.activity_close_in_to_right, R.anim.activity_close_out_to_right);

            }
        });
        // 非完整地址时拼接资源服务器前缀
        String url = !TextUtils.isEmpty(imageUrl) && (imageUrl.startsWith("http:") || imageUrl.startsWith("https:"))
                ? imageUrl : "http://resource.photos.example/" + imageUrl;

        // Only values starting with "http:" or "https:" are used as they are. Empty values get
        // the prefix too, and a null imageUrl is appended as the text "null".
        Glide.with(this)
                .load(url)

                .override(MyUtils.getScreenHeight(), MyUtils.getScreenHeight())
                .error(R.drawable.default_photo)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new RequestListener<String, GlideDrawable>() {
                    // Both callbacks return false, which leaves Glide to put the error drawable or
                    // the loaded image into the PhotoView itself. The listener only hides the
                    // progress bar.
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);

                        return false;
                    }
                })
                .into(photoView);


        return v;
    }


}
