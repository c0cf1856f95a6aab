/*
 * A TabHost that tells a listener when a tab is selected again, not only when the selection
 * changes.
 */
package com.renrarex.android.eldavo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TabHost;

public class ReselectableTabHost extends TabHost {
    public ReselectableTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface TabListener {
        void onTabReselected(int index);

        void onTabSelected(int index);

        void onTabUnselected(int index);
    }

    private TabListener tabListener;

    public void setCurrentTab(int index) {
        final int oldIndex = this.getCurrentTab();
        // A reselection skips the TabHost switch, while a change reports unselected for the old
        // index before switching and selected for the new index after it.
        if (index == oldIndex) {
            if (this.tabListener != null) {
                this.tabListener.onTabReselected(index);
            }
        } else {
            if (this.tabListener != null) {
                this.tabListener.onTabUnselected(oldIndex);
            }

            super.setCurrentTab(index);
            if (this.tabListener != null) {
                this.tabListener.onTabSelected(index);
            }
        }
    }

    /**
     * Null removes the listener, and tab switching then works without callbacks.
     */
    public void setTabListener(TabListener tabListener) {
        this.tabListener = tabListener;
    }
}
