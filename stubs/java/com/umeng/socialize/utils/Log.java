// Stand-in for Umeng share: switch of the SDK's log output.
package com.umeng.socialize.utils;

public class Log {
    public static boolean LOG = true;
}
