/*
 * Static helpers that mask an 11-character phone number, read the installed package's version code
 * and name, read the telephony device ID, and read the default display's size. They also check a
 * site URL against a pattern and format a second count as minutes and seconds. The methods share
 * no state. The screen-size and URL helpers get their context from BaseApplication, while the
 * version and device-ID helpers take a Context argument.
 */
package com.sy.shenyue.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.WindowManager;

import com.sy.shenyue.BaseApplication;
import com.sy.shenyue.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {

    public static String handlePhoneToStar(String phone) {
        // Only strings of exactly 11 characters are masked; anything else, including null or
        // empty, is returned unchanged.
        if(!TextUtils.isEmpty(phone)&&phone.length()==11) {
            // Keeps the first three and last four characters, e.g. "13812345678" becomes
            // "138****5678".
            phone=(phone.substring(0,3)+"****"+ phone.substring(7));
        }
        return phone;
    }

    /**
     * 获取当前应用版本号
     *
     * @param context
     * @return
     */
    public static int getAppVersionCode(Context context) {
        // Stays -1 when the package lookup throws, so callers can tell failure from a real code.
        int mVersion = -1;
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            mVersion = pi.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mVersion;
    }

    /**
     * 获取当前应用版本名称
     *
     * @param context
     * @return
     */
    public static String getAppVersonName(Context context) {
        // Stays null when the package lookup throws.
        String version = null;
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            version = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 按照IMEI获取设备标识，为空时返回 "0"
     *
     * @param context
     * @return
     */
    public static String getIme(Context context) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Any null or empty device ID becomes "0", so the result is never empty.
        String imei = TextUtils.isEmpty(tm.getDeviceId()) ? "0" : tm
                .getDeviceId();
        return imei;
    }


    /**
     * 获取屏幕的宽度
     */
    public static int getPhoneWidth() {
        WindowManager wm = (WindowManager) BaseApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }

    /**
     * 获取屏幕的高度
     */
    public static int getPhoneHeidth() {
        WindowManager wm = (WindowManager) BaseApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }




    /**
     * @param url 站点 URL
     * @return 无论URL正确与否，都会有提示，正确的URL，返回 空字符串  ""；
     */
    public static String validUrl(String url) {
        String reslt = "";
        // A space anywhere is reported with its own message before the empty and pattern checks
        // run.
        if (url.contains(" ")) {
            reslt = BaseApplication.getContext().getString(R.string.site_invalid2);
            return reslt;
        }

        // Accepts "http" or "HTTP" with an optional "s", then "://" and one or more characters
        // that are not a comma, a full-width comma or a space.
        String rule_news = "(HTTP|http)s?://[^,， ]+";
        if (TextUtils.isEmpty(url)) { //url为空
            reslt = BaseApplication.getContext().getString(R.string.site_info_lose);
            return reslt;
        } else {
            Pattern p = Pattern.compile(rule_news);
            Matcher m = p.matcher(url);
            //格式不正确
            if (!m.matches()) {
                reslt = BaseApplication.getContext().getString(R.string.site_invalid);

            }


        }


        // An empty string here means the URL passed every check.
        return reslt;
    }



    /**
     * 获取时间  X分Y秒（不含小时）
     */
    public static String getTime(long mSecond) {
        // The input is treated as seconds, and the hour part is left out of the result. For
        // example, 3725 gives hours 1, minutes 2 and seconds 5, and the method returns "2分5秒".
        long hours = mSecond / (60 * 60);
        long minutes = (mSecond % (60 * 60)) / (60);
        long seconds = (mSecond % (60 * 60)) % (60);
        String time=minutes+"分"+seconds+"秒";
        return time;
    }


}
