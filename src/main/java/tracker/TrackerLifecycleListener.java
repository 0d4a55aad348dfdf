/*
 * Startup and shutdown callbacks from the payload manager, run on worker threads.
 */
package tracker;

import annotation.AnyThread;
import annotation.WorkerThread;

@AnyThread
public interface TrackerLifecycleListener
{
	@WorkerThread
	void onStartup();

	@WorkerThread
	void onShutdown();
}
