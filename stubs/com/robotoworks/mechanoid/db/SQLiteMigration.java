// Stand-in for Robotoworks Mechanoid's SQLiteMigration: one schema step, run by MechanoidSQLiteOpenHelper.
package com.robotoworks.mechanoid.db;

import android.database.sqlite.SQLiteDatabase;

public abstract class SQLiteMigration {
    public abstract void onBeforeUp(SQLiteDatabase db);

    public abstract void up(SQLiteDatabase db);

    public abstract void onAfterUp(SQLiteDatabase db);
}
