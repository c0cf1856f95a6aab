/*
 * Adds NOTICE_READ and MANUAL_READ to TBL_MORE_LIST, so the third migration must already have run.
 * Each ALTER TABLE adds one column, and existing rows read NULL in both.
 */
package com.renrarex.android.eldavo.mech.db.migrations;

import android.database.sqlite.SQLiteDatabase;

import com.robotoworks.mechanoid.db.SQLiteMigration;

public class DefaultBusDBMigrationV4 extends SQLiteMigration{

	@Override
	public void onBeforeUp(SQLiteDatabase db) {
		
	}

	@Override
	public void up(SQLiteDatabase db) {
		db.execSQL("alter table TBL_MORE_LIST add column "+
				"NOTICE_READ " +
						"boolean " 
			);

		db.execSQL("alter table TBL_MORE_LIST add column "+
				"MANUAL_READ " +
						"boolean " 
			);
	}

	@Override
	public void onAfterUp(SQLiteDatabase db) {
		
	}

}
