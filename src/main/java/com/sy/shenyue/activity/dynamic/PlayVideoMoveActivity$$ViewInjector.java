/*
 * Binds views and click handlers from a layout into a PlayVideoMoveActivity, and clears the
 * bindings again. inject looks up each id in source through the finder and stores the views in the
 * target's package-visible fields. It also forwards clicks on five views to methods of the target.
 * reset nulls the stored fields.
 */
package com.sy.shenyue.activity.dynamic;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class PlayVideoMoveActivity$$ViewInjector {
  /**
   * findRequiredView fails with the quoted description when an id is absent, so the layout passed
   * as source must contain every id used here.
   */
  public static void inject(ButterKnife.Finder finder, final PlayVideoMoveActivity target, Object source) {
    target.recycler = (RecyclerView) finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.mClipLeftImageView = (ImageView) finder.findRequiredView(source, R.id.iv_image_clip_left, "field 'mClipLeftImageView'");
    target.editCommentBottom = (EditText) finder.findRequiredView(source, R.id.editCommentBottom, "field 'editCommentBottom'");
    View view;
    // ivSendBtn sends a top-level comment through setIvSendBtn. ivBack calls
    // ivBack, which goes back.
    view = finder.findRequiredView(source, R.id.ivSendBtn, "field 'ivSendBtn' and method 'setIvSendBtn'");
    target.ivSendBtn = (ImageView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0
      ) {
        target.setIvSendBtn();
      }
    });
    target.editCommentTwo = (EditText) finder.findRequiredView(source, R.id.editCommentTwo, "field 'editCommentTwo'");
    // The send icon of the comment sheet goes to onSendReplyClick. The dismiss icon goes to
    // onCommentIconClick and the overlay rlCover to onCoverClick.
    view = finder.findRequiredView(source, R.id.ivCommendListSend, "field 'ivCommendListSend' and method 'ivCommendListSend'");
    target.ivCommendListSend = (ImageView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0
      ) {
        target.onSendReplyClick();
      }
    });
    target.progressBarCommend = (ProgressBar) finder.findRequiredView(source, R.id.progressBarCommend, "field 'progressBarCommend'");
    target.tvCommendNum = (TextView) finder.findRequiredView(source, R.id.tvCommendNum, "field 'tvCommendNum'");
    target.rvCommentList = (RecyclerView) finder.findRequiredView(source, R.id.rvCommentList, "field 'rvCommentList'");
    view = finder.findRequiredView(source, R.id.ivBack, "method 'ivBack'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0
      ) {
        target.ivBack();
      }
    });
    view = finder.findRequiredView(source, R.id.ivCommendLayoutDismiss, "method 'ivCommendLayoutDismiss'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0
      ) {
        target.onCommentIconClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rlCover, "method 'rlCover'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0
      ) {
        target.onCoverClick();
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners set in inject stay attached to the views.
   */
  public static void reset(PlayVideoMoveActivity target) {
    target.recycler = null;
    target.mClipLeftImageView = null;
    target.editCommentBottom = null;
    target.ivSendBtn = null;
    target.editCommentTwo = null;
    target.ivCommendListSend = null;
    target.progressBarCommend = null;
    target.tvCommendNum = null;
    target.rvCommentList = null;
  }
}
