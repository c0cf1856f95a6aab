/*
 * Passes the application context to its parent open helper and adds nothing else.
 */
package com.eldavo.android.mech.db;

import android.content.Context;

public class BusDBOpenHelper extends AbstractBusDBOpenHelper {


    public BusDBOpenHelper(Context applicationContext) {
        super(applicationContext);
    }
}
