package com.talromex.service;

import android.os.SystemClock;

import app.event.DownloadProgressEvent;

import com.talromex.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Reports download progress as a percentage and keeps re-queuing itself until done.
 */
class ProgressReporter implements Runnable {
    final DownloadUnitFileService service;

    ProgressReporter(DownloadUnitFileService downloadUnitFileService) {
        service = downloadUnitFileService;
    }

    @Override
    public void run() {
        DownloadProgressEvent p = new DownloadProgressEvent();
        // Integer percent; contentLength must be above zero. For example, 512 of 2048 bytes gives
        // 512*100/2048 = 25, and 2047 of 2048 gives 99.
        p.progress = service.downloadedBytes * 100 / service.contentLength;
        // No event is posted at exactly 100.
        if (p.progress != 100) {
            p.entId = service.entId;
            p.position = service.position;
            EventBus.getDefault().post(p);
        }
        LogUtil.d("progress", "发送进度   " + p.progress);
        if (p.progress == 100) {
            // At 100 the callback is queued once more and then withdrawn after 100 ms; sleep
            // blocks the thread running this.
            service.handler.post(service.progressRunnable);
            SystemClock.sleep(100);
            service.handler.removeCallbacks(service.progressRunnable);
        } else {
            // Re-queued with no delay, so reports repeat as often as the handler runs them.
            service.handler.post(service.progressRunnable);
        }
    }
}
