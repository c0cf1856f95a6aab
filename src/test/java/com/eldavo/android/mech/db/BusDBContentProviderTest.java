/*
 * Drives the bus database only through the ContentResolver, the way the app reaches
 * BusDBContentProvider. A fresh install and an upgrade from a hand-built version-4 file must both
 * end at schema version 9 with every table's columns equal to its record's PROJECTION, and the
 * upgrade must keep existing rows. Each table URI is then put through insert, item and directory
 * types, selection on item and directory URIs, update, delete and bulk insert. An unknown path
 * under the authority is refused for query and insert.
 */
package com.eldavo.android.mech.db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.renrarex.android.eldavo.mech.db.migrations.DefaultBusDBMigrationV1;
import com.renrarex.android.eldavo.mech.db.migrations.DefaultBusDBMigrationV2;
import com.renrarex.android.eldavo.mech.db.migrations.DefaultBusDBMigrationV3;
import com.renrarex.android.eldavo.mech.db.migrations.DefaultBusDBMigrationV4;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The schema and the table URIs, through the ContentResolver as the app reaches the provider. */
@RunWith(RobolectricTestRunner.class)
public class BusDBContentProviderTest {
    /**
     * Robolectric's application; the helper and the resolver both work against its database
     * directory.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = context.getContentResolver();

    /** Each table's URI, its record's PROJECTION (every column, in table order) and its dir/item types. */
    private static final Object[][] TABLES = {
            {BusDBContract.TBLBOARD.CONTENT_URI, TBLBOARDRecord.PROJECTION, BusDBContract.TBLBOARD.CONTENT_TYPE, BusDBContract.TBLBOARD.ITEM_CONTENT_TYPE},
            {BusDBContract.TBLFAVORITEROUTE.CONTENT_URI, TBLFAVORITEROUTERecord.PROJECTION, BusDBContract.TBLFAVORITEROUTE.CONTENT_TYPE, BusDBContract.TBLFAVORITEROUTE.ITEM_CONTENT_TYPE},
            {BusDBContract.TBLBUSROUTE.CONTENT_URI, TBLBUSROUTERecord.PROJECTION, BusDBContract.TBLBUSROUTE.CONTENT_TYPE, BusDBContract.TBLBUSROUTE.ITEM_CONTENT_TYPE},
            {BusDBContract.TBLBUSSTOP.CONTENT_URI, TBLBUSSTOPRecord.PROJECTION, BusDBContract.TBLBUSSTOP.CONTENT_TYPE, BusDBContract.TBLBUSSTOP.ITEM_CONTENT_TYPE},
            {BusDBContract.TBLRUNSTATE.CONTENT_URI, TBLRUNSTATERecord.PROJECTION, BusDBContract.TBLRUNSTATE.CONTENT_TYPE, BusDBContract.TBLRUNSTATE.ITEM_CONTENT_TYPE},
            {BusDBContract.TBLROUTEMODIFYINFO.CONTENT_URI, TBLROUTEMODIFYINFORecord.PROJECTION, BusDBContract.TBLROUTEMODIFYINFO.CONTENT_TYPE, BusDBContract.TBLROUTEMODIFYINFO.ITEM_CONTENT_TYPE},
            {BusDBContract.TBLMORELIST.CONTENT_URI, TBLMORELISTRecord.PROJECTION, BusDBContract.TBLMORELIST.CONTENT_TYPE, BusDBContract.TBLMORELIST.ITEM_CONTENT_TYPE},
            {BusDBContract.TBLBOARDINGLIST.CONTENT_URI, TBLBOARDINGLISTRecord.PROJECTION, BusDBContract.TBLBOARDINGLIST.CONTENT_TYPE, BusDBContract.TBLBOARDINGLIST.ITEM_CONTENT_TYPE},
            {BusDBContract.TBLTAGUSERINFO.CONTENT_URI, TBLTAGUSERINFORecord.PROJECTION, BusDBContract.TBLTAGUSERINFO.CONTENT_TYPE, BusDBContract.TBLTAGUSERINFO.ITEM_CONTENT_TYPE},
            {BusDBContract.TBLCARNOLIST.CONTENT_URI, TBLCARNOLISTRecord.PROJECTION, BusDBContract.TBLCARNOLIST.CONTENT_TYPE, BusDBContract.TBLCARNOLIST.ITEM_CONTENT_TYPE},
            {BusDBContract.TBLROTATEROUTELOCATION.CONTENT_URI, TBLROTATEROUTELOCATIONRecord.PROJECTION, BusDBContract.TBLROTATEROUTELOCATION.CONTENT_TYPE, BusDBContract.TBLROTATEROUTELOCATION.ITEM_CONTENT_TYPE},
    };

    /**
     * A null projection returns every column, so comparing with PROJECTION checks both the column
     * names and their order.
     */
    private String[] columns(Uri uri) {
        try (Cursor c = resolver.query(uri, null, null, null, null)) {
            return c.getColumnNames();
        }
    }

    /**
     * Null projection and sort order; only the number of matching rows matters here.
     */
    private int count(Uri uri, String selection, String... args) {
        try (Cursor c = resolver.query(uri, null, selection, args, null)) {
            return c.getCount();
        }
    }

    @Test
    public void freshInstallRunsV1ToV9AndGivesElevenTablesWithTheirColumns() {
        // The first query through the resolver opens the database, which creates it and runs every
        // migration step.
        for (Object[] table : TABLES) assertArrayEquals(((Uri) table[0]).toString(), (String[]) table[1], columns((Uri) table[0]));
        try (SQLiteDatabase db = new BusDBOpenHelper(context).getReadableDatabase()) {
            assertEquals(9, db.getVersion());
        }
    }

    @Test
    public void upgradeFromVersion4RunsTheRemainingStepsAndKeepsRows() {
        // Builds the old database by hand in the file the provider later opens, so the upgrade
        // path, not the create path, runs.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("BusDB.db"), null);
        new DefaultBusDBMigrationV1().up(old);
        new DefaultBusDBMigrationV2().up(old);
        new DefaultBusDBMigrationV3().up(old);
        new DefaultBusDBMigrationV4().up(old);
        // A row present before the upgrade; it must still be found once the remaining migrations
        // have run.
        old.execSQL("insert into TBL_MORE_LIST (NOTICE_NO, NOTICE_READ) values (?, ?)", new Object[]{5, 1});
        // Marking the file as version 4 is what makes the open helper run only the upgrade steps
        // after 4, up to version 9.
        old.setVersion(4);
        old.close();

        // Opening through the resolver now triggers the upgrade, after which the schema must match
        // a fresh install exactly.
        for (Object[] table : TABLES) assertArrayEquals(((Uri) table[0]).toString(), (String[]) table[1], columns((Uri) table[0]));
        assertEquals(1, count(BusDBContract.TBLMORELIST.CONTENT_URI, "NOTICE_NO = ? AND NOTICE_READ = ?", "5", "1"));
    }

    @Test
    public void eachTableUriInsertsQueriesUpdatesDeletesAndBulkInserts() {
        for (Object[] table : TABLES) {
            Uri uri = (Uri) table[0];
            // The second projected column of each table is filled with the text "7" so one
            // ContentValues works for all eleven tables.
            String column = ((String[]) table[1])[1];
            ContentValues values = new ContentValues();
            values.put(column, "7");
            // insert returns the new row's URI, with its id appended to the table URI.
            Uri row = resolver.insert(uri, values);
            assertEquals(table[2], resolver.getType(uri));
            assertEquals(table[3], resolver.getType(row));

            assertEquals(1, count(row, null));
            assertEquals(1, count(uri, column + " = ?", "7"));
            // A selection on an item URI is combined with its id, so the row holding "7" does not
            // match "8" and the count is 0.
            assertEquals(0, count(row, column + " = ?", "8"));

            values.put(column, "8");
            assertEquals(1, resolver.update(row, values, null, null));
            values.put(column, "9");
            // The row now holds "8"; this update goes through the directory URI and a selection,
            // and turns it into "9".
            assertEquals(1, resolver.update(uri, values, column + " = ?", new String[]{"8"}));
            // Rebuilding the item URI from the parsed id must reach the same row the insert
            // returned.
            assertEquals(1, resolver.delete(ContentUris.withAppendedId(uri, ContentUris.parseId(row)), null, null));

            ContentValues other = new ContentValues();
            other.put(column, "10");
            // bulkInsert returns the number of rows written: the "9" values and the "10" values,
            // so 2.
            assertEquals(2, resolver.bulkInsert(uri, new ContentValues[]{values, other}));
            assertEquals(1, resolver.delete(uri, column + " = ?", new String[]{"10"}));
            // After deleting the "10" row only the bulk-inserted "9" row remains, since the
            // single-row insert was already deleted.
            assertEquals(uri.toString(), 1, count(uri, null));
        }
    }

    @Test
    public void unknownUriIsRefused() {
        // Same authority, but a path that names no table.
        Uri unknown = Uri.parse("content://" + BusDBContract.CONTENT_AUTHORITY + "/TBL_NONE");
        assertThrows(UnsupportedOperationException.class, () -> resolver.query(unknown, null, null, null, null));
        assertThrows(UnsupportedOperationException.class, () -> resolver.insert(unknown, new ContentValues()));
    }
}
