/*
 * Confirms a successful release and offers two exits: going back home, or opening the details of
 * what was released. onCreate reads the released item's taskId and its kind from the from extra.
 * The details button uses that kind to choose which details screen to open.
 */
package com.sy.shenyue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.sy.shenyue.R;
import com.sy.shenyue.activity.precious.PreciousDetailsActivity;
import com.sy.shenyue.activity.sincere.SincereDetailsActivity;

public class ReleaseSuccessActivity extends ShareBaseActivity {

    public static final int TYPE_SINCERE = 1;
    public static final int TYPE_PRECIOUS = 2;


    /**
     * Holds TYPE_SINCERE or TYPE_PRECIOUS, or 0 when the from extra is missing.
     */
    int sourceType = 0;
    String taskId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_release_success;
    }

    @Override
    public boolean isActionBarVisible() {
        return false;
    }

    @Override
    public String getTitleText() {
        return "发布成功";
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar's back view is hidden, which leaves the two buttons as the way out.
        getTitleActionBar().setBackViewShow(false);

        taskId = getIntent().getStringExtra("taskId");
        sourceType = getIntent().getIntExtra("from", 0);
    }


    @OnClick({R.id.btnBackHome, R.id.btnDtails})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBackHome:
                finish();
                break;
            case R.id.btnDtails:
                // Any other kind, such as 0, opens nothing. In every case the screen finishes
                // afterwards, so the details screen takes its place.
                switch (sourceType) {
                    case TYPE_SINCERE:
                        Intent intent = new Intent(this, SincereDetailsActivity.class);
                        intent.putExtra("taskId", taskId);
                        startActivityWithAnimation_FromRightEnter(intent);
                        break;

                    case TYPE_PRECIOUS:
                        Intent intent1 = new Intent(this, PreciousDetailsActivity.class);
                        intent1.putExtra("taskId", taskId);
                        startActivityWithAnimation_FromRightEnter(intent1);
                        break;

                }

                finish();
                break;
        }
    }
}
