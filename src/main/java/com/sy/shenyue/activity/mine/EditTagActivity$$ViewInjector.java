/*
 * Sets EditTagActivity's three flow-layout fields from the views found by id, casting each one.
 * reset nulls the same three fields. The ids do not follow the field names: iLikeTag fills
 * PositionTag and ExpectTag fills likeTA, as in the activity's annotations.
 */
package com.sy.shenyue.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.sy.shenyue.R;
import com.sy.shenyue.widget.XCFlowLayout;

public class EditTagActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.sy.shenyue.activity.mine.EditTagActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mineTag, "field 'mineTag'");
    target.mineTag = (XCFlowLayout) view;
    view = finder.findRequiredView(source, R.id.iLikeTag, "field 'PositionTag'");
    target.PositionTag = (XCFlowLayout) view;
    view = finder.findRequiredView(source, R.id.ExpectTag, "field 'likeTA'");
    target.likeTA = (XCFlowLayout) view;
  }

  public static void reset(com.sy.shenyue.activity.mine.EditTagActivity target) {
    target.mineTag = null;
    target.PositionTag = null;
    target.likeTA = null;
  }
}
