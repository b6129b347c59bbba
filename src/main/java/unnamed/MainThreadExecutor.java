package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Creates a Handler on each call; tasks are queued on the main thread and never run inline.
 */
class MainThreadExecutor implements Executor {

    @Override
    public void execute(Runnable command) {
    /*
     * An Executor that forwards task to the Android's UI thread.
     */
        new Handler(Looper.getMainLooper()).post(command);
    }
}
