/*
 * A screen with the title bar hidden that reads the boolean "isSelect" extra from its launching
 * intent and then calls initCamera.
 */
package com.sy.shenyue.demo.activity;

import android.os.Bundle;
import android.view.View;

import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;

public class WXCameraActivity extends BaseActivity {
    private boolean isSelect;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wxcamera;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleActionBar().setVisibility(View.GONE);

        // When the intent has no "isSelect" extra, the value falls back to false.
        isSelect = getIntent().getBooleanExtra("isSelect", false);
        initCamera();


    }

    private void initCamera() {

    }


}
