// Stand-in for Umeng share: global settings.
package com.umeng.socialize;

public class Config {
    public static boolean IsToastTip = true;
    public static String REDIRECT_URL;
}
