package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * Future to which a listener can be attached.
 */
public interface ListenableFuture<V> extends Future<V> {

	/**
	 * Registers a listener together with the {@link Executor} that runs it.
	 */
	void addListener(Runnable listener, Executor executor);

}
