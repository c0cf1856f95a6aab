// Stand-in for Robotoworks Mechanoid's AbstractValuesBuilder under its shrunk name a_2 (the same class).
package com.robotoworks.mechanoid.db;

import android.content.Context;
import android.net.Uri;

public abstract class a_2 extends AbstractValuesBuilder {
    protected a_2(Context context, Uri contentUri) {
        super(context, contentUri);
    }
}
