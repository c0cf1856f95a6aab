// Stand-in for Robotoworks Mechanoid's ListInsertHelper: inserts a list of items as rows.
package com.robotoworks.mechanoid.db;

import android.content.ContentValues;
import android.net.Uri;

import java.util.List;

import core.AppContext;

public abstract class ListInsertHelper<T> {
    protected abstract ContentValues createValues(T item);

    /** Returns the number of rows inserted. */
    public int insert(Uri contentUri, List<T> items) {
        ContentValues[] values = new ContentValues[items.size()];
        for (int i = 0; i < values.length; i++) values[i] = createValues(items.get(i));
        return AppContext.getContentResolver().bulkInsert(contentUri, values);
    }
}
