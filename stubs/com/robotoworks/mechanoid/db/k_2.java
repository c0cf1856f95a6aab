// Stand-in for Robotoworks Mechanoid's SQuery (shrunk name k_2): an AND-joined selection with its arguments,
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

public class k_2 {
    private final StringBuilder mSelection = new StringBuilder();
    private final List<String> mArgs = new ArrayList<String>();

    public static k_2 p() {
        return new k_2();
    }

    /** Adds "column op ?" with its argument. */
    public k_2 j(String column, String op, String arg) {
        if (mSelection.length() > 0) mSelection.append(" AND ");
        mSelection.append(column).append(op).append("?");
        mArgs.add(arg);
        return this;
    }

    public k_2 i(String column, String op, long arg) {
        return j(column, op, String.valueOf(arg));
    }

    String selection() {
        return mSelection.length() == 0 ? null : mSelection.toString();
    }

    String[] args() {
        return mArgs.toArray(new String[0]);
    }

    /** The matching rows as records; the provider must run in this process. */
    public <T extends ActiveRecord> List<T> v(Uri uri, String sortOrder) {
        ContentProviderClient client = AppContext.getContentResolver().acquireContentProviderClient(uri);
        try {
            return ((MechanoidContentProvider) client.getLocalContentProvider()).selectRecords(uri, this, sortOrder);
        } finally {
            client.release();
        }
    }

    /** The first matching record, or null. */
    public <T extends ActiveRecord> T x(Uri uri) {
        List<T> records = v(uri, null);
        return records.isEmpty() ? null : records.get(0);
    }

    public Cursor s(Uri uri, String[] projection) {
        return t(uri, projection, null);
    }

    public Cursor t(Uri uri, String[] projection, String sortOrder) {
        return AppContext.getContentResolver().query(uri, projection, selection(), args(), sortOrder);
    }

    public Loader<Cursor> c(Uri uri, String[] projection, String sortOrder) {
        return new CursorLoader(AppContext.getContext(), uri, projection, selection(), args(), sortOrder);
    }

    /** The first row's column as a long, or 0 when no row matches. */
    public long k(Uri uri, String column) {
        Cursor c = s(uri, new String[]{column});
        try {
            return c.moveToFirst() ? c.getLong(0) : 0;
        } finally {
            c.close();
        }
    }

    public int b(Uri uri) {
        Cursor c = s(uri, new String[]{"count(*)"});
        try {
            c.moveToFirst();
            return c.getInt(0);
        } finally {
            c.close();
        }
    }

    public boolean g(Uri uri) {
        return b(uri) > 0;
    }

    public int e(Uri uri) {
        return AppContext.getContentResolver().delete(uri, selection(), args());
    }

    public int B(Uri uri, ContentValues values) {
        return AppContext.getContentResolver().update(uri, values, selection(), args());
    }
}
