/*
 * Started service that downloads an update package into the upgrade directory, tracks it with a
 * progress notification, and opens the installer when done. onStartCommand picks the target path,
 * posts the notification and starts DownloadThread, which calls startDownload to launch a second
 * thread running DownloadRunnable. That worker writes the progress, cancelled and stream fields
 * and posts to handler, whose DownloadHandler updates the notification, calls installApk and stops
 * the service.
 */
package net.elnonix.main.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import net.elnonix.main.R;
import net.elnonix.tool.StoragePathUtil;

public class DownloadService extends Service {

    public final static String EXTRA_URL = "url";
    final static int NOTIFICATION_ID = 0;

    static final String storageDir = StoragePathUtil.getUpgradeDir() ;
    /**
     * Static and shared by the worker and installApk; it keeps the default name until a start
     * request carries a URL.
     */
    static String apkPath = storageDir + "demo.apk" ;

    Notification notification;
    NotificationManager notificationManager;
    String downloadUrl;
    int progress ;
    /**
     * Ends the download loop when true; startDownload resets it to false before each new worker
     * starts.
     */
    boolean cancelled;
    private Thread downloadThread;
    private String notificationTitle = "示例APP正在更新..." ;
    Context context = this ;
    /**
     * Created in a field initializer, so the handler uses the looper of the main thread, where
     * services are constructed, and its messages are handled there.
     */
    Handler handler = new DownloadHandler(this);
    int lastProgress = 0;
    InputStream inputStream = null;
    FileOutputStream outputStream = null;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("DownloadService" , "intent="+intent.toString()+" ;           flags= " + flags + " ;    startId"+startId);

        if (intent.hasExtra(EXTRA_URL)) {
            downloadUrl = (String) intent.getExtras().get(EXTRA_URL);
            // getName keeps only the text after the last slash, and the result is joined to
            // storageDir directly, with no separator added.
            String filename = new File(downloadUrl.substring(31)).getName();
            apkPath =  storageDir + filename;
        }
        progress = 0 ;
        showNotification();
        new DownloadThread(this).start();
        // Not sticky: if the process is killed, the download is not restarted automatically.
        return START_NOT_STICKY;
    }

    private Runnable downloadTask = new DownloadRunnable(this);

    final void startDownload() {
        cancelled = false;
        startDownloadThread();
    }

    final void installApk() {
        File apkFile = new File( apkPath) ;
        if (!apkFile.exists())
            return;
        Intent install = new Intent(Intent.ACTION_VIEW);
        // Needed because the activity is started from a Service context, which has no task of its
        // own.
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        install.setDataAndType(Uri.parse("file://" + apkFile.toString()),
                "application/vnd.android.package-archive");
        context.startActivity(install);
    }

    private void startDownloadThread() {
        downloadThread = new Thread(downloadTask);
        downloadThread.start();
    }

    private void showNotification(){
        long when = System.currentTimeMillis() ;
        notification = new Notification( R.drawable.ic_launcher, "开始下载",
                when);
        // Marked ongoing, so the notification cannot be swiped away while the download runs.
        notification.flags = Notification.FLAG_ONGOING_EVENT; // 未完成进度条

        RemoteViews remoteViews = new RemoteViews(getPackageName(),
                R.layout.update_download_notification_layout);
        remoteViews.setTextViewText(
                R.id.name, notificationTitle);// 通知栏标题
        notification.contentView = remoteViews;

        Intent notificationIntent = new Intent();
        PendingIntent contentIntent = PendingIntent.getActivity(this,
                0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.contentIntent = contentIntent;
        notificationManager.notify(NOTIFICATION_ID, notification);
    }
}
