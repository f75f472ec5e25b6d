/*
 * Application subclass that, on each process start, loads native libraries, registers push,
 * configures social sharing and starts the IM SDK. The IM SDK is set up only in the main process.
 * That setup attaches status and connection listeners, passes one user config through the event
 * singletons, then logs in when PrefManager holds a user id and signature. Static accessors expose
 * the context and instance stored in onCreate. A lazily built HTTP caching proxy is kept on the
 * application and handed out through getProxyCacheServer.
 */
package com.sy.shenyue;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Process;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import com.aliyun.common.httpfinal.QupaiHttpFinal;
import com.danikula.videocache.HttpProxyCacheServer;
import com.sy.shenyue.utils.LogUtil;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConnListener;
import com.tencent.imsdk.TIMLogLevel;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;
import com.tencent.qcloud.presentation.business.InitBusiness;
import com.tencent.qcloud.presentation.business.LoginBusiness;
import com.tencent.qcloud.presentation.event.FriendshipEvent;
import com.tencent.qcloud.presentation.event.GroupEvent;
import com.tencent.qcloud.presentation.event.MessageEvent;
import com.tencent.qcloud.presentation.event.RefreshEvent;
import com.tencent.qcloud.timchat.MyApplication;
import com.tencent.qcloud.timchat.ui.customview.DialogActivity;
import com.tencent.qcloud.timchat.utils.PushUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

public class BaseApplication extends MyApplication {
    private static final String TAG = "im";
    //IM SDK app id
    private static final int IM_SDK_APP_ID = 0;
    /**
     * Null until onCreate assigns it, so getAppContext, and PrefManager's constructor that reads
     * it, must not run before then.
     */
    private static Context appContext;
    private static BaseApplication instance;
    private Handler mainHandler;
    private HttpProxyCacheServer proxyCacheServer;
    UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
        @Override
        public void dealWithCustomAction(Context context, UMessage msg) { }
    };
    /**
     * Set to true only in the IM login success callback; nothing in this class sets it back to
     * false.
     */
    public boolean imLoggedIn = false;
    @Override
    public void onCreate() {
        super.onCreate();
        // Context and instance are stored before any SDK setup because later steps, including
        // loginIm through PrefManager, read the static context.
        appContext = getApplicationContext();
        instance = this;
        // Turns analytics debug mode off before the other SDKs start.
        MobclickAgent.setDebugMode(false);
        // Native libraries load before push, sharing and IM setup; a failure here ends onCreate
        // before those steps run.
        loadNativeLibraries();
        initPush();
        initSocialConfig();
        initImSdk();
    }
    private void initPush(){

        // Created while onCreate runs on the main thread, so runnables posted to it from the push
        // callback run on the main thread.
        mainHandler = new Handler();

        PushAgent mPushAgent = PushAgent.getInstance(this);
        // Registration is asynchronous; on success the device token is only written to the debug
        // log.
        mPushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                LogUtil.debug("mine","deviceToken==="+deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {

            }
        });

        mPushAgent.setMessageHandler(new UmengMessageHandler() {
            /**
             * 自定义消息的回调方法
             * */
            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {
                // Posting hands the custom message work to the main-thread handler instead of
                // running it on the callback's thread.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

        });

    }
    private void initSocialConfig() {
        // Obtains the share API with this application context before the platform keys are
        // registered.
        UMShareAPI.get(this);
        //微信 appid appsecret
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        //新浪微博 appkey appsecret
        PlatformConfig.setSinaWeibo("YOUR_SINA_WEIBO_APP_KEY", "YOUR_SINA_WEIBO_APP_SECRET");
        Config.REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
        //QQ appid appkey
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Requests a garbage collection after the superclass handles the low-memory signal.
        System.gc();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install must run in attachBaseContext, before onCreate, so classes in secondary
        // dex files can be loaded.
        MultiDex.install(this);
    }

    public static HttpProxyCacheServer getProxyCacheServer(Context context) {
        // Casts the application context, so this only works while BaseApplication is the app's
        // Application class; any other class throws ClassCastException.
        BaseApplication app = (BaseApplication) context.getApplicationContext();
        // The first call finds null, builds the server and stores it on the application; every
        // later call returns that stored server.
        return app.proxyCacheServer == null ? (app.proxyCacheServer = app.newProxyCacheServer()) : app.proxyCacheServer;
    }

    private HttpProxyCacheServer newProxyCacheServer() {
        // 1024 * 1024 * 100 is 104,857,600 bytes, a 100 MiB cap on the proxy's disk cache.
        return new HttpProxyCacheServer.Builder(this)
                .maxCacheSize(1024 * 1024 * 100)
                .build();
    }

    /**
     * 加载需要用到的so
     */
    private void loadNativeLibraries() {
        // Libraries load in this order; System.loadLibrary throws UnsatisfiedLinkError if one is
        // missing, which aborts onCreate.
        System.loadLibrary("openh264");
        System.loadLibrary("encoder");
        System.loadLibrary("QuCore-ThirdParty");
        System.loadLibrary("QuCore");
        // The HTTP client is initialised only after the native libraries have loaded.
        QupaiHttpFinal.getInstance().initOkHttpFinal();
    }
    /**
     * 初始化IM SDK
     */
    void initImSdk() {

        Log.e(TAG, "jiajia");
        // Looks up this process's name by its pid so setup can tell the main process from the
        // app's other processes.
        String processName = getProcessName(this, Process.myPid());
        // Only the process named like the package sets up IM; a null name from getProcessName
        // fails equals and skips setup too.
        if (getPackageName().equals(processName)) {
            //设置AVSDK日志级别
            Log.e(TAG, "jiajcxzczxia");
            SharedPreferences pref = getSharedPreferences(
                    "data",MODE_PRIVATE);
            // Reads the log level saved under loglvl in the data preferences, defaulting to the
            // ordinal of TIMLogLevel.DEBUG.
            int loglvel = pref.getInt("loglvl", TIMLogLevel.DEBUG.ordinal());
            //初始化SDK基本配置
            InitBusiness.start(getApplicationContext(), loglvel, IM_SDK_APP_ID);
            //设置用户配置
            TIMUserConfig userConfig = new TIMUserConfig();
            //设置用户状态变化的监听器
            userConfig.setUserStatusListener(new TIMUserStatusListener() {
                @Override
                public void onForceOffline() {
                    //被踢下线
                    Intent intent = new Intent(BaseApplication.getAppContext(), DialogActivity.class);
                    intent.putExtra("title", "您的帐号已经在其他设备登录，若要在此设备继续使用，请重新登录");
                    // NEW_TASK is required because startActivity is called from the application,
                    // not from an activity; onUserSigExpired sets the same flag.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }

                @Override
                public void onUserSigExpired() {
                    //票据过期
                    Intent intent = new Intent(BaseApplication.getAppContext(), DialogActivity.class);
                    intent.putExtra("title", "账号登录已过期，请重新登录");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }).setConnectionListener(new TIMConnListener() {
                @Override
                public void onConnected() {
                    Log.i(TAG, "onConnected");
                }
                @Override
                public void onDisconnected(int code, String desc) {
                    Log.i(TAG, "onDisconnected");
                }

                @Override
                public void onWifiNeedAuth(String name) {
                    Log.i(TAG, "onWifiNeedAuth");
                }
            });

            //设置刷新监听
            RefreshEvent.getInstance().init(userConfig);
            // Friendship, group and message inits each return the config passed on to the next
            // step; the result of RefreshEvent's init is not reassigned.
            userConfig = FriendshipEvent.getInstance().init(userConfig);
            userConfig = GroupEvent.getInstance().init(userConfig);
            userConfig = MessageEvent.getInstance().init(userConfig);
            // The config is handed to TIMManager only after all event inits, so it carries every
            // listener set above.
            TIMManager.getInstance().setUserConfig(userConfig);
            // Login is tried right after configuration and, like the setup above, only in the main
            // process.
            loginIm();
        }
    }

    public void loginIm() {
        // Login needs both a stored user id, which is what isLoggedIn checks, and a non-empty user
        // signature; without either, nothing is attempted.
        if (PrefManager.getInstance().isLoggedIn() &&
                !TextUtils.isEmpty(PrefManager.getInstance().getUserSig())) {
            LoginBusiness.loginIm(PrefManager.getInstance().getUserId()
                    , PrefManager.getInstance().getUserSig(), new TIMCallBack() {
                        @Override
                        public void onError(int code, String desc) {
                            //错误码 code 和错误描述 desc，可用于定位请求失败原因
                            //错误码 code 含义请参见错误码表
                            LogUtil.debug("jia", "腾讯登录界面聊天登录失败" + code + ":" + desc);
                            switch (code) {
                                // Only this error code opens the dialog; every other code is just
                                // logged.
                                case 6208:
                                    //离线状态下被其他终端踢下线
                                    Intent intent = new Intent(BaseApplication.getAppContext(), DialogActivity.class);
                                    intent.putExtra("title", "您的帐号已经在其他设备登录，若要在此设备继续使用，请重新登录");
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    break;
                            }
                        }

                        @Override
                        public void onSuccess() {
                            LogUtil.debug("jia", "腾讯登录界面聊天登录成功" + ":");
                           // Written from the SDK callback; callers reading this flag see false
                           // until login succeeds.
                           imLoggedIn = true;
                            //初始化消息监听
                            PushUtil.getInstance();
                            MessageEvent.getInstance();
                        }
                    });
        }
    }

    /**
     * Scans running app processes for the given pid; returns null when the system gives no list or
     * no entry matches.
     */
    public static String getProcessName(Context cxt, int pid) {
        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }
}
