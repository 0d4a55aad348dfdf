/*
 * Transforms one queue item string into another, or into null.
 */
package storage.queue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@k.d_2
public interface StringMapper
{
    @Nullable
    String map(@NonNull String item);
}
