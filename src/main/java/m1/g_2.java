package m1;

import android.text.TextUtils;

import java.security.MessageDigest;

/**
 * Equality and hash use the key alone; value and updater are ignored.
 */
public final class g_2<T> {

    // Leaves the digest unchanged.
    public static final b_2<Object> e = new b_2<Object>() {
        @Override
        public void a(byte[] keyBytes, Object value, MessageDigest messageDigest) {
        }
    };

    public final T a;
    public final String c;
    public final b_2<T> b;

    public volatile byte[] d;


    /**
     * Key must be non-empty; value and updater are not checked and may be null.
     */
    public g_2(String key, T value, b_2<T> updater) {
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.c = key;
        this.a = value;
        this.b = updater;
    }

    @Override
    public String toString() {
        return "Option{" +
                "key='" + c + '\'' +
                '}';
    }

    /**
     * Argument order is value first, then key; uses the no-op updater e.
     */
    public static g_2 a(Object value, String key) {
        return new g_2<>(key, value, e);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof g_2) {
            g_2<?> other = (g_2<?>) o;
            return c.equals(other.c);
        }
        return false;

    }

    @Override
    public int hashCode() {
        return c.hashCode();
    }

    public interface b_2<T> {
        void a(byte[] keyBytes, T value, MessageDigest messageDigest);
    }

}
