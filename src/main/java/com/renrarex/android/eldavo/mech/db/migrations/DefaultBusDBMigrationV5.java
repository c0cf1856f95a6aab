/*
 * Creates two tables without unique keys, so repeated inserts add rows.
 */
package com.renrarex.android.eldavo.mech.db.migrations;

import android.database.sqlite.SQLiteDatabase;

import com.robotoworks.mechanoid.db.SQLiteMigration;

public class DefaultBusDBMigrationV5 extends SQLiteMigration{

	@Override
	public void onBeforeUp(SQLiteDatabase db) {
		
	}

	@Override
	public void up(SQLiteDatabase db) {
		
		// Stores one row per tag event, with a tag id, an integer time and route and stop names.
		db.execSQL("create table TBL_BOARDING_LIST ( " +
				"_id integer primary key autoincrement, " +
				"TAG_ID " +
						"text, " +
				"TAG_TIME\t" +
						"integer, " +
				"BUS_ROUTE_NAME \t" +
						"text, " +
				"BUS_STOP_NAME\t" +
						"text " +
				") ");

		// Its five columns match the PROJECTION read by TBLTAGUSERINFORecord. Renaming one here
		// breaks that record's queries.
		db.execSQL("create table TBL_TAG_USERINFO ( " +
				"_id integer primary key autoincrement, " +
				"BUS_USER_COMPANY " +
						"text, " +
				"TAGNO " +
						"text, " +
				"TAGID " +
						"text, " +
				"TAG_USER_NAME " +
						"text " +
				") ");
	}

	@Override
	public void onAfterUp(SQLiteDatabase db) {
		
	}

}
