/*
 * Adds a text ROUTE_WEEK_INFO column and an integer UBI_CARNO column to TBL_BUS_ROUTE from the
 * first migration. Existing route rows read NULL in both until rewritten.
 */
package com.renrarex.android.eldavo.mech.db.migrations;

import android.database.sqlite.SQLiteDatabase;

import com.robotoworks.mechanoid.db.SQLiteMigration;

public class DefaultBusDBMigrationV7 extends SQLiteMigration{

	@Override
	public void onBeforeUp(SQLiteDatabase db) {
		
	}

	@Override
	public void up(SQLiteDatabase db) {
		
		db.execSQL("alter table TBL_BUS_ROUTE add column "+
				"ROUTE_WEEK_INFO " +
						"text " 
			);
		
		db.execSQL("alter table TBL_BUS_ROUTE add column "+
				"UBI_CARNO " +
						"integer " 
			);

	}

	@Override
	public void onAfterUp(SQLiteDatabase db) {
		
	}

}
