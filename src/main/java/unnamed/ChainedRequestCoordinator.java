/*
 * Runs two requests under one shared lock and treats the first as primary. Status queries, image
 * setting and cleared notifications answer for the first request, while the second runs only until
 * the first succeeds. setRequests must be called before begin, clear, pause or isAnyResourceSet,
 * since each of these uses both requests. When the first request succeeds or fails, the parent
 * coordinator, if there is one, is told with this coordinator as the request.
 */
package unnamed;

import androidx.annotation.GuardedBy;
import androidx.annotation.Nullable;
import com.bumptech.glide.request.Request;

public class ChainedRequestCoordinator implements RequestCoordinator, Request {
    @Nullable
    public final RequestCoordinator parent;
    /**
     * Monitor guarding firstStatus, secondStatus and isRunning; every public method except
     * setRequests and isEquivalentTo synchronizes on it.
     */
    public final Object requestLock;
    public volatile Request first;
    public volatile Request second;
    @GuardedBy("requestLock")
    public Status firstStatus = Status.CLEARED;
    @GuardedBy("requestLock")
    public Status secondStatus = Status.CLEARED;
    /**
     * True only while begin() runs, and begin() resets it in its finally block.
     */
    @GuardedBy("requestLock")
    public boolean isRunning;

    public ChainedRequestCoordinator(Object requestLock, @Nullable RequestCoordinator parent) {
        this.requestLock = requestLock;
        this.parent = parent;
    }

    public void setRequests(Request first, Request second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void begin() {
        synchronized (requestLock) {
            isRunning = true;
            try {
                // The second request starts first, and only if the first has not already
                // succeeded; a second request that is already running is not begun again.
                if (firstStatus != Status.SUCCESS && secondStatus != Status.RUNNING) {
                    secondStatus = Status.RUNNING;
                    second.begin();
                }
                // isRunning is checked again because something that reaches clear() on this thread
                // during second.begin() re-enters the monitor and sets it false, and then the
                // first request is not begun.
                if (isRunning && firstStatus != Status.RUNNING) {
                    firstStatus = Status.RUNNING;
                    first.begin();
                }
            } finally {
                isRunning = false;
            }
        }
    }

    @Override
    public void clear() {
        synchronized (requestLock) {
            isRunning = false;
            firstStatus = Status.CLEARED;
            secondStatus = Status.CLEARED;
            // Both statuses are set to CLEARED before either child is cleared.
            second.clear();
            first.clear();
        }
    }

    @Override
    public void pause() {
        synchronized (requestLock) {
            // Only a request whose status does not report finished is paused and marked PAUSED; a
            // finished one keeps its outcome.
            if (!secondStatus.isFinished()) {
                secondStatus = Status.PAUSED;
                second.pause();
            }
            if (!firstStatus.isFinished()) {
                firstStatus = Status.PAUSED;
                first.pause();
            }
        }
    }

    @Override
    public boolean canNotifyCleared(Request other) {
        synchronized (requestLock) {
            // Only the first request may report being cleared, never while it is paused, and only
            // if the parent allows it.
            return parentCanNotifyCleared() && other.equals(first) && firstStatus != Status.PAUSED;
        }
    }

    @Override
    public boolean isEquivalentTo(Request request) {
        if (request instanceof ChainedRequestCoordinator) {
            ChainedRequestCoordinator other = (ChainedRequestCoordinator) request;
            // Compares pairwise without taking the lock. A null first or second matches only a
            // null in the other coordinator, and any request that is not a
            // ChainedRequestCoordinator is never equivalent.
            return ((first == null ?
                    other.first == null : first.isEquivalentTo(other.first))
                    && (second == null ?
                    other.second == null : second.isEquivalentTo(other.second)));
        }
        return false;
    }

    @Override
    public boolean isRunning() {
        synchronized (requestLock) {
            // Running, cleared and complete all reflect only the first request's status.
            return firstStatus == Status.RUNNING;
        }
    }

    @Override
    public RequestCoordinator getRoot() {
        synchronized (requestLock) {
            return parent != null ? parent.getRoot() : this;
        }
    }

    @Override
    public boolean canSetImage(Request request) {
        synchronized (requestLock) {
            // Only the first request may set an image, and only when the parent allows it and
            // neither child has set a resource yet.
            return parentCanSetImage() && request.equals(first) && !isAnyResourceSet();
        }
    }

    @Override
    public boolean isCleared() {
        synchronized (requestLock) {
            return firstStatus == Status.CLEARED;
        }
    }

    @Override
    public void onRequestFailed(Request request) {
        synchronized (requestLock) {
            // Any request other than first is treated as the second; its failure is recorded
            // without telling the parent.
            if (!request.equals(first)) {
                secondStatus = Status.FAILED;
                return;
            }
            firstStatus = Status.FAILED;

            if (parent != null) {
                parent.onRequestFailed(this);
            }
        }
    }

    @Override
    public boolean isComplete() {
        synchronized (requestLock) {
            return firstStatus == Status.SUCCESS;
        }
    }

    @Override
    public boolean isAnyResourceSet() {
        synchronized (requestLock) {
            return second.isAnyResourceSet() || first.isAnyResourceSet();
        }
    }

    @Override
    public void onRequestSuccess(Request request) {
        synchronized (requestLock) {
            // Success of the second is only recorded. Success of any other request marks the first
            // as successful and notifies the parent before the second is considered for clearing.
            if (request.equals(second)) {
                secondStatus = Status.SUCCESS;
                return;
            }
            firstStatus = Status.SUCCESS;

            if (parent != null) {
                parent.onRequestSuccess(this);
            }
            // Clear the second request unless it has already finished.
            if (!secondStatus.isFinished()) {
                second.clear();
            }
        }
    }

    @Override
    public boolean canNotifyStatusChanged(Request request) {
        synchronized (requestLock) {
            // The first request may notify whenever the parent allows it; the second may notify
            // only while the first has not succeeded.
            return parentCanNotifyStatusChanged() && (request.equals(first)
                    || firstStatus != Status.SUCCESS);
        }
    }

    @GuardedBy("requestLock")
    public final boolean parentCanSetImage() {
        // With no parent, permission is granted; otherwise the parent is asked with this
        // coordinator as the request. The two helpers below follow the same rule.
        return parent == null || parent.canSetImage(this);
    }

    @GuardedBy("requestLock")
    public final boolean parentCanNotifyStatusChanged() {
        return parent == null || parent.canNotifyStatusChanged(this);
    }

    @GuardedBy("requestLock")
    public final boolean parentCanNotifyCleared() {
        return parent == null || parent.canNotifyCleared(this);
    }
}
