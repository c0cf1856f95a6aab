// Stand-in for Robotoworks Mechanoid's DefaultContentProviderActions: SQL on one table, whole or by the id ending the URI.
package com.robotoworks.mechanoid.db;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class DefaultContentProviderActions extends ContentProviderActions {
    private final String mSource;
    private final boolean mForUrisWithId;
    private final ActiveRecordFactory<?> mFactory;

    public DefaultContentProviderActions(String source, boolean forUrisWithId, ActiveRecordFactory<?> factory) {
        mSource = source;
        mForUrisWithId = forUrisWithId;
        mFactory = factory;
    }

    private String selection(String selection) {
        if (!mForUrisWithId) return selection;
        return TextUtils.isEmpty(selection) ? "_id = ?" : "_id = ? AND (" + selection + ")";
    }

    private String[] args(Uri uri, String[] args) {
        if (!mForUrisWithId) return args;
        String[] all = new String[args == null ? 1 : args.length + 1];
        all[0] = uri.getLastPathSegment();
        if (args != null) System.arraycopy(args, 0, all, 1, args.length);
        return all;
    }

    private SQLiteDatabase db(MechanoidContentProvider provider) {
        return provider.getOpenHelper().getWritableDatabase();
    }

    @Override
    public int delete(MechanoidContentProvider provider, Uri uri, String selection, String[] selectionArgs) {
        return db(provider).delete(mSource, selection(selection), args(uri, selectionArgs));
    }

    @Override
    public Uri insert(MechanoidContentProvider provider, Uri uri, ContentValues values) {
        long id = db(provider).insertOrThrow(mSource, null, values);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public Cursor query(MechanoidContentProvider provider, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db(provider).query(mSource, projection, selection(selection), args(uri, selectionArgs), null, null, sortOrder);
    }

    @Override
    public int update(MechanoidContentProvider provider, Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db(provider).update(mSource, values, selection(selection), args(uri, selectionArgs));
    }

    @Override
    public int bulkInsert(MechanoidContentProvider provider, Uri uri, ContentValues[] values) {
        SQLiteDatabase db = db(provider);
        db.beginTransaction();
        try {
            for (ContentValues row : values) db.insertOrThrow(mSource, null, row);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return values.length;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ActiveRecord> List<T> selectRecords(MechanoidContentProvider provider, Uri uri, SQuery query, String sortOrder) {
        List<T> records = new ArrayList<T>();
        Cursor c = query(provider, uri, mFactory.getProjection(), query.selection(), query.args(), sortOrder);
        try {
            while (c.moveToNext()) records.add((T) mFactory.create(c));
        } finally {
            c.close();
        }
        return records;
    }
}
