/*
 * Runs on a worker thread, streams the file at service.downloadUrl into service.apkPath, and
 * reports through service.handler. The progress, lastProgress, cancelled and both stream fields
 * live on the service, so this loop and the handler share them.
 */
package net.elnonix.main.service;

import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class DownloadRunnable implements Runnable {

    final DownloadService service ;

    DownloadRunnable( DownloadService service ){
        this.service = service;
    }

    @Override
    public void run() {
        try {
            URL url = new URL(service.downloadUrl);
            HttpURLConnection conn = (HttpURLConnection) url
                    .openConnection();
            conn.connect();

            int length = conn.getContentLength();
            service.inputStream = conn.getInputStream();

            File file = new File( service.storageDir);
            // Creates the whole directory chain before the output file is opened, since opening a
            // FileOutputStream fails when the parent directory is missing.
            if (!file.exists())
                file.mkdirs();

            File apkFile = new File( service.apkPath);
            service.outputStream = new FileOutputStream(apkFile);

            int count = 0;
            byte buf[] = new byte[1024];

            do {
                int readBytes = service.inputStream.read(buf);
                count += readBytes;
                // This is the percentage of the advertised content length. For example, with
                // length 10240, the first 1024-byte read gives count 1024 and progress 10.
                service.progress = (int) (((float) count / length) * 100);
                // 更新进度
                Message message = service.handler.obtainMessage();
                message.what = 1;
                message.arg1 = service.progress;
                // Posts an update only when progress has risen by at least one point since the
                // last post, so about one message per percent reaches the handler.
                if (service.progress >= service.lastProgress + 1) {
                    service.handler.sendMessage(message);
                    service.lastProgress = service.progress;
                }
                // A read of zero or fewer bytes is taken as the end. Code 0 asks the handler to
                // install, and cancelled is set to leave the loop.
                if (readBytes <= 0) {
                    // 下载完成
                    service.handler.sendEmptyMessage(0);
                    service.cancelled = true;
                } else {
                    service.outputStream.write(buf, 0, readBytes);
                }
            } while (!service.cancelled);
            Log.i("DownloadServiceCanceled", "" + service.cancelled);
            service.outputStream.close();
            service.inputStream.close();
            return;

        } catch (Exception e) {
            // Any failure while connecting, reading or writing becomes code 3, which shows the
            // failure notice and stops the service.
            Message message = service.handler.obtainMessage();
            message.what = 3;
            service.handler.sendMessage(message);
            e.printStackTrace();
        } finally {
            // The finally block also runs after the normal return, so the streams are closed on
            // every path.
            try {
                if ( service.outputStream != null)
                    service.outputStream.close();

                service.inputStream.close();

                if (service.inputStream != null)
                    service.inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
