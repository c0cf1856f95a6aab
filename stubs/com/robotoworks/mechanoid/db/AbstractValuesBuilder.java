// Stand-in for Robotoworks Mechanoid's AbstractValuesBuilder: collects a row's column values for one table URI.
package com.robotoworks.mechanoid.db;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

public abstract class AbstractValuesBuilder {
    protected final ContentValues mValues = new ContentValues();
    private final Context mContext;
    private final Uri mContentUri;

    protected AbstractValuesBuilder(Context context, Uri contentUri) {
        mContext = context;
        mContentUri = contentUri;
    }

    public ContentValues getValues() {
        return mValues;
    }

    public Uri insert() {
        return mContext.getContentResolver().insert(mContentUri, mValues);
    }
}
