package com.sy.shenyue.utils;

/**
 * Values shared by the screens: resource base URL, refresh delays, register flows, share types,
 * and the static fields through which one screen tells the next where it was opened from.
 */
public class Constant {

    /** Base of every resource path the server returns (avatars, pictures, voices). */
    public static final String BASE_IMG_URL = "http://resource.example/";

    /** Milliseconds a pull-to-refresh stays open after its data arrived. */
    public static final int REFRESH_DELAY = 100;

    /**
     * Register flows. A phone sign-up (1) and the completion of an account that exists (1) take
     * the same path: the account is created before PerfectDataActivity, which then completes it.
     * A third-party login binds a phone (2), and PerfectDataActivity registers it.
     */
    public static final int REGISTER_TYPE_PERFECT_INFO = 1;
    public static final int REGISTER_TYPE_BIND_PHONE = 2;

    /** The "type" sent with a phone existence check: the Android client. */
    public static final String CLIENT_TYPE = "1";

    /**
     * ShareDialog types. Tasks (skills, one-touch) share the task's page, user centers the user's
     * page, and content rows only offer report.
     */
    public static final int SHARE_TYPE_SKILL = 1;
    public static final int SHARE_TYPE_USER = 2;
    public static final int SHARE_TYPE_CONTENT = 3;

    /** Which screen opened the address picker (3 sincere, 4 alone). */
    public static int addressFrom;

    /** The date category picked in WantDateWhereActivity and the screen that opened it. */
    public static String SELECT_DATE_TYPE;
    public static int FROM_WHICH_ACTIVITY;

    /** The user being invited from a user center, and the kind of invitation. */
    public static String inviteToUid;
    public static int inviteType;
}
