/*
 * Wraps a SyncService.SyncTask as a Runnable, so the task can be executed by whatever thread or
 * queue runs it.
 */
package app.widget.callbacks;

import app.theme.the.man.with.steel.helmet.hometown.SyncService;

public class ServiceTaskRunner implements Runnable {

    final SyncService.SyncTask task;

    public ServiceTaskRunner(SyncService.SyncTask task){
        this.task = task;
    }

    @Override
    public void run() {
        SyncService.SyncTask.execute(task);
    }
}
