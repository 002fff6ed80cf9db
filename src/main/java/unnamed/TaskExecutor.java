/*
 * Executor that passes every task to the shared ThreadPool instance.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class TaskExecutor implements Executor {
    @Override
    public void execute(Runnable command) {
        ThreadPool.getInstance().execute(command);
    }
}
