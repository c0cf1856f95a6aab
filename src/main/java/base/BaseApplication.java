package base;

import android.app.Application;

/** The app's Application base; MyApplication does the set-up in onCreate. */
public class BaseApplication extends Application {
}
