/*
 * Builds the first schema in up by creating five tables, and the before and after hooks do
 * nothing. Every table has an autoincrement _id plus a unique key declared with on conflict
 * replace. Inserting a row whose key already exists therefore deletes the old row and stores the
 * new one instead of failing.
 */
package com.renrarex.android.eldavo.mech.db.migrations;

import android.database.sqlite.SQLiteDatabase;

import com.robotoworks.mechanoid.db.SQLiteMigration;

public class DefaultBusDBMigrationV1 extends SQLiteMigration{

	@Override
	public void onBeforeUp(SQLiteDatabase db) {
		
	}

	@Override
	public void up(SQLiteDatabase db) {
		// Tabs inside the column definitions are only whitespace to SQLite. A second row with ID 5
		// replaces the first rather than adding a duplicate.
		db.execSQL("create table TBL_BOARD ( " +
				"_id integer primary key autoincrement, " +
				"ID\t\t\t\tinteger, " +
				"TITLE\t\t\ttext, " +
				"CONTENT\t\t\ttext, " +
				"REGDATE\t\t\tinteger, " +
				"unique (ID) on conflict replace " +
				") ");
		
		db.execSQL("create table TBL_FAVORITE_ROUTE ( " +
				"_id integer primary key autoincrement, " +
				"ROUTE_NO\t\t\tinteger, " +
				"USER_NO \t\t\tinteger, " +
				"ROUTE_NAME\t\t\ttext, " +
				"ROUTE_TYPE_NAME\t\ttext, " +
				"ISMAIN\t\t\t\tboolean, " +
				"BUS_STOP_ORDER\t\tinteger, " +
				"MODYDATE \t\t\tinteger, " +
				"unique (ROUTE_NO) on conflict replace " +
				") ");
		
		db.execSQL("create table TBL_BUS_ROUTE ( " +
				"_id integer primary key autoincrement, " +
				"ROUTE_NO\t\t\tinteger, " +
				"COMPANY_NO\t\t\tinteger, " +
				"CAR_NO\t\t\t\tinteger, " +
				"USER_NO \t\t\tinteger, " +
				"COMPANY_NAME\t\ttext, " +
				"CAR_LICENSE_ID\t\ttext, " +
				"CAR_QUOTA\t\t\tinteger, " +
				"CAR_DRIVER_HPNUMBER\ttext, " +
				"ROUTE_NAME\t\t\ttext, " +
				"ROUTE_TYPE_NAME\t\ttext, " +
				"ROUTE_GROUP_NAME\ttext, " +
				"ROUTE_MEMO\t\t\ttext, " +
				"BUS_STOP_NAME_START\ttext, " +
				"BUS_STOP_NAME_END\ttext, " +
				"BUS_STOP_TIME_START\ttext, " +
				"BUS_STOP_TIME_END\ttext, " +
				"MODYDATE integer, " +
				"unique (ROUTE_NO) on conflict replace " +
				") ");
		
		
		
		// The key is the pair, so stop 3 may appear under both route 10 and route 11. A second row
		// for route 10, stop 3 replaces the first.
		db.execSQL("create table TBL_BUS_STOP ( " +
				"_id integer primary key autoincrement, " +
				"ROUTE_NO\t\t\tinteger, " +
				"BUS_STOP_NO\t\t\tinteger, " +
				"BUS_STOP_NAME\t\ttext, " +
				"BUS_STOP_LATITUDE\treal, " +
				"BUS_STOP_LONGITUDE\treal, " +
				"BUS_STOP_ADDRESS\ttext, " +
				"BUS_STOP_TIME\t\ttext, " +
				"BUS_STOP_ORDER\t\tinteger, " +
				"EVENT_TIME \t\t\tinteger, " +
				"EVENT_TYPE \t\t\ttext, " +
				"MODYDATE \t\t\tinteger, " +
				"unique (ROUTE_NO, BUS_STOP_NO) on conflict replace " +
				") ");
		
		
		
		// Keyed on CAR_NO alone, so the table keeps at most one row per car, and each insert for a
		// car replaces its previous state.
		db.execSQL("create table TBL_RUN_STATE ( " +
				"_id integer primary key autoincrement, " +
				"USER_NO \t\t\tinteger, " +
				"ROUTE_NO\t\t\tinteger, " +
				"CAR_NO \t\t\t\tinteger, " +
				"BUS_STOP_NO\t\t\tinteger, " +
				"BUS_STOP_NAME\t\ttext, " +
				"EVENT_TYPE \t\t\ttext, " +
				"BUS_EVENT_STATE \ttext, " +
				"BUS_LATITUDE \t\treal, " +
				"BUS_LONGITUDE \t\treal, " +
				"EVENT_TIME \t\t\tinteger, " +
				"unique (CAR_NO) on conflict replace " +
				") ");
		
	}

	@Override
	public void onAfterUp(SQLiteDatabase db) {
		
	}

}
