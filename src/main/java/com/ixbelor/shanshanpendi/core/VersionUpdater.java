/*
 * Offers an app update in a dialog and downloads the package over HTTP in an AsyncTask into
 * FolderManager.ROOT_FOLDER. Progress shows in an ongoing notification with id 74562, and the
 * system installer opens when the download succeeds. One shared instance is kept, and each
 * getInstance call swaps in the caller's context, which the dialog, notification and install
 * intent then use. The manager field marks a running download: initDownNotification sets it,
 * onPostExecute nulls it, and the update buttons start a download only while it is null.
 */
package com.ixbelor.shanshanpendi.core;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.ixbelor.shanshanpendi.utils.AppUtil;
import com.vallalix.ble.R;
import com.vallalix.ble.VallaLixApplication;
import com.vallalix.ujk.core.FolderManager;
import com.yuntongxun.ecdemo.common.dialog.ECAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

public class VersionUpdater {
    private NotificationManager manager;

    private RemoteViews mContentView;

    private Notification mDownNotification;

    private PendingIntent mDownPendingIntent;

    private Context mContext;

    private String mNewVerName;

    private String mNewFeature;

    private String mDownloadUrl;

    private String mSaveApkName;

    private boolean mForceUpdate;

    private static VersionUpdater sUpdateOperater;

    private ECAlertDialog mEcAlertDialog = null;

    private NotificationCompat.Builder builder;

    private VersionUpdater(Context context) {
        mContext = context;
    }

    /**
     * Creates the instance on first use and replaces its context on every call, so later dialogs
     * and the install intent use the latest caller's context.
     */
    public static VersionUpdater getInstance(Context context) {
        if (sUpdateOperater == null) {
            sUpdateOperater = new VersionUpdater(context);
        }
        sUpdateOperater.mContext = context;
        return sUpdateOperater;
    }

    /**
     * Stores the version name, feature text, URL and force flag, and shows the dialog only when
     * needUpdate is true; otherwise nothing changes.
     */
    public void checkVersion(boolean needUpdate , String newverName, String newFeature, String downloadUrl, boolean forceUpdate) {
        if (needUpdate) {
            mNewVerName = newverName;
            mNewFeature = newFeature;
            mDownloadUrl = downloadUrl;
            mForceUpdate = forceUpdate;
            showUpdateDailog();
        }
    }

    private void showUpdateDailog() {
        StringBuilder sb = new StringBuilder();
        // The message is "v" plus the version name, a blank line and the feature text: "2.3" and
        // "fixes" give "v2.3\n\nfixes".
        sb.append("v" + mNewVerName + "\n\n");
        sb.append(mNewFeature);

        if (mForceUpdate) {
            // A forced update gets a single button. Its click starts a download unless one is
            // already running, that is, unless manager is non-null.
            DialogInterface.OnClickListener listener = (dialog, which) -> {
                if (sUpdateOperater.manager == null) {
                    sUpdateOperater.initDownNotification();
                    new DownApkFileTask().execute(mDownloadUrl);
                    ToastUtils.showShort("正在下载安装包...");
                }
            };
            mEcAlertDialog = ECAlertDialog.buildAlert(mContext, sb.toString(),
                    "立即更新", listener);
            mEcAlertDialog.setDismissFalse();
        } else {
            DialogInterface.OnClickListener cancelListener = (dialog, which) -> {
                try {
                    // Before any download the manager field is null, so this call throws and the
                    // catch absorbs it. After a download has started, it removes the progress
                    // notification.
                    manager.cancel(74562);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            };

            DialogInterface.OnClickListener updateListener = (dialog, which) -> {
                if (sUpdateOperater.manager == null) {
                    sUpdateOperater.initDownNotification();
                    new DownApkFileTask().execute(mDownloadUrl);
                    ToastUtils.showShort("正在下载安装包...");
                }
            };

            mEcAlertDialog = ECAlertDialog.buildAlert(mContext, sb.toString(), "下次再说",
                    "立即更新", cancelListener, updateListener);
        }

        mEcAlertDialog.setTitle("发现新版本");
        mEcAlertDialog.setCancelable(false);
        mEcAlertDialog.setCanceledOnTouchOutside(false);
        mEcAlertDialog.show();
    }

    /**
     * Registers HTTP on port 80 and HTTPS on 443 with the default SSL socket factory, over a
     * ThreadSafeClientConnManager using HTTP/1.1 and UTF-8. Any exception while building falls
     * back to a DefaultHttpClient with default settings.
     */
    public HttpClient getNewHttpClient() {
        try {
            SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();

            HttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", sf, 443));

            ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);

            return new DefaultHttpClient(ccm, params);
        } catch (Exception e) {
            return new DefaultHttpClient();
        }
    }

    private void installApk() {
        mContext.startActivity(getInstallIntent());
    }

    private Intent getInstallIntent() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //7.0
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(mContext, "com.vallalix.ble.fileProvider",new File(FolderManager.ROOT_FOLDER, mSaveApkName));
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(new File(FolderManager.ROOT_FOLDER, mSaveApkName)),
                    "application/vnd.android.package-archive");
        }
        return intent;
    }

    public void initDownNotification() {
        manager = (NotificationManager) mContext
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // Android 8.0 and later need a channel, so channel "1001" is created with high importance
        // and set on the builder, replacing the "update" id given to the constructor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //8.0
            builder = new NotificationCompat.Builder(mContext, "update");
            NotificationChannel notificationChannel = new NotificationChannel("1001", "update", NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(notificationChannel);
            builder.setChannelId("1001");
        }else {
            builder = new NotificationCompat.Builder(mContext);
        }

        builder.setSmallIcon(R.mipmap.ic_launcher);
        mDownPendingIntent = PendingIntent.getActivity(mContext, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        builder.setAutoCancel(false);
        // Ongoing and not auto-cancelled, so the user cannot swipe it away; onPostExecute cancels
        // it after a successful download.
        builder.setOngoing(true);

        builder.setContentTitle(mContext.getResources().getString(R.string.app_name) + "正在更新");
        builder.setContentText("正在下载");
        builder.setContentIntent(mDownPendingIntent);
        builder.setProgress(100, 0, false);
        manager.notify(74562, builder.build());
    }

    /**
     * Called from doInBackground on the worker thread with percentages from 0 to 100. Each call
     * reposts notification 74562, and a value of 100 also retitles it as installing.
     */
    public void updateDownNotification(int progress) {
        builder.setProgress(100, progress, false);
        builder.setContentText("正在下载" + progress + "%");
        manager.notify(74562, builder.build());

        if (progress == 100) {
            builder.setContentTitle("开始安装");
            builder.setContentText("安装中...");
            manager.notify(74562, builder.build());
        }

        if (mForceUpdate) {
            updateForceButton(progress);
        }
    }

    private void updateForceButton(int progress) {
        final Button btn = mEcAlertDialog.getNegativeButton();
        // post runs the relabel on the button's UI thread, because progress arrives from the
        // background download.
        btn.post(() -> btn.setText("正在下载" + progress + "%"));
    }

    private class DownApkFileTask extends AsyncTask<String, Integer, Boolean> {

        @Override
        protected Boolean doInBackground(String... params) {
            String url = params[0];
            if (TextUtils.isEmpty(url)) {
                return false;
            }

            HttpClient client = getNewHttpClient();
            HttpGet httpGet = new HttpGet(url);
            InputStream content = null;
            FileOutputStream fos = null;
            try {
                HttpEntity httpEntity = client.execute(httpGet).getEntity();
                long fileLen = httpEntity.getContentLength();

                // A declared length below 5000 bytes fails the download at once. An unknown length
                // (-1) passes, but progress then stays negative, so only the initial 0% update
                // appears.
                if (fileLen >= 0 && fileLen < 5000) {
                    return false;
                }

                content = httpEntity.getContent();

                if (content != null) {
                    File folder = new File(FolderManager.ROOT_FOLDER);
                    if (!folder.exists()) {
                        folder.mkdirs();
                    }
                    if (TextUtils.isEmpty(mSaveApkName)) {
                        // The first download names the file after the app's package name plus
                        // ".apk". The instance keeps that name for later downloads and for
                        // getInstallIntent.
                        mSaveApkName = AppUtil.getPackageInfo(mContext).packageName + ".apk";
                    }
                    File apkFile = new File(folder, mSaveApkName);
                    fos = new FileOutputStream(apkFile);
                    int len = 0;
                    byte[] buffer = new byte[1 << 10];
                    long downLoadedSize = 0;
                    int progressTag = 0;
                    // notify down progress change
                    updateDownNotification(0);
                    while ((len = content.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                        downLoadedSize += len;

                        // Progress is the truncated percentage downloaded: 1,024,000 of 2,000,000
                        // bytes gives 51. It is reported only when it rises above the last
                        // reported value, so the notification updates at most once per percent.
                        double v = (double) downLoadedSize / (double) fileLen;
                        int progress = (int) (v * 100);

                        if (progress > progressTag) {
                            updateDownNotification(progress);
                            progressTag = progress;
                        }
                    }
                }

                // fos is null when the response has no content; that failure ends in the catch below
                fos.flush();
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (content != null) {
                        content.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Reached after the finally block only when no exception occurred and the length check
            // passed.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Runs on the UI thread. On success the installer opens and the progress notification
            // is removed; on failure a toast suggests getting the latest version from an app
            // market.
            if (result) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //8.0
                    VallaLixApplication.getInstance().getPackageManager().canRequestPackageInstalls();
                    installApk();
                }else{
                    installApk();
                }

                // This local variable shadows the field; the field itself is nulled after the
                // if/else.
                NotificationManager manager = (NotificationManager) mContext
                        .getSystemService(Context.NOTIFICATION_SERVICE);

                // cancel the down progress notification
                manager.cancel(74562);
            } else {
                ToastUtils.showShort("下载失败，可在应用市场搜索《" + AppUtil.getAppName(mContext) + "》的最新版本，为您带来不便，敬请谅解");
            }
            // Nulling the field after success or failure lets the next update click start a fresh
            // download, and the button goes back to its original label.
            manager = null;
            Button btn = mEcAlertDialog.getNegativeButton();
            btn.setText("立即更新");
        }
    }
}
