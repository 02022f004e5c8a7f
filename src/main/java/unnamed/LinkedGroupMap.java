/*
 * Keeps each group both in a hash map by key, for lookup, and in a linked list, for recency order.
 * Whenever a passed-in key matches a group already held, or a group is dropped, offer() is called
 * on that key.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Values grouped by key. A group that is read moves to the front; removeLast takes a value from the
 * group read least recently (new groups start at the back) and drops groups it finds empty.
 */
public class LinkedGroupMap<K extends PooledKey, V> {
    private final LinkedList<Group<K, V>> order = new LinkedList<>();
    private final Map<K, Group<K, V>> groups = new HashMap<>();

    /**
     * put never changes an existing group's place in the order; only get moves groups.
     */
    public void put(K key, V value) {
        Group<K, V> group = groups.get(key);
        if (group == null) {
            group = new Group<>(key);
            groups.put(key, group);
            order.addLast(group);
        } else {
            // A group already exists for an equal key, so offer() is called on the passed-in key,
            // which is not stored.
            key.offer();
        }
        group.values.add(value);
    }

    public V get(K key) {
        Group<K, V> group = groups.get(key);
        // A group created by get is put at the front even though it is empty, so get returns null
        // here and a later removeLast drops the group.
        if (group == null) {
            group = new Group<>(key);
            groups.put(key, group);
        } else {
            key.offer();
            // order.remove scans the list; the group then goes to the front as the most recently
            // read.
            order.remove(group);
        }
        order.addFirst(group);
        return group.removeLast();
    }

    public V removeLast() {
        // Walks from the back, the least recently read end.
        for (Iterator<Group<K, V>> it = order.descendingIterator(); it.hasNext(); ) {
            Group<K, V> group = it.next();
            V removed = group.removeLast();
            if (removed != null) {
                return removed;
            }
            // An empty group is unlinked from both the list and the map and offer() is called on
            // its stored key before the walk goes on.
            it.remove();
            groups.remove(group.key);
            group.key.offer();
        }
        return null;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("LinkedGroupMap( ");
        for (Group<K, V> group : order) {
            sb.append('{').append(group.key).append(':').append(group.values.size()).append("}, ");
        }
        return sb.append(" )").toString();
    }

    private static final class Group<K, V> {
        final K key;
        final List<V> values = new ArrayList<>();

        Group(K key) {
            this.key = key;
        }

        V removeLast() {
            return values.isEmpty() ? null : values.remove(values.size() - 1);
        }
    }
}
