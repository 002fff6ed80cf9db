/*
 * Mutable pair of a timestamp and a count, with a getter only for the timestamp.
 */
package unnamed;

public class TimedCount {
    public long timestamp;
    public int count;

    public TimedCount(long timestamp, int count) {
        this.timestamp = timestamp;
        this.count = count;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
