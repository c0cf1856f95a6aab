/*
 * Creates TBL_MORE_LIST with NOTICE_NO and MANUAL_NO integer columns. Unlike the first version's
 * tables it has no unique key, so duplicate rows are accepted.
 */
package com.renrarex.android.eldavo.mech.db.migrations;

import android.database.sqlite.SQLiteDatabase;

import com.robotoworks.mechanoid.db.SQLiteMigration;

public class DefaultBusDBMigrationV3 extends SQLiteMigration{

	@Override
	public void onBeforeUp(SQLiteDatabase db) {
		
	}

	@Override
	public void up(SQLiteDatabase db) {
		
		db.execSQL("create table TBL_MORE_LIST ( " +
				"_id integer primary key autoincrement, " +
				"NOTICE_NO\t" +
				"integer, " +
				"MANUAL_NO\t" +
				"integer " +
				") ");
		
	}

	@Override
	public void onAfterUp(SQLiteDatabase db) {
		
	}

}
