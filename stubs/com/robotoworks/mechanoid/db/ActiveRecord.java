// Stand-in for Robotoworks Mechanoid's ActiveRecord: one table row that saves itself through the ContentResolver.
package com.robotoworks.mechanoid.db;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import core.AppContext;

public abstract class ActiveRecord {
    private final Uri mContentUri;
    private long mId;

    protected ActiveRecord(Uri contentUri) {
        mContentUri = contentUri;
    }

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }

    protected abstract String[] _getProjection();

    protected abstract AbstractValuesBuilder createBuilder();

    public abstract void makeDirty(boolean dirty);

    protected abstract void setPropertiesFromCursor(Cursor c);

    /** Inserts the row when it has no id yet, else writes the changed columns to it; returns the id. */
    public long save() {
        ContentValues values = createBuilder().getValues();
        ContentResolver resolver = AppContext.getContentResolver();
        if (mId == 0) {
            mId = ContentUris.parseId(resolver.insert(mContentUri, values));
        } else {
            resolver.update(ContentUris.withAppendedId(mContentUri, mId), values, null, null);
        }
        makeDirty(false);
        return mId;
    }
}
