package unnamed;

/**
 * Callback that receives a task.
 *
 * @param <TResult> the type of the task's result
 * @see TaskSnapshot
 */
public interface CompletionCallback<TResult> {

    /**
     * Invoked with the associated task.
     *
     * @param snapshot the task
     */
    void onComplete(TaskSnapshot<TResult> snapshot);
}
