/*
 * Unit checks for two helpers. For Option and Options: key-based equality, lookup that returns a
 * stored value (even null) or else the option's default, and feeding stored entries to a digest in
 * insertion order. For ProductAdapter: showing names and filtering the caller's list by name or
 * image text.
 */
package com.cybenor.realzambiajobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.widget.TextView;

import app.model.FilterItem;
import app.ui.ProductAdapter;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import m1.Option;
import m1.Options;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    @Test
    public void optionsGiveStoredValueOrDefaultAndFeedTheDigestInOrder() throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        List<String> fed = new ArrayList<>();
        // Asserts that every call gets the digest passed to updateDiskCacheKey, and records
        // "key=value" with the key bytes decoded as UTF-8.
        Option.CacheKeyUpdater<String> recorder = (key, value, md) -> {
            assertSame(digest, md);
            fed.add(new String(key, StandardCharsets.UTF_8) + "=" + value);
        };
        Option<String> stored = new Option<>("a.key", "default", recorder);
        Options options = new Options();
        // A stored null counts as present: get later returns null, not "default".
        options.values.put(stored, null);
        options.values.put(new Option<>("c.key", "unused", recorder), "v2");

        // Options with the same key are equal and hash alike even though their defaults and
        // updaters differ, so sameKey finds stored's entry.
        Option<String> sameKey = new Option<>("a.key", "other", null);
        assertEquals(stored, sameKey);
        assertEquals(stored.hashCode(), sameKey.hashCode());
        // memory takes the default first and the key second, as the "fallback" lookup below
        // confirms.
        assertNotEquals(stored, Option.memory("default", "b.key"));
        assertNull(options.get(stored));
        assertNull(options.get(sameKey));
        // An option with no stored entry falls back to its own default.
        assertEquals("fallback", options.get(Option.memory("fallback", "b.key")));
        options.updateDiskCacheKey(digest);
        // Entries are fed in the order they were put, and a null value reaches the updater as
        // null.
        assertEquals(List.of("a.key=null", "c.key=v2"), fed);
    }

    @Test
    public void productGridShowsNamesAndFiltersByNameOrImage() {
        TestSupport.backend();
        Context app = RuntimeEnvironment.getApplication();
        // The third field is an image name, and filtering checks it too: "HEALTH" matches
        // "health.png", ignoring case.
        ArrayList<FilterItem> items = new ArrayList<>(List.of(new FilterItem(1, "Engineering", "tools.png", ""),
                new FilterItem(2, "Nursing", "health.png", ""), new FilterItem(3, "Law", "court.png", "")));
        ProductAdapter adapter = new ProductAdapter(app, items);
        // With no convert view, a fresh row is built, and row 1 shows "Nursing".
        TextView name = adapter.getView(1, null, null).findViewById(R.id.product_name);
        assertEquals("Nursing", name.getText().toString());

        // Filtering is asynchronous and rewrites the list passed to the constructor, which is why
        // the test checks items itself. An empty query restores all three entries.
        adapter.getFilter().filter("HEALTH");
        TestSupport.waitFor(() -> items.size() == 1 && items.get(0).name.equals("Nursing"));
        adapter.getFilter().filter("law");
        TestSupport.waitFor(() -> items.size() == 1 && items.get(0).name.equals("Law"));
        adapter.getFilter().filter("");
        TestSupport.waitFor(() -> adapter.getCount() == 3);
    }
}
