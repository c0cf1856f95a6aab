// Stand-in for Robotoworks Mechanoid's MechanoidSQLiteOpenHelper: builds and upgrades a schema by numbered migrations.
package com.robotoworks.mechanoid.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class MechanoidSQLiteOpenHelper extends SQLiteOpenHelper {

    public MechanoidSQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /** Returns the step that upgrades the schema from version to version + 1. */
    protected abstract SQLiteMigration createMigration(int version);

    protected void applyMigrations(SQLiteDatabase db, int from, int to) {
        for (int version = from; version < to; version++) {
            SQLiteMigration migration = createMigration(version);
            migration.onBeforeUp(db);
            migration.up(db);
            migration.onAfterUp(db);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        applyMigrations(db, oldVersion, newVersion);
    }
}
