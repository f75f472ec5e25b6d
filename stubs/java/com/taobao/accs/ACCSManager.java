// Stand-in for Taobao ACCS (the channel under Umeng push): holds the application context that
// the push stand-in gives it when push starts.
package com.taobao.accs;

import android.content.Context;

public class ACCSManager {
    public static Context mContext;
}
