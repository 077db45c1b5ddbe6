/*
 * Thread whose only job is to call startDownload, which in turn starts the worker thread.
 */
package net.elnonix.main.service;

class DownloadThread extends Thread {
    final DownloadService service;

    DownloadThread( DownloadService service ){
        this.service = service;
    }

    @Override
    public void run() {
        service.startDownload();
    }
}
