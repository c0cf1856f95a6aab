/*
 * Empties a framework FragmentManager's back stack synchronously, popping once per entry counted
 * before the loop starts.
 */
package appui;

import android.app.FragmentManager;

/**
 * Fragment back stack 유틸리티
 */
public class FragmentBackStack {

    /**
     * Fragment의 back stack을 초기화한다.
     */
    public static void popAllBackStack(FragmentManager fm) {
        int backStackEntryCount = fm.getBackStackEntryCount();
        if (backStackEntryCount <= 0) {
            return;
        }
        for (int i = 0; i < backStackEntryCount; i++) {
            fm.popBackStackImmediate();
        }
    }
}
