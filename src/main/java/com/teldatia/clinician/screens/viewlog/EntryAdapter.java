package com.teldatia.clinician.screens.viewlog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Shows a log view's entries in its list, one row per entry. Each entry gets its own row, inflated
 * from the entry's layout and looked up with findViews once; every later getView only binds it
 * again. Entries such as MessageRelationshipsEntry add views in findViews and keep the views they
 * found, so a row is never handed to another entry.
 *
 * The list is the caller's own: entries added to or removed from it show after
 * notifyDataSetChanged.
 */
public class EntryAdapter extends BaseAdapter {

    private final Context mContext;
    private final ArrayList<Entry> mEntries;
    private final Map<Entry, View> mRows = new IdentityHashMap<>();

    public EntryAdapter(Context context, ArrayList<Entry> entries) {
        mContext = context;
        mEntries = entries;
    }

    @Override
    public int getCount() {
        return mEntries.size();
    }

    @Override
    public Entry getItem(int position) {
        return mEntries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Rows are not recycled between entries: the list view keeps no scrap of them.
     */
    @Override
    public int getItemViewType(int position) {
        return AdapterView.ITEM_VIEW_TYPE_IGNORE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Entry entry = mEntries.get(position);
        View row = mRows.get(entry);
        if (row == null) {
            row = LayoutInflater.from(mContext).inflate(entry.getLayout(), parent, false);
            entry.findViews(row);
            mRows.put(entry, row);
        }
        entry.bind();
        return row;
    }

    /**
     * Forgets the rows of entries that have left the list, such as the comment entries that a
     * sync replaces.
     */
    @Override
    public void notifyDataSetChanged() {
        mRows.keySet().retainAll(mEntries);
        super.notifyDataSetChanged();
    }
}
