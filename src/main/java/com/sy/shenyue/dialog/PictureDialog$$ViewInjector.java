/*
 * Binds PictureDialog's three clickable views to its handlers: the album view calls takeAlbum, the
 * photo view calls takePhotoes and the cancel view calls close. findRequiredView fails when an id
 * is missing from the source, so the layout must contain all three. reset has nothing to clear,
 * because no view is kept in a field.
 */
package com.sy.shenyue.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class PictureDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PictureDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.take_albums, "method 'takeAlbum'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.takeAlbum();
      }
    });
    view = finder.findRequiredView(source, R.id.take_photo, "method 'takePhotoes'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.takePhotoes();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'close'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.close();
      }
    });
  }

  public static void reset(PictureDialog target) {
  }
}
