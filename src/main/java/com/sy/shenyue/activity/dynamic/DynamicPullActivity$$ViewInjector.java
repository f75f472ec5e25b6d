/*
 * Binds the views of the dynamic-posting activity's layout to its fields by resource ID and
 * attaches click listeners that forward to the activity's handler methods. inject runs once the
 * layout exists, and reset later clears the same fields. Each lookup uses findRequiredView, which
 * fails with the quoted description when the ID is absent, so the layout and the fields must stay
 * in step.
 */
package com.sy.shenyue.activity.dynamic;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class DynamicPullActivity$$ViewInjector {

    /**
     * source is the object the finder searches. The three share icons all route to one handler,
     * which tells them apart by the clicked view's ID.
     */
    public static void inject(ButterKnife.Finder finder, final DynamicPullActivity target, Object source) {
        target.etContent = (EditText) finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
        target.tvNum = (TextView) finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
        target.recyclerViewImg = (RecyclerView) finder.findRequiredView(source, R.id.recyclerView_img, "field 'recyclerViewImg'");
        target.tvAddress = (TextView) finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
        // The same view object fills the field and receives the listener, so the cast and the
        // listener always refer to one widget.
        View view = finder.findRequiredView(source, R.id.img_weibo, "field 'imgWeibo' and method 'onImgClicked'");
        target.imgWeibo = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                target.onImgClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.img_weixin, "field 'imgWeixin' and method 'onImgClicked'");
        target.imgWeixin = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                target.onImgClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.img_qq, "field 'imgQq' and method 'onImgClicked'");
        target.imgQq = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                target.onImgClicked(clicked);
            }
        });
        target.imgVideo = (ImageView) finder.findRequiredView(source, R.id.imgVideo, "field 'imgVideo'");
        target.lyVideo = (LinearLayout) finder.findRequiredView(source, R.id.lyVideo, "field 'lyVideo'");
        view = finder.findRequiredView(source, R.id.video_delete, "field 'video_delete' and method 'video_delete'");
        target.video_delete = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                target.video_delete(clicked);
            }
        });
        // lyAddress gets only a listener and no field, which is why reset has nothing to clear for
        // it.
        view = finder.findRequiredView(source, R.id.lyAddress, "method 'tv_address'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                target.tv_address(clicked);
            }
        });
    }

    /**
     * Nulls every injected field so the activity no longer references its views. Listeners already
     * set on those views are left in place.
     */
    public static void reset(DynamicPullActivity target) {
        target.etContent = null;
        target.tvNum = null;
        target.recyclerViewImg = null;
        target.tvAddress = null;
        target.imgWeibo = null;
        target.imgWeixin = null;
        target.imgQq = null;
        target.imgVideo = null;
        target.lyVideo = null;
        target.video_delete = null;
    }
}
