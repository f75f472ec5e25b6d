/*
 * Binds the six view fields of MeetByChance from a layout source and clears them again. inject
 * looks up each id through the finder and casts the result to the field's widget type. reset sets
 * the same six fields back to null so the activity no longer holds the views.
 */
package com.sy.shenyue.activity.meet;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class MeetByChance$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, so a layout missing one of these ids fails here
   * rather than leaving a null field for the animators in MeetByChance to touch.
   */
  public static void inject(ButterKnife.Finder finder, final MeetByChance target, Object source) {
    target.lyRelease = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.lyRelease, "field 'lyRelease'");
    target.rlChat = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.rlChat, "field 'rlChat'");
    target.rlWait = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.rlWait, "field 'rlWait'");
    target.rlMoveHead = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.rlMoveHead, "field 'rlMoveHead'");
    target.imgLiftHead = (android.widget.ImageView) finder.findRequiredView(source, R.id.imgLiftHead, "field 'imgLiftHead'");
    target.imgRightHead = (android.widget.ImageView) finder.findRequiredView(source, R.id.imgRightHead, "field 'imgRightHead'");
  }

  public static void reset(MeetByChance target) {
    target.lyRelease = null;
    target.rlChat = null;
    target.rlWait = null;
    target.rlMoveHead = null;
    target.imgLiftHead = null;
    target.imgRightHead = null;
  }
}
