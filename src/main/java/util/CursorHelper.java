package util;

import android.database.Cursor;

public final class CursorHelper {
    private CursorHelper() {
    }

    /** Closes the cursor if there is one and it is still open. */
    public static void close(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }
}
