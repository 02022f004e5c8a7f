/*
 * Methods a Glide Request calls on the coordinator above it: checks before it sets its image or
 * reports clearing or a status change, notices of success or failure, and getRoot. Status lists
 * request states, each with a finished flag.
 */
package unnamed;

import com.bumptech.glide.request.Request;

public interface RequestCoordinator {
        boolean isRunning();

        boolean canNotifyCleared(Request request);

        void onRequestFailed(Request request);

        void onRequestSuccess(Request request);

        boolean canSetImage(Request request);

        RequestCoordinator getRoot();

        boolean canNotifyStatusChanged(Request request);

        /**
         * finished is true only for SUCCESS and FAILED; RUNNING, PAUSED and CLEARED all report
         * unfinished.
         */
        enum Status {
                RUNNING(false),

                PAUSED(false),

                CLEARED(false),

                SUCCESS(true),

                FAILED(true);

                public final boolean finished;

                Status(boolean finished) {
                        this.finished = finished;
                }

                public boolean isFinished() {
                        return finished;
                }
        }
}
