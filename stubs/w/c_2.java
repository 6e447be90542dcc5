// Stand-in for the small array-backed set (short name w.c_2) used for few elements.
package w;

import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Iterator;

public class c_2<T> extends AbstractSet<T> {
    private final ArrayList<T> items;

    public c_2(int capacity) {
        items = new ArrayList<>(capacity);
    }

    @Override
    public boolean add(T item) {
        // A linear scan here, while the library set binary-searches sorted hash codes.
        if (items.contains(item)) {
            return false;
        }
        return items.add(item);
    }

    @Override
    public Iterator<T> iterator() {
        return items.iterator();
    }

    @Override
    public int size() {
        return items.size();
    }
}
