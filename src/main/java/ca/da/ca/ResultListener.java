/*
 * Callback that receives a ResultEvent and may be called on any thread.
 */
package ca.da.ca;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ResultListener {
    @AnyThread
    void onResult(@NonNull ResultEvent e);

    final class ResultEvent {
        public ResultEvent(@Nullable String message) {}
    }
}
