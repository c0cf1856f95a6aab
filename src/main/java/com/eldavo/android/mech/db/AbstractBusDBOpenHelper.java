/*
 * Opens the SQLite database "BusDB.db" at schema version 9 and supplies the step-by-step
 * migrations that build and upgrade it. createMigration maps a starting version to one migration
 * object through protected factory methods. onCreate builds a fresh database by applying the
 * migrations from 0 up to VERSION, so new and upgraded installs follow the same schema path.
 */
package com.eldavo.android.mech.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.renrarex.android.eldavo.mech.db.migrations.DefaultBusDBMigrationV1;
import com.renrarex.android.eldavo.mech.db.migrations.DefaultBusDBMigrationV2;
import com.renrarex.android.eldavo.mech.db.migrations.DefaultBusDBMigrationV3;
import com.renrarex.android.eldavo.mech.db.migrations.DefaultBusDBMigrationV4;
import com.renrarex.android.eldavo.mech.db.migrations.DefaultBusDBMigrationV5;
import com.renrarex.android.eldavo.mech.db.migrations.DefaultBusDBMigrationV6;
import com.renrarex.android.eldavo.mech.db.migrations.DefaultBusDBMigrationV7;
import com.renrarex.android.eldavo.mech.db.migrations.DefaultBusDBMigrationV8;
import com.renrarex.android.eldavo.mech.db.migrations.DefaultBusDBMigrationV9;
import logging.Logger;

public abstract class AbstractBusDBOpenHelper extends com.robotoworks.mechanoid.db.MechanoidSQLiteOpenHelper {

    /**
     * Log tag used by createMigration.
     */
    private static final String TAG = AbstractBusDBOpenHelper.class.getSimpleName();
    
    /**
     * File name used by the one-argument constructor.
     */
    private static final String DATABASE_NAME = "BusDB.db";
    
    /**
     * Table names, matching the strings the content provider registers as URI paths and passes to
     * its actions.
     */
    public interface Sources {
        public static final String TBL_BOARD = "TBL_BOARD";
        public static final String TBL_FAVORITE_ROUTE = "TBL_FAVORITE_ROUTE";
        public static final String TBL_BUS_ROUTE = "TBL_BUS_ROUTE";
        public static final String TBL_BUS_STOP = "TBL_BUS_STOP";
        public static final String TBL_RUN_STATE = "TBL_RUN_STATE";
        public static final String TBL_ROUTE_MODIFY_INFO = "TBL_ROUTE_MODIFY_INFO";
        public static final String TBL_MORE_LIST = "TBL_MORE_LIST";
        public static final String TBL_BOARDING_LIST = "TBL_BOARDING_LIST";
        public static final String TBL_TAG_USERINFO = "TBL_TAG_USERINFO";
        public static final String TBL_CAR_NO_LIST = "TBL_CAR_NO_LIST";
        public static final String TBL_ROTATE_ROUTE_LOCATION = "TBL_ROTATE_ROUTE_LOCATION";
    }
 
    /**
     * Nine steps lead from 0 to 9, and createMigration has a case for each of 0 through 8. Raising
     * this value needs a new case and factory, or createMigration throws for the new step.
     */
    public static final int VERSION = 9;

    public AbstractBusDBOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, VERSION);
 
    }

    /**
     * Same version and migrations as the default constructor, but with a caller-chosen database
     * file name.
     */
    public AbstractBusDBOpenHelper(Context context, String name) {
        super(context, name, null, VERSION);
    }

    /**
     * The factories are protected and non-final, so a subclass can replace a single step;
     * createMigration always goes through them rather than constructing migrations directly.
     */
    protected com.robotoworks.mechanoid.db.SQLiteMigration createBusDBMigrationV1() {
        return new DefaultBusDBMigrationV1();
    }

    protected com.robotoworks.mechanoid.db.SQLiteMigration createBusDBMigrationV2() {
        return new DefaultBusDBMigrationV2();
    }

    protected com.robotoworks.mechanoid.db.SQLiteMigration createBusDBMigrationV3() {
        return new DefaultBusDBMigrationV3();
    }

    protected com.robotoworks.mechanoid.db.SQLiteMigration createBusDBMigrationV4() {
        return new DefaultBusDBMigrationV4();
    }

    protected com.robotoworks.mechanoid.db.SQLiteMigration createBusDBMigrationV5() {
        return new DefaultBusDBMigrationV5();
    }

    protected com.robotoworks.mechanoid.db.SQLiteMigration createBusDBMigrationV6() {
        return new DefaultBusDBMigrationV6();
    }
    
    protected com.robotoworks.mechanoid.db.SQLiteMigration createBusDBMigrationV7() {
        return new DefaultBusDBMigrationV7();
    }
    
    protected com.robotoworks.mechanoid.db.SQLiteMigration createBusDBMigrationV8() {
        return new DefaultBusDBMigrationV8();
    }
    
    protected com.robotoworks.mechanoid.db.SQLiteMigration createBusDBMigrationV9() {
        return new DefaultBusDBMigrationV9();
    }

    // The migration for version n upgrades the schema to version n + 1.
    @Override
    protected com.robotoworks.mechanoid.db.SQLiteMigration createMigration(int version) {
        Logger.log(TAG, "createMigration version" + version);
        // For example, a database at version 3 gets the V4 migration, and one at version 8 gets
        // V9, the last step.
        switch (version) {
            case 0:
                return createBusDBMigrationV1();
            case 1:
                return createBusDBMigrationV2();
            case 2:
                return createBusDBMigrationV3();
            case 3:
                return createBusDBMigrationV4();
            case 4:
                return createBusDBMigrationV5();
            case 5:
                return createBusDBMigrationV6();
            case 6:
                return createBusDBMigrationV7();
            case 7:
                return createBusDBMigrationV8();
            case 8:
                return createBusDBMigrationV9();
            default:
                // Any starting version below 0 or at 9 and above falls here.
                throw new IllegalStateException("No migration for version " + version);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Starting from 0 runs every step, from V1 through V9, on an empty database.
        applyMigrations(db, 0, VERSION);
    }

    
}
