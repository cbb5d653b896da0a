/*
 * Glide Key holding option values in a CachedHashCodeArrayMap keyed by Option. get returns the
 * stored value, or the option's default when none is stored. updateDiskCacheKey lets each option's
 * updater write its part of the digest. equals and hashCode follow the map, so two Options with
 * the same entries are the same key.
 */
package m1;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

public final class Options implements Key {

    /**
     * Starts empty; no method here adds to it, so entries are put in through the public field.
     */
    public final CachedHashCodeArrayMap values = new CachedHashCodeArrayMap<>();

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Each stored option feeds its key bytes and value to its own updater, in index order.
        for (int i = 0; i < values.size(); i++) {
            Option<?> key = (Option<?>) values.keyAt(i);
            Object value = values.valueAt(i);
            Option.CacheKeyUpdater<Object> keyUpdater = (Option.CacheKeyUpdater<Object>) key.cacheKeyUpdater;
            // The key bytes are encoded once and cached on the option.
            if (key.keyBytes == null) {
                key.keyBytes = key.key.getBytes(Key.CHARSET);
            }
            keyUpdater.update(key.keyBytes, value, messageDigest);
        }

    }

    /**
     * containsKey is checked first so a stored null is returned as null instead of falling back to
     * the option's defaultValue.
     */
    public <T> T get(Option<T> option) {
        if (values.containsKey(option)) {
            // With an option whose default is 5, a stored null returns null and an absent entry
            // returns 5.
            return (T) values.getOrDefault(option, null);
        } else {
            return option.defaultValue;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{" +
                "values=" + values +
                '}';
    }

}
