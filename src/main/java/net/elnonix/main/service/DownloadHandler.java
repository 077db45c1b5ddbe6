/*
 * Turns messages from the download worker into notification changes on the handler's own thread,
 * so worker threads never touch the notification directly. The what code picks the action: 0 after
 * the last read, 1 with a percentage in arg1, 2 to remove the notification, and 3 after a failure.
 * It reads and rewrites the service's notification, notificationManager and context fields, and
 * codes 1 (at 100 or more) and 3 end by stopping the service.
 */
package net.elnonix.main.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;

import com.renradex.main.CompIndexActivity;
import com.alvino.common.AppActivity;

import net.elnonix.main.MainPersonActivity;
import net.elnonix.main.R;

class DownloadHandler extends Handler {
    final DownloadService service;

    DownloadHandler( DownloadService service ){
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // 取消通知
                service.notificationManager.cancel(DownloadService.NOTIFICATION_ID);
                // The progress notification is removed before the installer is started, so it does
                // not stay behind the install screen; installApk does nothing if the file is
                // missing.
                service.installApk();
                break;
            case 1:
                int rate = msg.arg1;
                // Values below 100 only refresh the custom layout. For example, arg1 = 42 sets the
                // label to "42%" and the determinate bar to 42 of 100.
                if (rate < 100) {
                    RemoteViews contentView = service.notification.contentView;
                    contentView.setTextViewText(
                            R.id.tv_progress, rate
                                    + "%");
                    contentView.setProgressBar(
                            R.id.progressbar, 100, rate,
                            false);
                } else {
                    // 下载完毕后变换通知形式
                    service.notification.flags = Notification.FLAG_AUTO_CANCEL;
                    // The custom layout is dropped so that the standard title and text set next
                    // are shown. Auto-cancel replaces the ongoing flag, so a tap dismisses the
                    // notice.
                    service.notification.contentView = null;
                    service.notification.setLatestEventInfo(service.context,
                            "下载完成", "文件已下载完毕", null);
                    service.stopSelf();
                }
                // Both branches attach a pending intent wrapping an empty Intent and re-post under
                // the same ID. This replaces the existing notification rather than adding a second
                // one.
                PendingIntent contentIntent = PendingIntent.getActivity(
                        service.getApplicationContext(), 0,
                        new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
                service.notification.contentIntent = contentIntent;
                service.notificationManager.notify(DownloadService.NOTIFICATION_ID, service.notification);
                break;
            case 2:
                service.notificationManager.cancel(DownloadService.NOTIFICATION_ID);
                break;
            case 3:
                // 下载失败
                service.notification.flags = Notification.FLAG_AUTO_CANCEL;
                RemoteViews remoteViews = new RemoteViews(service.getPackageName(), R.layout.update_download_notification_layout);
                remoteViews.setTextViewText(R.id.name, "下载失败");// 通知栏标题
                service.notification.contentView = remoteViews;
                Intent intent ;
                // Tapping the failure notice opens a start screen. User type 0 gets
                // MainPersonActivity, and any other value gets CompIndexActivity.
                if( ((AppActivity)service.getApplication()).getUserType() == 0) {
                    //普通人
                    intent = new Intent(service.getApplicationContext(), MainPersonActivity.class);
                }else{
                    //公司用户
                    intent = new Intent( service.getApplicationContext() , CompIndexActivity.class);
                }
                PendingIntent reopenIntent = PendingIntent.getActivity(
                        service.getApplicationContext(), 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                service.notification.contentIntent = reopenIntent;
                service.notificationManager.notify(DownloadService.NOTIFICATION_ID, service.notification);
                service.stopSelf();
                break;
            default:
                break;
        }

    }
}
