// Stand-in for the collection library's ArrayMap under its obfuscated name: keys and values in insertion order.
package j2;

import java.util.ArrayList;
import java.util.Objects;

public class b_2<K, V> {

    public int e;
    public final ArrayList<K> keys = new ArrayList<>();
    public final ArrayList<V> values = new ArrayList<>();

    public K h(int i) {
        return keys.get(i);
    }

    public V l(int i) {
        return values.get(i);
    }

    public boolean containsKey(Object key) {
        return keys.contains(key);
    }

    public V getOrDefault(Object key, V defaultValue) {
        int i = keys.indexOf(key);
        return i < 0 ? defaultValue : values.get(i);
    }

    public V put(K key, V value) {
        int i = keys.indexOf(key);
        if (i >= 0) {
            return values.set(i, value);
        }
        keys.add(key);
        values.add(value);
        e++;
        return null;
    }

    // Equal when both hold the same entries, in any order (as java.util.Map).
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof b_2)) {
            return false;
        }
        b_2<?, ?> other = (b_2<?, ?>) o;
        if (other.e != e) {
            return false;
        }
        for (int i = 0; i < e; i++) {
            int j = other.keys.indexOf(keys.get(i));
            if (j < 0 || !Objects.equals(values.get(i), other.values.get(j))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        for (int i = 0; i < e; i++) {
            hash += Objects.hashCode(keys.get(i)) ^ Objects.hashCode(values.get(i));
        }
        return hash;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("{");
        for (int i = 0; i < e; i++) {
            if (i > 0) {
                text.append(", ");
            }
            text.append(keys.get(i)).append('=').append(values.get(i));
        }
        return text.append('}').toString();
    }
}
