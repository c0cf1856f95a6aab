/*
 * Adds DETAIL_IMG_URL to TBL_BUS_ROUTE and creates two route-linked tables. Each new table has a
 * composite unique key with on conflict replace, so re-inserting an existing key overwrites that
 * row.
 */
package com.renrarex.android.eldavo.mech.db.migrations;

import android.database.sqlite.SQLiteDatabase;

import com.robotoworks.mechanoid.db.SQLiteMigration;

public class DefaultBusDBMigrationV9 extends SQLiteMigration{

	@Override
	public void onBeforeUp(SQLiteDatabase db) {
		
	}

	@Override
	public void up(SQLiteDatabase db) {
		
		// Existing route rows read NULL here until a later insert replaces them.
		db.execSQL("alter table TBL_BUS_ROUTE add column "+
				"DETAIL_IMG_URL " +
						"text " 
			);
		
		// Keyed on route and car number, so the same car may serve several routes. Listing car 12
		// twice for route 4 keeps only the latest row.
		db.execSQL("create table TBL_CAR_NO_LIST ( " +
				"_id integer primary key autoincrement, " +
				"ROUTE_NO\t\t" +
						"integer, " +
				"USER_NO \t\t" +
						"integer, " +
				"BUS_CARNO\t\t" +
						"integer, " +
				"MODYDATE\t\t" +
						"integer, " +
				"unique (ROUTE_NO, BUS_CARNO) on conflict replace " +
				") ");
		
		// Keyed on ROUTE_NO and ID, so ID numbers the points within one route. Route 4, ID 2 saved
		// again overwrites its LAT and LNG.
		db.execSQL("create table TBL_ROTATE_ROUTE_LOCATION ( " +
				"_id integer primary key autoincrement, " +
				"ROUTE_NO\t\t" +
						"integer, " +
				"USER_NO \t\t" +
						"integer, " +
				"ID\t\t\t\t" +
						"integer, " +
				"LAT\t\t\t" +
						"real, " +
				"LNG\t\t\t" +
						"real, " +
				"MODYDATE\t\t" +
						"integer, " +
				"unique (ROUTE_NO, ID) on conflict replace " +
				") ");
	}

	@Override
	public void onAfterUp(SQLiteDatabase db) {
		
	}

}
