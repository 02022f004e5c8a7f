package unnamed;

/**
 * Play report events: a video began or ended.
 */
public enum PlayEvent {
    Begin(1),
    End(2);

    private final int type;

    PlayEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
