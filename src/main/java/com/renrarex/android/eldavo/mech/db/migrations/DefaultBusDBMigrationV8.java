/*
 * Adds BUS_QUOTA, PASSENGER_CNT and REST_SEAT integer columns to TBL_RUN_STATE. Because that table
 * keeps one row per car, each car's current row gains all three, starting as NULL.
 */
package com.renrarex.android.eldavo.mech.db.migrations;

import android.database.sqlite.SQLiteDatabase;

import com.robotoworks.mechanoid.db.SQLiteMigration;

public class DefaultBusDBMigrationV8 extends SQLiteMigration{

	@Override
	public void onBeforeUp(SQLiteDatabase db) {
		
	}

	@Override
	public void up(SQLiteDatabase db) {
		
		db.execSQL("alter table TBL_RUN_STATE add column "+
				"BUS_QUOTA " +
						"integer " 
			);
		
		db.execSQL("alter table TBL_RUN_STATE add column "+
				"PASSENGER_CNT " +
						"integer " 
			);

		db.execSQL("alter table TBL_RUN_STATE add column "+
				"REST_SEAT " +
						"integer " 
			);
	}

	@Override
	public void onAfterUp(SQLiteDatabase db) {
		
	}

}
