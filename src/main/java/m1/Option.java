/*
 * Named option with a default value and a CacheKeyUpdater that writes the option's key bytes and
 * value into a MessageDigest when Options builds a disk cache key. Options stores values keyed by
 * Option, so two options with equal key strings are the same entry whatever their defaults.
 */
package m1;

import android.text.TextUtils;

import java.security.MessageDigest;

/**
 * Equality and hash use the key alone; value and updater are ignored.
 */
public final class Option<T> {

    // Leaves the digest unchanged.
    public static final CacheKeyUpdater<Object> EMPTY_UPDATER = new CacheKeyUpdater<Object>() {
        @Override
        public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
        }
    };

    public final T defaultValue;
    public final String key;
    public final CacheKeyUpdater<T> cacheKeyUpdater;

    /**
     * Filled on first use by Options.updateDiskCacheKey and then reused; volatile, so a value
     * written by one thread is visible to others.
     */
    public volatile byte[] keyBytes;


    /**
     * Key must be non-empty; value and updater are not checked and may be null.
     */
    public Option(String key, T value, CacheKeyUpdater<T> updater) {
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        this.defaultValue = value;
        this.cacheKeyUpdater = updater;
    }

    @Override
    public String toString() {
        return "Option{" +
                "key='" + key + '\'' +
                '}';
    }

    /**
     * Argument order is value first, then key; uses the no-op updater EMPTY_UPDATER.
     */
    public static Option memory(Object value, String key) {
        // Returns a raw Option, so the value's type is not checked at compile time.
        return new Option<>(key, value, EMPTY_UPDATER);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Option) {
            Option<?> other = (Option<?>) o;
            return key.equals(other.key);
        }
        return false;

    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    public interface CacheKeyUpdater<T> {
        void update(byte[] keyBytes, T value, MessageDigest messageDigest);
    }

}
