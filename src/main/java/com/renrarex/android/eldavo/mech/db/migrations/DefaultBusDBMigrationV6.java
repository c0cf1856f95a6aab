/*
 * Extends TBL_BOARDING_LIST, created by the fifth migration, with route and stop numbers plus two
 * coordinate pairs. Each ALTER TABLE adds one column, and rows stored before this step read NULL
 * in all six.
 */
package com.renrarex.android.eldavo.mech.db.migrations;

import android.database.sqlite.SQLiteDatabase;

import com.robotoworks.mechanoid.db.SQLiteMigration;

public class DefaultBusDBMigrationV6 extends SQLiteMigration{

	@Override
	public void onBeforeUp(SQLiteDatabase db) {
		
	}

	@Override
	public void up(SQLiteDatabase db) {

		db.execSQL("alter table TBL_BOARDING_LIST add column "+
				"BUS_ROUTE_NO " +
						"integer " 
			);
		
		db.execSQL("alter table TBL_BOARDING_LIST add column "+
				"BUS_STOP_NO " +
						"integer " 
			);

		// The double space after the column name is plain whitespace. The column is still named
		// BUS_STOP_LATITUDE.
		db.execSQL("alter table TBL_BOARDING_LIST add column "+
				"BUS_STOP_LATITUDE  " +
						"real " 
			);
		
		db.execSQL("alter table TBL_BOARDING_LIST add column "+
				"BUS_STOP_LONGITUDE " +
						"real " 
			);

		// Tag coordinates are kept apart from the stop coordinates above, so a row can hold both
		// positions.
		db.execSQL("alter table TBL_BOARDING_LIST add column "+
				"TAG_LATITUDE  " +
						"real " 
			);
		
		db.execSQL("alter table TBL_BOARDING_LIST add column "+
				"TAG_LONGITUDE " +
						"real " 
			);
	}

	@Override
	public void onAfterUp(SQLiteDatabase db) {
		
	}

}
