// Stand-in for Robotoworks Mechanoid's ActiveRecord under its shrunk name b_2 (the same class).
package com.robotoworks.mechanoid.db;

import android.net.Uri;

public abstract class b_2 extends ActiveRecord {
    protected b_2(Uri contentUri) {
        super(contentUri);
    }
}
