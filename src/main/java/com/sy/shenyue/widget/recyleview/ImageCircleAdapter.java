/*
 * Feeds an endless banner from a list of ADInfo: getCount reports Integer.MAX_VALUE for a
 * non-empty list, and every position maps into the list as position % size. Views are reused
 * through a ViewHolder kept in the view's tag, and the holder stores the position it was last
 * bound to. As a result, the click handler, which is made once per view, always resolves the ad
 * now shown. Image loading and click handling go to the ImageCycleViewListener.
 */
package com.sy.shenyue.widget.recyleview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sy.shenyue.R;

import java.util.List;

public class ImageCircleAdapter extends RecyclingPagerAdapter {
    private Context context;
    private List<ADInfo> data = null;
    private ImageCycleView.ImageCycleViewListener listener;
    private LayoutInflater inflater;

    public ImageCircleAdapter(Context context, List<ADInfo> list, ImageCycleView.ImageCycleViewListener imageCycleViewListener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = list;
        this.listener = imageCycleViewListener;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        final ViewHolder finalHolder;
        if (convertView == null) {
            finalHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_find_no_banner, container, false);
            finalHolder.imageView = (ImageView) convertView.findViewById(R.id.iv_ad);
            finalHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read when the click happens, not when the listener was made, because a
                    // recycled view may now show another position; for example, position 7 with 3
                    // ads gives index 1.
                    int position = finalHolder.position;
                    listener.onImageClick(data.get(position % data.size()), position % data.size(), v);
                }
            });
            finalHolder.videoIcon = (ImageView) convertView.findViewById(R.id.imgVideo);

            convertView.setTag(finalHolder);
        } else {
            finalHolder = (ViewHolder) convertView.getTag();
        }
        // Must be updated on every bind so the shared click handler sees the current position.
        finalHolder.position = position;
        if (listener != null) {
            listener.loadImage(data.get(position % data.size()).getImageUrl(), finalHolder.imageView);
        }
        // The video icon is set in both branches because a reused view may still show the previous
        // ad's state.
        if (data.get(position % data.size()).isVideo()) {
            finalHolder.videoIcon.setVisibility(View.VISIBLE);
        } else {
            finalHolder.videoIcon.setVisibility(View.GONE);
        }
        return convertView;

    }

    @Override
    public int getCount() {
        // No data gives zero pages, so the modulo below never runs on an empty list.
        if (data == null || data.size() == 0) {
            return 0;
        }
        return Integer.MAX_VALUE;
    }

    class ViewHolder {
        private ImageView imageView;
        private ImageView videoIcon;
        private int position;

    }

}
