package app.ui;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.fragment.app.q_2;

import java.util.ArrayList;

import app.model.FilterItem;

public final class ItemsPagerAdapter extends h1.a_2 {
    public FilterItem selectedItem;
    public final LayoutInflater inflater;
    public final Context context;
    public final ArrayList<FilterItem> items;
    /**
     * The same context object feeds the inflater and the context field; items is held by
     * reference, not copied.
     */
    public ItemsPagerAdapter(q_2 context, ArrayList<FilterItem> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int a() {
        return items.size();
    }
}
