/*
 * Hooks QiangSuccessActivity's btnToHome view to its btnToHome method. The activity keeps no view
 * fields, so reset has nothing to clear.
 */
package com.sy.shenyue.activity.onetouch;

import android.view.View;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class QiangSuccessActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final QiangSuccessActivity target, Object source) {
        finder.<View>findRequiredView(source, R.id.btnToHome, "method 'btnToHome'").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.btnToHome();
            }
        });
    }

    public static void reset(QiangSuccessActivity target) {
    }
}
