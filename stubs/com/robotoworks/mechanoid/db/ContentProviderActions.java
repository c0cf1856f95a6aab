// Stand-in for Robotoworks Mechanoid's ContentProviderActions: what a MechanoidContentProvider does for one URI code.
package com.robotoworks.mechanoid.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.util.List;

public abstract class ContentProviderActions {
    public abstract int delete(MechanoidContentProvider provider, Uri uri, String selection, String[] selectionArgs);

    public abstract Uri insert(MechanoidContentProvider provider, Uri uri, ContentValues values);

    public abstract Cursor query(MechanoidContentProvider provider, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder);

    public abstract int update(MechanoidContentProvider provider, Uri uri, ContentValues values, String selection, String[] selectionArgs);

    public abstract int bulkInsert(MechanoidContentProvider provider, Uri uri, ContentValues[] values);

    public abstract <T extends ActiveRecord> List<T> selectRecords(MechanoidContentProvider provider, Uri uri, SQuery query, String sortOrder);
}
