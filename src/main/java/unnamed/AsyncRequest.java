/*
 * Tracks one outstanding request by message id as a Future whose result is an AddRequest.
 * offerResponse puts the response into a one-slot queue. The result reference caches whatever get
 * or isDone first takes out, so the response survives the queue being drained. cancel stores a
 * user-cancelled result and asks the requestor to abandon the request, and the optional timer task
 * is cancelled once a response arrives.
 */
package unnamed;

import java.io.Serializable;
import java.util.TimerTask;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class AsyncRequest
        implements Serializable, Future<AddRequest> {
    public final int messageId;
    public final Context2 requestor;
    public final ArrayBlockingQueue<AddRequest> responseQueue;
    public final AtomicBoolean cancelled;
    public final AtomicReference<AddRequest> result;
    /**
     * Volatile so a task set on one thread is seen when offerResponse clears it on another.
     */
    public volatile LdapTimeoutTask timerTask;

    public AsyncRequest(int messageId, Context2 requestor) {
        this.messageId = messageId;
        this.requestor = requestor;
        this.responseQueue = new ArrayBlockingQueue<>(1);
        this.cancelled = new AtomicBoolean(false);
        this.result = new AtomicReference<>();
        this.timerTask = null;
    }

    public int getMessageId() {
        return this.messageId;
    }

    public void setTimerTask(LdapTimeoutTask timerTask) {
        this.timerTask = timerTask;
    }

    /**
     * offer drops the response if the queue already holds one. The pending timer task is then
     * cancelled and the requestor's timer purged, which removes the cancelled task from the
     * timer's queue.
     */
    public void offerResponse(AddRequest response) {
        this.responseQueue.offer(response);

        TimerTask task = this.timerTask;
        if (task != null) {
            task.cancel();
            this.requestor.getTimer().purge();
            this.timerTask = null;
        }
    }

    /**
     * The flag is ignored. Returns false once done. Otherwise it marks the request cancelled,
     * installs a USER_CANCELED result unless one is already set, and abandons the request.
     * Failures in those steps are logged and true is still returned.
     */
    public boolean cancel(boolean b) {
        if (isDone()) {
            return false;
        }

        try {
            this.cancelled.set(true);
            this.result.compareAndSet(null,
                    new AddRequest(this.messageId, LdapResultCode.USER_CANCELED, ErrorMessage.INFO_ASYNC_REQUEST_USER_CANCELED.get(),
                            null, SchemaNames.NO_REFERRALS, SchemaNames.NO_CONTROLS));
            this.requestor.abandon(this);
        } catch (Exception localException) {
            ErrorLogger.log(localException);
        }

        return true;
    }

    /**
     * Equality is by message id alone, matching hashCode.
     */
    public boolean equals(Object requestID) {
        if (requestID == null) {
            return false;
        }

        if (requestID == this) {
            return true;
        }

        return ((requestID instanceof AsyncRequest)) &&
                (((AsyncRequest) requestID).messageId == this.messageId);
    }

    /**
     * Waits up to the connection's response timeout. A timeout is logged and returned as a
     * TIMEOUT-coded result instead of being thrown.
     */
    public AddRequest get()
            throws InterruptedException {
        long timeout = this.requestor.getConnectionOptions().getResponseTimeoutMillis();
        try {
            return get(timeout, TimeUnit.MILLISECONDS);
        } catch (TimeoutException localTimeoutException) {
            ErrorLogger.log(localTimeoutException);
            return new AddRequest(this.messageId, LdapResultCode.TIMEOUT, localTimeoutException.getMessage(), null, SchemaNames.NO_REFERRALS,
                    SchemaNames.NO_CONTROLS);
        }
    }

    /**
     * Checks the queue first, then the cached result, and only then blocks. For example, a
     * cancelled request returns its USER_CANCELED result at once.
     */
    public AddRequest get(long timeout, TimeUnit unit)
            throws InterruptedException, TimeoutException {
        AddRequest lr = this.responseQueue.poll();
        if (lr == null) {
            lr = this.result.get();
            if (lr != null) {
                return lr;
            }

            lr = this.responseQueue.poll(timeout, unit);

            if (lr == null) {
                long timeoutMillis = unit.toMillis(timeout);
                throw new TimeoutException(ErrorMessage.WARN_ASYNC_REQUEST_GET_TIMEOUT.get(Long.valueOf(timeoutMillis)));
            }
        }

        // Cached so later calls still return this response after the queue is empty.
        this.result.set(lr);
        return lr;
    }

    public int hashCode() {
        return this.messageId;
    }

    public boolean isCancelled() {
        return this.cancelled.get();
    }

    /**
     * May take the queued response and move it into result, so a later get still finds it.
     */
    public boolean isDone() {
        if (this.cancelled.get()) {
            return true;
        }

        if (this.result.get() != null) {
            return true;
        }

        AddRequest lr = this.responseQueue.poll();
        if (lr != null) {
            this.result.set(lr);
            return true;
        }

        return false;
    }

    public String toString() {
        return "AsyncRequestID(messageID=" + this.messageId + ")";
    }
}
