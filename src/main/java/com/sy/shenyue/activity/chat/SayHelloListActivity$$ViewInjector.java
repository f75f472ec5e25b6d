/*
 * Binds the ListView with id list into SayHelloListActivity's list field on inject, and nulls that
 * field on reset.
 */
package com.sy.shenyue.activity.chat;

import android.widget.ListView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class SayHelloListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SayHelloListActivity target, Object source) {
    target.list = (ListView) finder.findRequiredView(source, R.id.list, "field 'list'");
  }

  public static void reset(SayHelloListActivity target) {
    target.list = null;
  }
}
