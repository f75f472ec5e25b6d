/*
 * Base screen for the app's activities. It wraps each subclass layout in a shared container with a
 * title bar, a loading view and a reusable empty view, applies the status-bar style chosen by
 * overridable hooks, and registers itself with BaseAppManager for its lifetime. Subclasses supply
 * getLayoutId and getTitleText, which onCreate calls before ButterKnife injection. Helper methods
 * start activities with fixed slide animations, track background tasks so they can be cancelled,
 * and show a submitting dialog. responseHandler turns messages into toasts and, for what 300,
 * clears stored user data and asks the user to log in.
 */
package com.sy.shenyue.activity;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.BaseAppManager;
import com.sy.shenyue.BaseApplication;
import com.sy.shenyue.PrefManager;
import com.sy.shenyue.R;
import com.sy.shenyue.TaskCommand;
import com.sy.shenyue.activity.login.PhoneLoginActivity;
import com.sy.shenyue.async.AppDataLoadAsyncTask;
import com.sy.shenyue.async.ExecuteListener;
import com.sy.shenyue.utils.PxToDp;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.widget.TitleActionBar;
import com.umeng.analytics.MobclickAgent;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.concurrent.Executors;

public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {


    public static final int REQUEST_USER_CODE = 101;

    private View statusTitleView;
    private TitleActionBar titleActionBar;
    public BaseApplication mApp;
    public PrefManager mPrefManager;
    protected TaskCommand mTaskCommand;
    /**
     * Looked up from the container layout in onCreate; it is null before that, which is why the
     * show and hide helpers check it.
     */
    private View loadingView = null;
    private LinearLayout containerLayout = null;
    private FragmentTransaction fragmentTransaction;

    /**
     * Inflated without a parent and never attached here; a subclass must add it to a view for it
     * to appear.
     */
    public View layoutEmptyView = null;
    public ImageView ivEmptyIcon;
    public TextView tvEmptyText;
    /**
     * Read by finish(); it stays as set by finish(boolean), so later plain finish() calls use the
     * same choice.
     */
    private boolean animateOnFinish = true;

    int pageNo = 1;
    int pageSize = 20;
    boolean hasMore = true;
    // 异步请求集合
    private ArrayList<AppDataLoadAsyncTask> asyncTasks = new ArrayList<AppDataLoadAsyncTask>();
    private SpotsDialog submittingDialog = null;

    /**
     * Returning false hides the title bar in onCreate.
     */
    public boolean isActionBarVisible() {
        return true;
    }

    /**
     * Together with getImmerseversion, decides whether the window draws behind a transparent
     * status bar.
     */
    public boolean isImmerseVisible() {
        return true;
    }


    /**
     * Consulted only on the non-immersive path, where on API 23 and above it paints the status bar
     * white.
     */
    public boolean isImmerseVisibleTop() {
        return true;
    }

    /**
     * Minimum API level for the immersive path; the default is M (23), so older devices take the
     * else branch.
     */
    public int getImmerseversion() {
        return Build.VERSION_CODES.M;
    }

    /**
     * On API 23 and above, requests dark status-bar icons suited to a light background.
     */
    public boolean isTopFontBlack() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApp = (BaseApplication) this.getApplication();
        mPrefManager = PrefManager.getInstance();
        mTaskCommand = TaskCommand.getInstance(this);
        BaseAppManager.getInstance().addActivity(this);
        // activity_container supplies the loading view, the container and the title bar; the
        // subclass layout goes inside the container.
        setContentView(R.layout.activity_container);
        loadingView = ButterKnife.findById(this, R.id.layout_loading);
        containerLayout = ButterKnife.findById(this, R.id.layout_container);
        // Inflating with a null root drops the layout's own root params, so explicit MATCH_PARENT
        // sizes are supplied instead.
        containerLayout.addView(getLayoutInflater().inflate(getLayoutId(), null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        titleActionBar = ButterKnife.findById(this, R.id.bar_title);
        statusTitleView = titleActionBar.getStatus_bar();
        titleActionBar.setVisibility(isActionBarVisible() ? View.VISIBLE : View.GONE);
        titleActionBar.setTitle(getTitleText());
        // Routing the back arrow through onBackPressed means subclass overrides of back handling
        // also apply to it.
        titleActionBar.setBackAction(new TitleActionBar.Action() {
            @Override
            public void action(View view) {
                onBackPressed();
            }
        });
        layoutEmptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null);
        ivEmptyIcon = (ImageView) layoutEmptyView.findViewById(R.id.iv_icon);
        tvEmptyText = (TextView) layoutEmptyView.findViewById(R.id.tv_empty_notice);
        // Injection runs after the subclass layout is in the view tree, so its annotated views can
        // be found.
        ButterKnife.inject(this);
        // With the defaults on an API 23 device this branch runs: content is laid out under a
        // transparent status bar, and the title bar's status strip is sized to the status-bar
        // height to fill that gap.
        if (Build.VERSION.SDK_INT >= getImmerseversion() && this.isImmerseVisible()) {
            setStatusBarTranslucent(true);
            Window window = getWindow();
            // This clears the translucent flag that setStatusBarTranslucent has just set. The
            // window then relies on FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which setStatusBarColor
            // needs before the transparent color takes effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            titleActionBar.getStatus_bar().getLayoutParams().height = PxToDp.getStatusBarHeight(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && this
                    .isTopFontBlack() == true) {
                // This replaces the flags set a few lines above: LAYOUT_STABLE is dropped, and
                // fullscreen layout is kept with dark icons added.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        } else {
            titleActionBar.setTitleBackgroundColor(R.color.white_default);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && this
                    .isImmerseVisibleTop() == true) {
                // setStatusBarColor needs API 21; the enclosing check guarantees 23.
                getWindow().setStatusBarColor(ContextCompat.getColor(this, R
                        .color.white));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && this
                        .isTopFontBlack() == true) {
                    // This replaces all system UI flags with the light-status-bar flag alone.
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    );
                }
            }
        }

    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setStatusBarTranslucent(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a changed system font size never rescales this app's text. It
        // writes into the shared Resources configuration.
        resetFontScale();
        // Paired with the onPause call, so the analytics library records each visible period of
        // the page.
        MobclickAgent.onResume(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    private void resetFontScale() {
        Resources res = getResources();
        Configuration config = res.getConfiguration();
        config.fontScale = 1.0f;
        res.updateConfiguration(config, res.getDisplayMetrics());
    }


    private void enableTranslucentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            WindowManager.LayoutParams winParams = window.getAttributes();
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(winParams);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops BaseAppManager from holding a destroyed activity or trying to
        // finish it again.
        BaseAppManager.getInstance().removeActivity(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    public abstract int getLayoutId();

    public abstract String getTitleText();

    public TitleActionBar getTitleActionBar() {
        return titleActionBar;
    }

    public void setTitleActionBarShow(boolean isShow) {
        if (titleActionBar != null) {
            titleActionBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    public void updateStatusTitleColor(int backgroundResId) {
        statusTitleView.setBackgroundResource(backgroundResId);
    }

    public void finish(boolean animate) {
        this.animateOnFinish = animate;
        finish();
    }


    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition must follow finish to apply to this exit.
        if (animateOnFinish)
            overridePendingTransition(R.anim.activity_close_in_to_right, R.anim.activity_close_out_to_right);
    }

    public void finishLogin() {
        // Calls the framework finish directly, so the right-slide exit in this class's finish is
        // never applied. The bottom exit mirrors startActivityWithAnimation_FromBottomEnter, the
        // method used to open the login screen.
        super.finish();
        overridePendingTransition(R.anim.activity_keep, R.anim.activity_close_out_from_bottom);
    }


    @Override
    public void onClick(View v) {


    }

    /**
     * 启动异步任务
     *
     * @param listener
     * @param message
     */
    public void startAsyncTask(ExecuteListener listener, Message message) {
        // Each task gets a new cached thread pool, so tasks run in parallel rather than on
        // AsyncTask's shared serial executor.
        AppDataLoadAsyncTask mTask = new AppDataLoadAsyncTask(listener, message);
        asyncTasks.add(mTask);
        mTask.executeOnExecutor(Executors.newCachedThreadPool(), new Void[0]);
    }

    /**
     * 释放异步任务
     */
    public void stopAsyncTask() {
        if (asyncTasks == null || asyncTasks.isEmpty()) {
            return;
        }
        // cancel(true) also interrupts a task that is already running. The list is cleared
        // afterwards, so a second call returns early.
        for (int i = 0; i < asyncTasks.size(); i++) {
            AppDataLoadAsyncTask task = asyncTasks.get(i);
            if (task != null) {
                task.cancel(true);
            }
        }
        asyncTasks.clear();
    }

    public void showSubmittingDialog(String message) {
        if (!isFinishing()) {
            // Built once and reused. A null or empty message falls back to updating_data, and the
            // ellipsis string is always appended.
            if (submittingDialog == null) {
                submittingDialog = new SpotsDialog(this, R.style.SubmitPDialog);
                submittingDialog.setCanceledOnTouchOutside(false);

            }
            submittingDialog.show();
            submittingDialog.setMessage((TextUtils.isEmpty(message) ? getString(R.string.updating_data) : message) + getString(R.string.ellipsis));

        }
    }

    public void closeSubmittingDialog() {
        // The isFinishing guards keep dialogs from being shown or dismissed on a window that is
        // being torn down.
        if (!isFinishing() && submittingDialog != null && submittingDialog
                .isShowing()) {
            submittingDialog.dismiss();
        }
    }

    public void hidnLoadingView() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    public void showLoadingView() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    public Fragment turnToFragment(Fragment from, Fragment to, String tag) {
        // On the first visit, the target is added into R.id.content while from is hidden. On later
        // visits only visibility toggles, so fragments keep their views and state. In that else
        // branch, from is passed to hide directly, so it must be the current fragment.
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (!to.isAdded()) { // 先判断是否被add过
            if (from != null) {
                fragmentTransaction.hide(from); // 隐藏当前的fragment
            }
            fragmentTransaction.add(R.id.content, to, tag); // 添加fragment
        } else {
            fragmentTransaction.hide(from).show(to); // 隐藏当前的fragment，显示下一个
        }
        fragmentTransaction.commit();
        // The fragment is returned so the caller can keep it as the new current one for the next
        // switch.
        return to;
    }

    public void removeAllFragment() {
        // The count is read once. popBackStack is asynchronous, so each call queues one pop, and
        // together they remove every entry present at call time.
        int count = getSupportFragmentManager().getBackStackEntryCount();

        for (int i = 0; i < count; i++) {
            getSupportFragmentManager().popBackStack();
        }
    }

    public void goToWithNoData(Class clazz) {
        goToWithData(clazz, null);
    }

    public void goToWithData(Class clazz, Bundle data) {
        Intent intent = new Intent(this, clazz);
        // A null bundle simply starts the activity with no extras.
        if (data != null) intent.putExtras(data);
        startActivityWithAnimation_FromRightEnter(intent);
    }

    /**
     * 跳转忽略数据类Activity
     *
     * @param clazz
     * @param requestCode
     */
    public void goToWithNoDataForResult(Class clazz, int requestCode) {
        goToWithDataForResult(clazz, null, requestCode);
    }

    /**
     * 跳转含数据类Activity
     *
     * @param clazz
     * @param requestCode
     */
    public void goToWithDataForResult(Class clazz, Bundle data, int requestCode) {
        Intent intent = new Intent(this, clazz);
        if (data != null) intent.putExtras(data);
        startActivityForResultWithAnimation_FromRightEnter(intent, requestCode);
    }

    /**
     * 启动动画效果Activity
     *
     * @param intent
     */
    public void startActivityWithAnimation_FromRightEnter(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.activity_open_in_from_right, R.anim.activity_open_out_from_right);
    }

    /**
     * 启动动画效果Activity
     *
     * @param intent
     */
    public void startActivityWithAnimation_FromBottomEnter(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.activity_open_in_from_bottom, R.anim.activity_keep);
    }

    /**
     * 可带回调结果的启动动画效果Activity
     *
     * @param intent
     * @param requestCode
     */
    public void startActivityForResultWithAnimation_FromRightEnter(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.activity_open_in_from_right, R.anim.activity_open_out_from_right);
    }

    public Handler responseHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // For what 300, every stored user field and settings flag is wiped before the login
            // prompt. There is no return, so the toast logic below still runs for that message.
            if (msg.what == 300) {
                mPrefManager.saveUserInfo(null, null, null, null, null, null,
                        null, null, false, null, null, null, null, null, null,
                        null, null, null, null, null, null, null);
                mPrefManager.saveSettings(false, false, false, false, false, false, false);
                showSsoHintDialog();
            }

            String msgStr = null;
            // Text in obj takes priority and must be a String. Without it, only what 500 maps to a
            // message, so for example a 300 message with no obj shows the dialog but no toast.
            if (msg.obj != null) {
                msgStr = (String) msg.obj;

            } else {
                switch (msg.what) {

                    case 500:
                        msgStr = getString(R.string.connection_exception);
                        break;
                }
            }
            if (msgStr != null) {
                // Using the application context keeps the toast from depending on this activity's
                // lifetime.
                ToastUtil.show(getApplication(), msgStr);
            }

        }

    };

    private AlertDialog ssoHintDialog;

    /**
     * Built once and reused; the isShowing check stops repeated 300 messages from stacking
     * dialogs. Confirming opens the phone login screen from the bottom.
     */
    protected void showSsoHintDialog() {
        if (ssoHintDialog == null) {
            AlertDialog.Builder ab = new AlertDialog.Builder(this);
            ab.setMessage(getString(R.string.single_sign_on_hints));
            ab.setPositiveButton(getString(R.string.commit), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    startActivityWithAnimation_FromBottomEnter(new Intent(BaseActivity.this, PhoneLoginActivity.class));
                }
            });
            ab.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            ssoHintDialog = ab.create();
        }
        if (!ssoHintDialog.isShowing()) {
            ssoHintDialog.show();
        }
    }

}
