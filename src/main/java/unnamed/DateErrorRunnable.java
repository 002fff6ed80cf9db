package unnamed;

import com.google.android.material.datepicker.DateFormatTextWatcher;

/**
 * Runnable that shows a formatted date error on the watcher's layout.
 */
public class DateErrorRunnable implements Runnable {

    public final DateFormatTextWatcher watcher;
    public final long millis;

    public DateErrorRunnable(DateFormatTextWatcher watcher, long millis) {
        this.watcher = watcher;
        this.millis = millis;
    }

    @Override
    public void run() {
        // The error message format contains a placeholder for the formatted date.
        DateFormatTextWatcher.a(this.watcher)
              .setError(String.format(DateFormatTextWatcher.b(this.watcher), DateTextFormatter.format(this.millis)));
        this.watcher.a();
    }
}
