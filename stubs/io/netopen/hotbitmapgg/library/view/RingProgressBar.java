// Stand-in for HotBitmapGG's RingProgressBar widget (served from JitPack only, not Maven Central): a determinate
// progress bar holding the progress the app sets.
package io.netopen.hotbitmapgg.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class RingProgressBar extends ProgressBar {
    public RingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
