package unnamed;

/**
 * A tap on a list item, with its position and data.
 */
public interface ItemActionListener<T> {

    void onItemClick(int position, T item);
}
