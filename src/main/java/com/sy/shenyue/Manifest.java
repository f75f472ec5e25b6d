/*
 * Holds the app's custom permission name as a string constant.
 */
package com.sy.shenyue;

public final class Manifest {
  public static final class permission {
    public static final String MIPUSH_RECEIVE="com.sy.shenyue.permission.MIPUSH_RECEIVE";
  }
}
