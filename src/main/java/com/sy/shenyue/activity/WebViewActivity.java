/*
 * Shows a web page in a WebView and links it to the app. onCreate reads the URL, title, share data
 * and back behaviour from the launching Intent. initWebView then enables JavaScript, exposes a
 * bridge object under "shenyue", keeps same-host links inside the view and hands other links and
 * any .apk link to an external viewer. The page can ask the app to share, buy gold, log in, open
 * identity checks, close, or read the user token, and an EventBus pay-success event calls back
 * into the page. File uploads store a pending callback, open an image chooser, and
 * onActivityResult answers and clears that callback.
 */
package com.sy.shenyue.activity;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.sy.shenyue.R;
import com.sy.shenyue.activity.login.PhoneLoginActivity;
import com.sy.shenyue.activity.mine.AuCenterActivity;
import com.sy.shenyue.activity.mine.BuyGoldActivity;
import com.sy.shenyue.dialog.PublicShareDialog;
import com.sy.shenyue.eventbus.PaySuccessMsgForGold;
import com.sy.shenyue.utils.DeviceIdUtil;
import com.sy.shenyue.utils.LogUtil;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.widget.TitleActionBar;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public class WebViewActivity extends BaseActivity  {

    @InjectView(R.id.webView)
    WebView webView;
    @InjectView(R.id.llTopTitle)
    LinearLayout llTopTitle;
    @InjectView(R.id.ivBack)
    ImageView ivBack;
    @InjectView(R.id.tvShare)
    TextView tvShare;
    private ProgressBar progressBar;
    String type;
    String titleStr;
    String webUrl;
    String shareUrl;
    /**
     * Single-file callback used by the openFileChooser overloads; uploadCallbacks is the
     * multi-file one from onShowFileChooser. onActivityResult answers whichever is set and then
     * nulls it.
     */
    private ValueCallback<Uri> uploadCallback;
    private ValueCallback<Uri[]> uploadCallbacks;
    /**
     * Name under which page scripts reach GetJavaScripte, for example window.shenyue.jsGetToken().
     */
    private String jsInterfaceName = "shenyue";
    /**
     * Request code that onActivityResult matches before handing a picked file to the page.
     */
    private static final int FILE_CHOOSER_REQUEST_CODE = 128;
    PublicShareDialog shareDialog;
    /**
     * Only the value "1" shows the share button; null or any other value leaves it hidden.
     */
    private String isShare;//是否分享
    private String shareTitle;
    private String shareContent;
    /**
     * 为true时 点击返回直接退出，否则先在webView内后退
     */
    boolean isFirstBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Paired with the unregister in onDestroy, so the subscription lasts for this activity's
        // lifetime.
        EventBus.getDefault().register(this);
        type = intent.getStringExtra("type");
        titleStr = intent.getStringExtra("titleStr");
        webUrl = intent.getStringExtra("webUrl");
        shareUrl = intent.getStringExtra("shareUrl");
        isShare = intent.getStringExtra("isShare");
        shareTitle = intent.getStringExtra("shareTitle");
        // The share text is read under the key "shareCotent", so launchers must use that exact
        // key.
        shareContent = intent.getStringExtra("shareCotent");
        isFirstBack = intent.getBooleanExtra("isFirstBack", false);
        if (!TextUtils.isEmpty(titleStr)) {
            getTitleActionBar().setTitle(titleStr);
        }

        initWebView();
        // Pages whose URL contains "active=" (for example ".../event?active=2") swap the app title
        // bar for the in-layout llTopTitle bar with its own back and share views.
        if(!TextUtils.isEmpty(webUrl) && webUrl.contains("active=")){
            getTitleActionBar().setVisibility(View.GONE);
            llTopTitle.setVisibility(View.VISIBLE);
        }else{
            getTitleActionBar().setVisibility(View.VISIBLE);
            llTopTitle.setVisibility(View.GONE);
        }
    }

    /**
     * titleActionBar是否可见
     */
    @Override
    public boolean isActionBarVisible() {
        return super.isActionBarVisible();
    }

    /**
     * Delivered on the main thread; it invokes the page's own buyGoldSuccess() JavaScript function
     * so the page can refresh after payment.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void getMsgfromPaySuccess(PaySuccessMsgForGold msgForGold) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:buyGoldSuccess()");
            }
        });
    }

    private void initWebView() {
        progressBar = (ProgressBar) findViewById(R.id.pb_progress);

        WebSettings webSettings = webView.getSettings();
        //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        // File access, DOM storage and file-URL access let local pages and HTML5 storage work in
        // this view.
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        //此项设置是增加javascript幕后交互口&window被调用window.js的方法，绑定的类
        webView.addJavascriptInterface(new GetJavaScripte(), jsInterfaceName);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {// 通过该方法来拦截新页面

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // The .apk test runs first, so even a same-host package link goes to an external
                // viewer instead of loading here.
                if (url.endsWith(".apk")) {
                    try {
                        openInBrowser(url);
                    } catch (Exception e) {
                        // openInBrowser throws when no app can handle the URL; the toast asks the
                        // user to install a browser.
                        ToastUtil.show(WebViewActivity.this, getString(R.string.install_the_browser));
                    }

                } else if (isSameHost(url)) {
                    view.loadUrl(url);// 在本WebView加载这个链接
                } else {
                    try {
                        openInBrowser(url);
                    } catch (Exception e) {
                        ToastUtil.show(WebViewActivity.this, getString(R.string.install_the_browser));
                    }
                }
                // Returning true always tells the WebView the app handled the URL; same-host links
                // stay in the view only because of the explicit loadUrl above.
                return true;
            }
        });

        webView.loadUrl(webUrl);

        // When isFirstBack is true the back action closes the screen at once; otherwise it walks
        // back through web history before closing.
        getTitleActionBar().setBackAction(new TitleActionBar.Action() {
            @Override
            public void action(View view) {
                if (isFirstBack) {
                    onBackPressed();
                } else if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    onBackPressed();
                }
            }
        });
        /** 该处是在创建了一个按钮，名字叫做分享 */
        if ("1".equals(isShare)) {
            tvShare.setVisibility(View.VISIBLE);
            getTitleActionBar().addAction(new TitleActionBar.ActionItem("分享", new TitleActionBar.Action() {
                @Override
                public void action(View view) {
                    new PublicShareDialog(WebViewActivity.this, shareUrl, shareTitle, shareContent, "", "").show();
                }
            }));
        }

    }
    // 点击分享
    @OnClick(R.id.tvShare)
    void tvShare() {
        new PublicShareDialog(WebViewActivity.this, shareUrl, shareTitle, shareContent, "", "").show();
    }
    // 点击返回
    @OnClick(R.id.ivBack)
    void ivBack() {
        // Same three-way back logic as the title-bar back action, for the in-layout back view.
        if (isFirstBack) {
            onBackPressed();
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            onBackPressed();
        }
    }
    /**
     * 是否使用沉浸式状态栏
     */
    @Override
    public boolean isImmerseVisible() {//隐藏沉浸式
        return false;
    }

    /**
     * Bridge object for page scripts. The WebView calls these methods off the UI thread, which is
     * why the share dialog is built inside runOnUiThread.
     */
    public class GetJavaScripte {

        /**
         * 分享
         *
         * @param title   分享标题
         * @param content 分享内容
         * @param url     分享地址
         */
        @JavascriptInterface
        public void jsShareActivity(final String title, final String content, final String url, final String showId) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtil.debug("mine", "--------------" + title + content + url);
                    shareDialog = new PublicShareDialog(WebViewActivity.this, url, title, content, "", showId);
                    shareDialog.show();
                }
            });
        }

        /**
         * 充值
         */
        @JavascriptInterface
        public void jsBuyGold() {
            goToWithNoData(BuyGoldActivity.class);
        }

        /**
         * 获取用户token
         */
        @JavascriptInterface
        public String jsGetToken() {
            // The token is joined as userId:deviceId:token, for example "42:abc:xyz", so the page
            // can split it on colons.
            return mPrefManager.getUserId() + ":" + DeviceIdUtil.getDeviceId(WebViewActivity.this) + ":" + mPrefManager.getToken();
        }

        /**
         * 跳转到实名认证
         */
        @JavascriptInterface
        public void toAuthentication() {
            goToWithNoData(AuCenterActivity.class);
        }

        /**
         * 回到首页
         */
        @JavascriptInterface
        public void jsGoToHome() {
            // Closes only this activity, returning to whatever screen lies beneath it.
            finish();
        }

        /**
         * 去登录
         */
        @JavascriptInterface
        public void jsGoToLogin() {
            goToWithNoData(PhoneLoginActivity.class);
        }
    }

    @Override
    public void onBackPressed() {
        // If HomeActivity is not the base of a recent task, BaseActivity's finish(false) is used
        // instead of the default back handling.
        if (!isTaskRunning(HomeActivity.class)) {

            finish(false);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 检测某个activity是否存在
     *
     * @param cls
     * @return
     */
    private boolean isTaskRunning(Class<?> cls) {


        List<ActivityManager.RunningTaskInfo> list;
        Intent intent = new Intent(this, cls);
        // A null component means HomeActivity cannot be resolved, and the method then reports
        // false without querying tasks.
        ComponentName cmpName = intent.resolveActivity(getPackageManager());
        boolean flag = false;
        if (cmpName != null) { // 说明系统中存在这个activity
            ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            // Only up to 10 recent tasks are checked, and only each task's base activity is
            // compared, so HomeActivity sitting above another base activity is not counted.
            list = am.getRunningTasks(10);
            Iterator<ActivityManager.RunningTaskInfo> it = list.iterator();
            while (it.hasNext()) {
                ActivityManager.RunningTaskInfo taskInfo = it.next();
                if (taskInfo.baseActivity.equals(cmpName)) { // 说明它已经启动了
                    flag = true;
                    break;  //跳出循环
                }
            }
        }
        return flag;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering before destroying the view keeps a late pay-success event from calling
        // loadUrl on a destroyed WebView.
        EventBus.getDefault().unregister(this);
        webView.destroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public String getTitleText() {
        return titleStr;
    }

    /**
     * Drives the page progress bar, the fallback title and file uploads for the page.
     */
    public class WebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar hides; any lower value re-shows a hidden bar and updates it, so each
            // new load shows the bar again.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                if (progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        //获取网页的标题
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The page's own title is used only when the Intent supplied none.
            if (TextUtils.isEmpty(titleStr)) {
                getTitleActionBar().setTitle(title);
            }
        }

        // 网页选择单个文件
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            uploadCallback = valueCallback;

            startFileChooser();
        }


        public void openFileChooser(
                ValueCallback<Uri> uploadMsg, String acceptType) {
            uploadCallback = uploadMsg;
            startFileChooser();
        }


        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            uploadCallback = uploadMsg;
            startFileChooser();
        }

        // 网页选择多个文件
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            uploadCallbacks = filePathCallback;
            startFileChooser();
            return true;
        }
    }

    /**
     * H5 上传照片使用此方法
     */
    private void startFileChooser() {
        // Always asks for openable images, whatever types the page's input accepts.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_REQUEST_CODE);
    }

    // 重写onKeyDown方法,捕捉系统的点击事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        // Back with web history steps back in the page, or closes when isFirstBack is set. Any
        // other key, or back with no history, goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            // 返回键退回
            if (isFirstBack) {
                onBackPressed();
            } else {
                webView.goBack();
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * 链接是否与初始页面同一主机
     */
    private boolean isSameHost(String url) {
        String host = Uri.parse(url).getHost();
        String home = webUrl == null ? null : Uri.parse(webUrl).getHost();
        return host != null && host.equalsIgnoreCase(home);
    }

    /**
     * 打开浏览器安装apk
     */
    private void openInBrowser(String url) {
        // Builds a plain VIEW intent for the URL; when no app can handle it, startActivity throws
        // and the caller shows a toast.
        Intent i = new Intent();
        i.setAction("android.intent.action.VIEW");
        Uri content_uri_browsers = Uri.parse(url);
        i.setData(content_uri_browsers);
        startActivity(i);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // No upload is pending, so there is nothing to answer.
        if (uploadCallback == null && uploadCallbacks == null) {
            return;
        }

        // 如果返回空，重要，否则input无法选择
        if (resultCode != RESULT_OK) {
            // Answering with null on cancel is what lets the page's file input be used again.
            if (uploadCallbacks != null) {
                uploadCallbacks.onReceiveValue(null);
                uploadCallbacks = null;
            }

            if (uploadCallback != null) {
                uploadCallback.onReceiveValue(null);
                uploadCallback = null;
            }
            return;
        }

        // 注意webview必须选择一个,否则之后的intent接收不到
        if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            // resultCode is already RESULT_OK here, so result is null only when the intent is
            // null.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            // The multi-file callback takes precedence whenever both are set.
            if (uploadCallbacks != null) {
                handleFileChooserResult(intent);

            } else if (uploadCallback != null) {
                uploadCallback.onReceiveValue(result);
                uploadCallback = null;
            }
        }
    }

    /**
     * Reports whether a path exists on disk; any exception while checking, such as a null path,
     * yields false.
     */
    public static boolean hasFile(String str) {
        boolean result = false;
        try {
            result = new File(str).exists();
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * Collects every ClipData Uri when several files are picked, but a non-null data string
     * replaces them with that single Uri. With no intent or nothing picked, the page receives
     * null.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(Intent intent) {
        Uri[] results = null;
        if (intent != null) {
            String imgPath = intent.getDataString();
            ClipData clipData = intent.getClipData();
            if (null != clipData) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item path = clipData.getItemAt(i);
                    results[i] = path.getUri();
                }
            }
            if (imgPath != null) {
                results = new Uri[]{Uri.parse(imgPath)};
            }
        }
        uploadCallbacks.onReceiveValue(results);
        uploadCallbacks = null;
    }

}
