/*
 * Forwards each query change from a SearchView to a GenericListAdapter's filter, leaving submit to
 * default handling.
 */
package com.cybenor.realzambiajobs;

import android.widget.SearchView;

import app.ui.GenericListAdapter;

public final class SearchFilterListener implements  SearchView.OnQueryTextListener {

    private final GenericListAdapter adapter;

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Runs on every text change, so the list narrows as the user types.
        adapter.filter.filter(newText);
        return true;
    }

    public SearchFilterListener(GenericListAdapter adapter) {
        this.adapter = adapter;
    }
}
