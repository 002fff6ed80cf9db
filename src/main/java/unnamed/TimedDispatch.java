/*
 * Runnable that calls TaskScheduler.runAt with the scheduler and time captured at construction, so
 * the time is fixed when created, not when run.
 */
package unnamed;

public final class TimedDispatch implements Runnable {
    public final TaskScheduler scheduler;
    public final long timeMillis;

    public TimedDispatch(TaskScheduler scheduler, long timeMillis) {
        this.scheduler = scheduler;
        this.timeMillis = timeMillis;
    }

    @Override
    public final void run() {
        TaskScheduler.runAt(this.scheduler, this.timeMillis);
    }
}
