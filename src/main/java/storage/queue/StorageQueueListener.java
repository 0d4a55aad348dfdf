/*
 * Callback through which a StorageQueue reports a change, naming the queue and the change action.
 */
package storage.queue;

import androidx.annotation.NonNull;

import com.kochava.core.storage.queue.internal.StorageQueueChangedAction;

@k.d_2
public interface StorageQueueListener
{
    @k.e1_2
    void onStorageQueueChanged(@NonNull StorageQueue storageQueue, @NonNull StorageQueueChangedAction action);
}
