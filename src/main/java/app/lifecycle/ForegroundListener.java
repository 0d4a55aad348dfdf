package app.lifecycle;

import android.app.Activity;

import androidx.annotation.NonNull;

import app.annotation.AnyThread;
import app.annotation.WorkerThread;

/**
 * Allows receiving updates when the app transitions from the background or to the foreground.
 * Callbacks come on a worker thread.
 */
@AnyThread
public interface ForegroundListener
{
    /**
     * Called every time the monitor observes the application lifecycle leaving or entering the foreground.
     * <p>
     * Will call back on a background queue.
     *
     * @param foreground True if the application is in the foreground or false otherwise.
     */
    @WorkerThread
    void onForegroundChanged(boolean foreground);

    /**
     * Called when an activity was resumed.
     *
     * @param activity The activity that was just resumed.
     */
    @WorkerThread
    void onActivityResumed(@NonNull Activity activity);
}
