package unnamed;

public interface Request2 {
        boolean isRunning();

        boolean isEquivalentTo(LoadRequest request);

        void begin(LoadRequest request);

        void clear(LoadRequest request);

        boolean isAnyResourceSet(LoadRequest request);

        Request2 getRoot();

        boolean isComplete(LoadRequest request);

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
