package unnamed;

/** The swipe menu an ItemHolder belongs to: onRefresh closes it. */
public interface ItemListener {
    void onRefresh();
}
