/*
 * Defines a string queue that can be switched on and off, cleared, added to, and read and removed
 * one item at a time, with age and capacity queries, a mapper and change listeners.
 */
package storage.queue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@k.d_2
public interface StorageQueue
{
    void setEnabled(boolean enabled);

    void clear();

    boolean isEmpty();

    boolean contains(@NonNull String item);

    long getOldestTime();

    long getNewestTime();

    long getCapacity();

    @Nullable
    String get();

    void setMapper(@NonNull StringMapper mapper);

    void add(@NonNull String item);

    void addListener(@NonNull StorageQueueListener listener);

    void removeListener(@NonNull StorageQueueListener listener);

    int length();

    void remove();
}
