/*
 * Passes each change in a SearchView query to the filter of a GenericListAdapter. Submitting does
 * nothing and returns false, so the SearchView keeps its default handling.
 */
package com.cybenor.realzambiajobs;

import android.widget.SearchView;

import app.ui.GenericListAdapter;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final GenericListAdapter adapter;

@Override
public final boolean onQueryTextChange(String newText) {
        this.adapter.filter.filter(newText);
        return true;
        }

@Override
public final boolean onQueryTextSubmit(String s) {
        return false;
        }

    public SearchQueryListener(GenericListAdapter  adapter) {
        super();
        this.adapter = adapter;
    }
}
