/*
 * Holds the separator that joins picked values and the placeholder text for blank wheel rows.
 */
package com.sy.shenyue.widget.wheel;

public class WheelConstants {

    public static final String SEPARATOR = "-";

    public static final String EMPTY = "";
    public static final String ALL = "全部";

}
