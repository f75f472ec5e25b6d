/*
 * Binds the six SwitchButton fields of a NotifcationSetActivity to their views by id, casting each
 * to SwitchButton. reset sets all six back to null. inject must have run before the activity's
 * onCreate reads the switches, because they are used right away.
 */
package com.sy.shenyue.activity.mine.set;

import butterknife.ButterKnife;

import com.suke.widget.SwitchButton;
import com.sy.shenyue.R;

public class NotifcationSetActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, NotifcationSetActivity target, Object source) {
    target.sbAvoid = (SwitchButton) finder.findRequiredView(source, R.id.sbAvoid, "field 'sbAvoid'");
    target.sbVoice = (SwitchButton) finder.findRequiredView(source, R.id.sbVoice, "field 'sbVoice'");
    target.sbShock = (SwitchButton) finder.findRequiredView(source, R.id.sbShock, "field 'sbShock'");
    target.sbNews = (SwitchButton) finder.findRequiredView(source, R.id.sbNews, "field 'sbNews'");
    target.sbGift = (SwitchButton) finder.findRequiredView(source, R.id.sbGift, "field 'sbGift'");
    target.sbInvitation = (SwitchButton) finder.findRequiredView(source, R.id.sbInvitation, "field 'sbInvitation'");
  }

  public static void reset(NotifcationSetActivity target) {
    target.sbAvoid = null;
    target.sbVoice = null;
    target.sbShock = null;
    target.sbNews = null;
    target.sbGift = null;
    target.sbInvitation = null;
  }
}
