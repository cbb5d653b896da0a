package m1;

import java.security.MessageDigest;

public final class h_2 implements f_2 {

    public final j2.b_2 b = new j2.b_2<>();

    @Override
    public void b(MessageDigest messageDigest) {
        // Each stored option feeds its key bytes and value to its own updater, in index order.
        for (int i = 0; i < b.e; i++) {
            g_2<?> key = (g_2<?>) b.h(i);
            Object value = b.l(i);
            g_2.b_2<Object> keyUpdater = (g_2.b_2<Object>) key.b;
            // The key bytes are encoded once and cached on the option.
            if (key.d == null) {
                key.d = key.c.getBytes(f_2.a);
            }
            keyUpdater.a(key.d, value, messageDigest);
        }

    }

    /**
     * containsKey is checked first so a stored null is returned as null instead of falling back to
     * the option's default a.
     */
    public <T> T c(g_2<T> option) {
        if (b.containsKey(option)) {
            return (T) b.getOrDefault(option, null);
        } else {
            return option.a;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof h_2) {
            h_2 other = (h_2) o;
            return b.equals(other.b);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return b.hashCode();
    }

    @Override
    public String toString() {
        return "Options{" +
                "values=" + b +
                '}';
    }

}
