/*
 * About-us screen that shows the app's version name in its single bound label, using the layout
 * and header title that it returns through the base activity's overridden getLayoutId and
 * getTitleText.
 */
package com.sy.shenyue.activity.mine.set;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;

import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.utils.AppUtils;

public class AboutUsActivity extends BaseActivity {

    @InjectView(R.id.tvVersionName)
    TextView tvVersionName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvVersionName.setText(AppUtils.getVersionName(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public String getTitleText() {
        return "关于我们";
    }
}
