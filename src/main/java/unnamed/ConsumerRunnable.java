/*
 * Wraps a stored value so a ResultConsumer receives it when the runnable runs, letting the
 * hand-off be posted to another thread or executor.
 */
package unnamed;

public class ConsumerRunnable implements Runnable {
    public final TaskExecutor.ReplyTask callback;
    public final ResultConsumer consumer;
    public final Object value;

    public ConsumerRunnable(TaskExecutor.ReplyTask callback, ResultConsumer consumer, Object value) {
        this.callback = callback;
        this.consumer = consumer;
        this.value = value;
    }

    @Override
    public void run() {
        this.consumer.accept(this.value);
    }
}
