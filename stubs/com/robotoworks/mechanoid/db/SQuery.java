// Stand-in for Robotoworks Mechanoid's SQuery: an AND-joined selection with its arguments,
// run through the ContentResolver.
package com.robotoworks.mechanoid.db;

import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import java.util.ArrayList;
import java.util.List;

import core.AppContext;

public class SQuery {
    private final StringBuilder mSelection = new StringBuilder();
    private final List<String> mArgs = new ArrayList<String>();

    public static SQuery newQuery() {
        return new SQuery();
    }

    /** Adds "column op ?" with its argument. */
    public SQuery expr(String column, String op, String arg) {
        if (mSelection.length() > 0) mSelection.append(" AND ");
        mSelection.append(column).append(op).append("?");
        mArgs.add(arg);
        return this;
    }

    public SQuery expr(String column, String op, long arg) {
        return expr(column, op, String.valueOf(arg));
    }

    String selection() {
        return mSelection.length() == 0 ? null : mSelection.toString();
    }

    String[] args() {
        return mArgs.toArray(new String[0]);
    }

    /** The matching rows as records; the provider must run in this process. */
    public <T extends ActiveRecord> List<T> select(Uri uri, String sortOrder) {
        ContentProviderClient client = AppContext.getContentResolver().acquireContentProviderClient(uri);
        try {
            return ((MechanoidContentProvider) client.getLocalContentProvider()).selectRecords(uri, this, sortOrder);
        } finally {
            client.release();
        }
    }

    /** The first matching record, or null. */
    public <T extends ActiveRecord> T selectFirst(Uri uri) {
        List<T> records = select(uri, (String) null);
        return records.isEmpty() ? null : records.get(0);
    }

    public Cursor select(Uri uri, String[] projection) {
        return select(uri, projection, null);
    }

    public Cursor select(Uri uri, String[] projection, String sortOrder) {
        return AppContext.getContentResolver().query(uri, projection, selection(), args(), sortOrder);
    }

    public Loader<Cursor> createSupportLoader(Uri uri, String[] projection, String sortOrder) {
        return new CursorLoader(AppContext.getContext(), uri, projection, selection(), args(), sortOrder);
    }

    /** The first row's column as a long, or 0 when no row matches. */
    public long firstLong(Uri uri, String column) {
        Cursor c = select(uri, new String[]{column});
        try {
            return c.moveToFirst() ? c.getLong(0) : 0;
        } finally {
            c.close();
        }
    }

    public int count(Uri uri) {
        Cursor c = select(uri, new String[]{"count(*)"});
        try {
            c.moveToFirst();
            return c.getInt(0);
        } finally {
            c.close();
        }
    }

    public boolean exists(Uri uri) {
        return count(uri) > 0;
    }

    public int delete(Uri uri) {
        return AppContext.getContentResolver().delete(uri, selection(), args());
    }

    public int update(Uri uri, ContentValues values) {
        return AppContext.getContentResolver().update(uri, values, selection(), args());
    }
}
