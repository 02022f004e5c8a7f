package unnamed;

/**
 * Taps on one of the user's published videos: open it, or its more menu.
 */
public interface VideoUserListener<T> {

    void onItemClick(int position, T item);

    void onMoreClick(int position, T item);
}
