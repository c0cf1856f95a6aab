package core;

import android.content.ContentResolver;
import android.content.Context;

/** Holds the application context from MyApplication.onCreate on, for code that has no Context of its own. */
public final class AppContext {
    private static Context context;

    private AppContext() {
    }

    public static void init(Context context) {
        AppContext.context = context;
    }

    public static Context get() {
        return context;
    }

    public static Context getContext() {
        return context;
    }

    public static ContentResolver getContentResolver() {
        return context.getContentResolver();
    }
}
