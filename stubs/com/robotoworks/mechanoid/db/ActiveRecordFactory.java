// Stand-in for Robotoworks Mechanoid's ActiveRecordFactory: makes a table's records from cursor rows.
package com.robotoworks.mechanoid.db;

import android.database.Cursor;
import android.net.Uri;

public abstract class ActiveRecordFactory<T extends ActiveRecord> {
    public abstract T create(Cursor c);

    public abstract String[] getProjection();

    public abstract Uri getContentUri();
}
