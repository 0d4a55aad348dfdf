/*
 * Tracks whether the app is in the foreground from activity lifecycle and memory-trim callbacks,
 * and tells listeners about state changes and activity resumes. Starting or resuming an activity
 * marks the app foreground at once and cancels any pending move to the background. Stopping the
 * activity last recorded in pausedActivity arms a 3-second delayed task, and a UI-hidden trim
 * marks background immediately. The state only flips on a real change, and each notification
 * copies the listener list and posts its loop through the task manager. Callbacks are registered
 * only for an Application context, and shutdown undoes that registration.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.impl.p9_2;
import com.kochava.core.task.internal.TaskQueue;

import java.lang.ref.WeakReference;
import java.util.List;

import app.action.TaskAction;
import app.action.TaskActionListener;
import app.annotation.AnyThread;
import app.annotation.UiThread;
import app.annotation.WorkerThread;
import app.contract.Contract;
import app.manager.TaskManager;
import app.task.Task;
import app.util.AppUtil;
import app.util.ListUtil;

/**
 * Keeps track of how activity level management of the lifecycle is affecting the overall app lifecycle.
 */
@AnyThread
public final class ForegroundMonitor
        implements ForegroundTracker,
        Application.ActivityLifecycleCallbacks,
        ComponentCallbacks2,
        TaskActionListener
{
    public final TaskManager dispatcher;
    public final Context context;

    /**
     * Delayed task whose action is bound to this monitor; a stop arms it and any start or resume
     * cancels it, so a quick switch between activities does not report background.
     */
    @NonNull
    public final Task backgroundTimer;
    /**
     * Insertion order is notification order, and addListener moves a repeated listener to the end,
     * so no listener is held twice.
     */
    @NonNull
    public final List listeners =
            p9_2.a();

    /**
     * True only when the constructor registered with an Application context; it guards shutdown so
     * unregistering happens at most once.
     */
    public volatile boolean registered = false;

    /**
     * Volatile so isForeground reads the latest value without locking; it starts true if the app
     * is already in the foreground at construction.
     */
    public volatile boolean foreground = false;

    /**
     * Weak reference to the activity most recently started, or the first one seen resumed or
     * paused since the last stop; it is matched in onActivityStopped and cleared after every stop.
     */
    @Nullable
    public WeakReference pausedActivity = null;

    public ForegroundMonitor(
            @NonNull final Context context,
            @NonNull final TaskManager dispatcher)
    {
        this.context = context;
        this.dispatcher = dispatcher;

        // Built before the lifecycle callbacks are registered, so those callbacks can cancel or
        // arm it as soon as they arrive.
        backgroundTimer = dispatcher.buildTask(TaskQueue.Worker, new TaskAction<>(this));

        if (context instanceof Application) {
            ((Application)context).registerActivityLifecycleCallbacks(this);
            context.registerComponentCallbacks(this);
            registered = true;
        }

        if (AppUtil.isAppForeground(context)) {
            foreground = true;
        }
    }

    @NonNull
    @Contract("_, _-> new")
    public static ForegroundTracker create(
            @NonNull final Context context,
            @NonNull final TaskManager dispatcher)
    {
        return new ForegroundMonitor(context, dispatcher);
    }

    @Override
    public void addListener(@NonNull final ForegroundListener listener)
    {
        listeners.remove(listener);
        listeners.add(listener); // Add to end.
    }

    @Override
    public void removeListener(@NonNull final ForegroundListener listener)
    {
        listeners.remove(listener);
    }

    @Override
    @Contract(pure = true)
    public boolean isForeground()
    {
        return foreground;
    }

    public final void markForeground()
    {
        // Cancel any pending move to the background.
        backgroundTimer.cancel();

        // Listeners are notified only on a real change, so repeated starts while already
        // foreground just cancel the timer.
        if (!foreground) {
            foreground = true;
            dispatchForegroundChanged(true);
        }
    }

    @Override
    @UiThread
    public synchronized void onActivityCreated(
            @NonNull final Activity activity,
            @Nullable final Bundle savedInstanceState)
    {
    }

    @Override
    @UiThread
    public synchronized void onActivityStarted(
            @NonNull final Activity activity)
    {
        // A start always replaces the recorded activity, whereas resume and pause only fill an
        // empty slot.
        pausedActivity = new WeakReference<>(activity);

        // Potential resume of app.
        markForeground();
    }

    @Override
    @UiThread
    public synchronized void onActivityResumed(
            @NonNull final Activity activity)
    {
        // Store this so that onStop can be matched against this activity.
        if (pausedActivity == null) {
            pausedActivity = new WeakReference<>(activity);
        }

        // Variable check because onStarted may not have been called.
        markForeground();

        // Notify listeners of the resumed activity.
        dispatchResumed(activity);
    }

    public final void dispatchResumed(final Activity activity)
    {
        // The copy is taken now, so listeners added or removed before the posted task runs do not
        // change who is notified; nothing is posted when the list is empty.
        final List currentListeners = ListUtil.copyOf(listeners);
        if (currentListeners.isEmpty()) {
            return;
        }
        dispatcher.post(() -> ForegroundMonitor.notifyResumed(currentListeners, activity));
    }

    private static void notifyResumed(final List listeners, final Activity activity)
    {
        for (final ForegroundListener listener : (List<ForegroundListener>) listeners) {
            listener.onActivityResumed(activity);
        }
    }

    @Override
    @UiThread
    public synchronized void onActivityPaused(
            @NonNull final Activity activity)
    {
        // Store this so that onStop can be matched against this activity.
        if (pausedActivity == null) {
            pausedActivity = new WeakReference<>(activity);
        }
    }

    @Override
    @UiThread
    public synchronized void onActivityStopped(
            @NonNull final Activity activity)
    {
        // Only stopping the recorded activity arms the timer. Example: A is started and then
        // stopped with no other start in between, so the record matches A and background is
        // reported 3000 ms later unless a start or resume cancels it first.
        if (foreground && pausedActivity != null) {
            final Activity pausedActivity = (Activity) this.pausedActivity.get();
            if (pausedActivity != null && pausedActivity.equals(activity)) {
                backgroundTimer.cancel();
                // The timer is cancelled first so only one delayed run is ever pending.
                backgroundTimer.startDelayed(3000L);
            }
        }
        pausedActivity = null;
    }

    @WorkerThread
    @Override
    public synchronized void onAppBackground()
    {
        // This only flips to background if the app is still marked foreground.
        markBackground();
    }

    @Override
    @UiThread
    public synchronized void onTrimMemory(final int level)
    {
        // Trim callbacks that arrive while the app is already in the background are ignored.
        if (!foreground) {
            return;
        }

        // A hidden UI is treated as moving to the background right away.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            backgroundTimer.cancel();
            markBackground();
        }
    }

    @Override
    @UiThread
    public synchronized void onConfigurationChanged(
            @NonNull final Configuration newConfig)
    {
    }

    @Override
    @UiThread
    public synchronized void onLowMemory()
    {
    }

    @Override
    @UiThread
    public synchronized void onActivitySaveInstanceState(
            @NonNull final Activity activity,
            @NonNull final Bundle outState)
    {
    }

    @Override
    @UiThread
    public synchronized void onActivityDestroyed(
            @NonNull final Activity activity)
    {
    }

    public final void markBackground()
    {
        // Mirrors markForeground: listeners hear only real transitions, so a trim followed by the
        // timer reports background just once.
        if (foreground) {
            foreground = false;
            dispatchForegroundChanged(false);
        }
    }

    public final void dispatchForegroundChanged(final boolean isForeground)
    {
        final List currentListeners = ListUtil.copyOf(listeners);
        if (currentListeners.isEmpty()) {
            return;
        }
        // Listeners are called from the posted task, not from the lifecycle callback that caused
        // the change.
        dispatcher.post(() -> ForegroundMonitor.notifyForegroundChanged(currentListeners, isForeground));
    }

    private static void notifyForegroundChanged(final List listeners, final boolean foreground)
    {
        for (final ForegroundListener listener : (List<ForegroundListener>) listeners) {
            listener.onForegroundChanged(foreground);
        }
    }

    @Override
    public synchronized void shutdown()
    {
        // Returns early if the constructor never registered or shutdown already ran; clearing the
        // list does not affect notifications already posted, since those hold their own copies.
        if (!registered) {
            return;
        }
        registered = false;

        listeners.clear();

        if (context instanceof Application) {
            ((Application)context).unregisterActivityLifecycleCallbacks(this);
            context.unregisterComponentCallbacks(this);
        }

        // Cancelling the timer here stops a pending delayed background report from firing after
        // shutdown.
        backgroundTimer.cancel();
    }
}
