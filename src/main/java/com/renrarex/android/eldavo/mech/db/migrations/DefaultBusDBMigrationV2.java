/*
 * Adds the TBL_ROUTE_MODIFY_INFO table with an autoincrement _id and a single integer modify_info
 * column. The before and after hooks do nothing.
 */
package com.renrarex.android.eldavo.mech.db.migrations;

import android.database.sqlite.SQLiteDatabase;

import com.robotoworks.mechanoid.db.SQLiteMigration;

public class DefaultBusDBMigrationV2 extends SQLiteMigration{

	@Override
	public void onBeforeUp(SQLiteDatabase db) {
		
	}

	@Override
	public void up(SQLiteDatabase db) {
		
		db.execSQL("create table TBL_ROUTE_MODIFY_INFO ( " +
				"_id integer primary key autoincrement, " +
				"modify_info " +
						"integer " +
				") ");
		
	}

	@Override
	public void onAfterUp(SQLiteDatabase db) {
		
	}

}
