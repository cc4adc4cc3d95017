/*
 * Each start clears any pending run and posts a SyncTask, wrapped in a ServiceTaskRunner, to the
 * main-thread handler. The task notifies the widgets and then schedules its next run from the
 * current sync_frequency. Because that value is re-read on every run, a change takes effect from
 * the following run.
 */
package app.theme.the.man.with.steel.helmet.hometown;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import app.widget.callbacks.ServiceTaskRunner;
import app.widget.callbacks.SettingsStore;
import app.widget.callbacks.WidgetUpdater;

/**
 * Updates the widgets now, then every saved sync_frequency minutes ("-1": never again).
 */
public class SyncService extends Service {

    /**
     * Created with the service, on the main thread, so every posted run executes on the main
     * looper. SyncTask posts its next run here too.
     */
    final Handler handler = new Handler();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Clearing earlier callbacks keeps a repeated start from running two chains at once.
        handler.removeCallbacksAndMessages(null);
        handler.post(new ServiceTaskRunner(new SyncTask(this)));
        // START_STICKY asks the system to recreate the service if it is killed.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Without this, the scheduled run would keep firing after the service is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static class SyncTask {

        final SyncService service;

        SyncTask(SyncService service) {
            this.service = service;
        }

        public static void execute(SyncTask task) {
            WidgetUpdater.notifyWidgets(task.service);
            String minutes = SettingsStore.get(task.service.getContentResolver(), "sync_frequency");
            if (minutes != null && !"-1".equals(minutes)) {
                // For example, "15" gives 15 × 60000 = 900000 ms. A value that isn't a whole
                // number throws NumberFormatException.
                task.service.handler.postDelayed(new ServiceTaskRunner(task), Long.parseLong(minutes) * 60000);
            }
        }
    }
}
