package unnamed;

/**
 * Source of a played video, sent with play reports.
 */
public enum ContentType {
    MineVideo(1),
    KsVideo(2);

    private final int type;

    ContentType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
