package app.lifecycle;

import androidx.annotation.NonNull;

import app.annotation.AnyThread;

/**
 * To help us know when the background status of the app changes.
 */
@AnyThread
public interface ForegroundTracker
{
    /**
     * Adds a listener. A listener that was already added is moved to the end.
     *
     * @param listener The listener to add.
     */
    void addListener(@NonNull ForegroundListener listener);

    /**
     * Removes a listener if previously added.
     *
     * @param listener The listener to remove.
     */
    void removeListener(@NonNull ForegroundListener listener);

    /**
     * @return True if the app is in the foreground or false if it is possibly in the background.
     */
    boolean isForeground();

    /**
     * Used to clean up monitoring the status of foreground/background.
     * Stops monitoring of activity lifecycle.
     */
    void shutdown();
}
