package unnamed;

public interface Request2 {
        boolean isRunning();

        boolean isEquivalentTo(Request request);

        void begin(Request request);

        void clear(Request request);

        boolean isAnyResourceSet(Request request);

        Request2 getRoot();

        boolean isComplete(Request request);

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
