/*
 * Looks up the tag_group view by id and assigns it to mTagGroup as a TagGroup; reset clears that
 * field again.
 */
package com.sy.shenyue.activity.sincere;

import android.view.View;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

import me.gujun.android.taggroup.TagGroup;

public class SincereOtherTagActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SincereOtherTagActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tag_group, "field 'mTagGroup'");
    target.mTagGroup = (TagGroup) view;
  }

  public static void reset(SincereOtherTagActivity target) {
    target.mTagGroup = null;
  }
}
