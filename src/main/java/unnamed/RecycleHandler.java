/*
 * Recycles resources either immediately on the calling thread or by posting them to the main
 * thread's looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import com.bumptech.glide.load.engine.Resource;

public class RecycleHandler {

    public final Handler handler = new Handler(Looper.getMainLooper(), new RecycleCallback());

    public boolean recycling;

    public synchronized void recycle(Resource<?> resource, boolean isLoadFailed) {
        // A call that arrives while a recycle is in progress, or after a failed load, is posted to
        // the main looper instead of recycling inline. Because the monitor is reentrant,
        // resource.recycle() can call back into this method on the same thread.
        if (recycling || isLoadFailed) {
            handler.obtainMessage(1, resource).sendToTarget();
        } else {
            recycling = true;
            resource.recycle();
            recycling = false;
        }
    }

    public static final class RecycleCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message message) {
            // A what value of 1 marks a deferred recycle; any other message returns false so it is
            // left unhandled.
            if (message.what == 1) {
                Resource<?> resource = (Resource<?>) message.obj;
                resource.recycle();
                return true;
            }

            return false;
        }
    }
}
