/*
 * Shows an update prompt from a VersionVo and, on accept, downloads the APK with the system
 * DownloadManager. startDownload enqueues the request, stores the download id in default
 * SharedPreferences under DOWNLOAD_ID_KEY and registers a DownloadReceiver. When a completion
 * broadcast carries that stored id, checkDownloadStatus queries the download. It launches the
 * installer only after checking the file's package name and signing certificates against this app;
 * otherwise it removes the download. The stored id is the shared state linking the enqueue to the
 * later broadcast.
 */
package com.sy.shenyue.dialog;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import com.sy.shenyue.BaseAppManager;
import com.sy.shenyue.R;
import com.sy.shenyue.utils.LogUtil;
import com.sy.shenyue.utils.MyUtils;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.VersionVo;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashSet;

public class UpdateDialog extends Dialog {

    private Context context;
    private SharedPreferences preferences;
    private String title;
    private DownloadReceiver receiver;
    /**
     * Key under which the latest enqueued download id is kept; every read uses a default of 0 when
     * it is absent.
     */
    private static final String DOWNLOAD_ID_KEY = "downloadIdsdfs";
    public UpdateDialog(Context context,String title) {
        super(context, R.style.dialog);
        this.context = context;
        this.title = title;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Returns the receiver registered by the latest startDownload, or null before any download
     * starts.
     */
    public DownloadReceiver getReceiver() {
        return  receiver;
    }

    public void showUpdateDialog(final VersionVo version) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.version_dialog, null);
        TextView tvVersion = (TextView) view.findViewById(R.id.update_version);
        TextView tvContent = (TextView) view.findViewById(R.id.update_content);
        TextView cancelTv = (TextView) view.findViewById(R.id.update_cancel);
        TextView applyTv = (TextView) view.findViewById(R.id.update_ok);

        tvVersion.setText(context.getResources().getString(R.string.update_go) + version.getVersionName());
        // Turns literal backslash-n sequences in the log text into real line breaks.
        tvContent.setText(version.getUpdateLog().replace("\\n", "\n"));

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For type "2", cancelling does not close the prompt but finishes all activities
                // through BaseAppManager; any other type just dismisses.
                if ("2".equals(version.getType())) {// 强制升级
                    BaseAppManager.getInstance().finishAll();
                    System.gc();
                } else {
                    dismiss();
                }
            }
        });

        applyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty URL and a URL not ending in ".apk" both end with a toast and dismiss
                // without downloading; only an .apk URL reaches startDownload.
                if (TextUtils.isEmpty(version.getDownloadUrl())) {
                    ToastUtil.show(context, "下载地址出错...");
                    dismiss();
                    return;
                }
                if (!version.getDownloadUrl().endsWith(".apk")) {
                    ToastUtil.show(context, context.getString(R.string.download_failed));
                    dismiss();
                } else {
                    startDownload(version.getDownloadUrl());
                    dismiss();
                }
            }
        });
        try {
            show();
            int width = (int) (MyUtils.getScreenWidth()*0.8);
            getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            getWindow().setContentView(view);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * startDownload sets downloadManager before registering the receiver, and checkDownloadStatus
     * runs only from that receiver, so the field is set before any status check.
     */
    private long downloadId;
    private DownloadManager downloadManager;

    private void startDownload(String downloadUrl) {
        // getDownloadFile is used only as a gate here: it returns null, after a toast, when
        // external storage is not mounted. The returned file is not used, since the request saves
        // to the Downloads directory.
        if (getDownloadFile(downloadUrl) != null) {
            ToastUtil.show(context, context.getString(R.string.downloading));
            // The encoded URL is what is requested, while the MIME type and file name come from
            // the raw URL.
            Uri uri = Uri.parse(encodeUrl(downloadUrl));
            downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
            request.setAllowedOverRoaming(false);
            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
            String mimeString = mimeTypeMap.getMimeTypeFromExtension(
                    MimeTypeMap.getFileExtensionFromUrl(downloadUrl));
            request.setMimeType(mimeString);

            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

            request.setVisibleInDownloadsUi(true);
            // The file is saved under the last path segment of the raw URL, in the public
            // Download directory.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                    getFileName(downloadUrl));
            request.setTitle(title);
            // enqueue returns the id that the completion broadcast later carries. commit() writes
            // it synchronously, replacing the id of any earlier download.
            downloadId = downloadManager.enqueue(request);
            preferences.edit().putLong(DOWNLOAD_ID_KEY, downloadId).commit();
            // 设置监听下载成功的广播
            receiver = new DownloadReceiver();
            // A new receiver is registered on every call. ACTION_DOWNLOAD_COMPLETE fires for any
            // download; the receiver checks the status only for the stored id.
            context.registerReceiver(receiver, new IntentFilter(
                    DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
    }

    /**
     * 获取保存下载apk的文件
     */
    public File getDownloadFile(String url) {
        File file = null;
        if (isSdCardMounted()) {
            String mFileName = getFileName(url);
            file = new File(Environment.getExternalStorageDirectory()
                    + File.separator + mFileName);
            LogUtil.info("mine",file.getAbsolutePath()+"~~~~~~~~~~~~");
        } else {
            ToastUtil.show(context, context.getString(R.string.install_sd_card));
        }

        return file;
    }

    public boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * Rebuilds the URL from its '/'-separated pieces, encoding each path segment as GB2312 and
     * then turning the '+' that URLEncoder uses for spaces into %20. For example, split pieces
     * ["http:", "", "h", "d", "a b.apk"] join to .../d/a+b.apk and end as .../d/a%20b.apk. A
     * literal '+' is first encoded as %2B, so only spaces become %20.
     */
    public String encodeUrl(String url) {
        String[] strArray = url.split("/");
        for (int i = 1; i < strArray.length; i++) {
            try {
                // Only the path's segments are encoded, not the "" and host:port after the scheme.
                strArray[i] = i > 2 ? URLEncoder.encode(strArray[i], "GB2312") : strArray[i];
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            strArray[0] += "/" + strArray[i];
        }
        strArray[0] = strArray[0].replaceAll("\\+", "%20");
        return strArray[0];
    }

    public static String getFileName(String pathandname) {
        // Returns the text after the last '/'. That is the whole string when there is no '/', and
        // an empty string when the URL ends with '/'.
        return pathandname.substring(pathandname.lastIndexOf("/") + 1,
                pathandname.length());
    }

    /**
     * 查看下载状态
     */
    private void checkDownloadStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        // 通过下载的id查找
        query.setFilterById(preferences.getLong(DOWNLOAD_ID_KEY, 0));
        Cursor cursor = downloadManager.query(query);
        if (cursor.moveToFirst()) {
            int status = cursor.getInt(cursor
                    .getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                case DownloadManager.STATUS_SUCCESSFUL:
                    LogUtil.debug("mine", "下载完成");
                    String filePath = cursor.getString(cursor.getColumnIndex(
                            DownloadManager.COLUMN_LOCAL_FILENAME));
                    // A finished file is installed only if it passes the package and signature
                    // check. Otherwise its download entry, and with it the file, is removed and a
                    // failure toast is shown; the stored id is kept in both cases.
                    if (isSignedLikeThisApp(filePath)) {
                        installApk(filePath);
                        ToastUtil.show(context, context.getString(R.string.download_complete));
                    } else {
                        downloadManager.remove(preferences.getLong(DOWNLOAD_ID_KEY, 0));
                        ToastUtil.show(context, context.getString(R.string.download_failed));
                    }
                    break;
                case DownloadManager.STATUS_FAILED:
                    // 下载失败后的处理事件
                    LogUtil.debug("mine", "STATUS_FAILED");
                    // 删除下载的文件
                    downloadManager.remove(preferences.getLong(DOWNLOAD_ID_KEY, 0));
                    // Removes only DOWNLOAD_ID_KEY from the default preferences.
                    preferences.edit().remove(DOWNLOAD_ID_KEY).commit();
                    break;
            }
        }
        cursor.close();
    }

    /**
     * True only when the archive parses with signatures, has this app's package name, and its
     * certificate set equals that of the installed app, which must have at least one. Comparing
     * HashSets ignores order. An empty path, an unreadable archive or a failed lookup of the
     * installed package gives false.
     */
    private boolean isSignedLikeThisApp(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(filePath, PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && installed.signatures.length > 0
                    && new HashSet<>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void installApk(String filePath) {
        File file = new File(filePath);
        Intent intent = new Intent();
        // NEW_TASK lets startActivity work even when the stored context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * An inner class, so it can read the dialog's preferences and call checkDownloadStatus; it
     * ignores the Context passed to onReceive.
     */
    class DownloadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // 检查下载状态，处理下载后的操作
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            LogUtil.debug("mine", id + "");
            // Only the broadcast for the stored id triggers the status check.
            if (id == preferences.getLong(DOWNLOAD_ID_KEY, 0)) {
                checkDownloadStatus();
            }
        }
    }
}
