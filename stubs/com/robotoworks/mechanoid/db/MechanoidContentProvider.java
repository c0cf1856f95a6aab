// Stand-in for Robotoworks Mechanoid's MechanoidContentProvider: routes each URI by its matcher code to the
// subclass's actions over the subclass's open helper, and notifies observers of the URI and its related URIs.
package com.robotoworks.mechanoid.db;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import java.util.List;
import java.util.Set;

public abstract class MechanoidContentProvider extends ContentProvider {
    private UriMatcher mUriMatcher;
    private String[] mContentTypes;
    private MechanoidSQLiteOpenHelper mOpenHelper;

    protected abstract UriMatcher createUriMatcher();

    protected abstract String[] createContentTypes();

    protected abstract ContentProviderActions createActions(int tag);

    protected abstract MechanoidSQLiteOpenHelper createOpenHelper(Context context);

    protected abstract Set<Uri> getRelatedUris(Uri uri);

    @Override
    public boolean onCreate() {
        mUriMatcher = createUriMatcher();
        mContentTypes = createContentTypes();
        mOpenHelper = createOpenHelper(getContext());
        return true;
    }

    public MechanoidSQLiteOpenHelper getOpenHelper() {
        return mOpenHelper;
    }

    private int match(Uri uri) {
        int match = mUriMatcher.match(uri);
        if (match == UriMatcher.NO_MATCH) throw new UnsupportedOperationException("Unknown uri: " + uri);
        return match;
    }

    private void notifyChange(Uri uri) {
        getContext().getContentResolver().notifyChange(uri, null);
        Set<Uri> related = getRelatedUris(new Uri.Builder().scheme(uri.getScheme())
                .authority(uri.getAuthority()).appendPath(uri.getPathSegments().get(0)).build());
        if (related != null) for (Uri view : related) getContext().getContentResolver().notifyChange(view, null);
    }

    @Override
    public String getType(Uri uri) {
        return mContentTypes[match(uri)];
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor c = createActions(match(uri)).query(this, uri, projection, selection, selectionArgs, sortOrder);
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri result = createActions(match(uri)).insert(this, uri, values);
        notifyChange(uri);
        return result;
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        int count = createActions(match(uri)).bulkInsert(this, uri, values);
        notifyChange(uri);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = createActions(match(uri)).update(this, uri, values, selection, selectionArgs);
        notifyChange(uri);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = createActions(match(uri)).delete(this, uri, selection, selectionArgs);
        notifyChange(uri);
        return count;
    }

    public <T extends ActiveRecord> List<T> selectRecords(Uri uri, SQuery query, String sortOrder) {
        return createActions(match(uri)).selectRecords(this, uri, query, sortOrder);
    }
}
