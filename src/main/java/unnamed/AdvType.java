package unnamed;

/**
 * Kuaishou page styles: feed types get a feed page, horizontal types a horizontal page; any other
 * value (5, what the home tab asks for) gets the full-screen content page.
 */
public enum AdvType {
    BigMangFeed(1),
    DoubleFeed(2),
    SmallManyFeed(3),
    SingleFeed(4),
    SmallDoubleFeed(6),
    BigHorizontal(7),
    HorizontalImage(8),
    HorizontalVideo(9);

    private final int type;

    AdvType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
