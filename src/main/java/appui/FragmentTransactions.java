/*
 * Adds a fragment to, or replaces the fragment in, the container view, optionally with slide
 * animations. Every transaction is recorded on the back stack, so Back undoes it.
 */
package appui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.renrarex.android.eldavo.R;

/**
 * Fragment Transaction
 *
 */
public class FragmentTransactions {

    public static void addFragment(FragmentManager fm, Fragment fragment) {
        addFragmentAnimated(fm, fragment, false);
    }

    public static void addFragmentAnimated(FragmentManager fm, Fragment fragment, boolean animated) {
        FragmentTransaction ft = fm.beginTransaction();

        if(animated) {
            // Only enter and exit animate; the two zero pop animations mean popping back shows no
            // animation.
            ft.setCustomAnimations(R.animator.slide_in_left, R.animator.slide_out_right, 0, 0);
        }

        ft.add(com.google.android.material.R.id.container, fragment);
        ft.addToBackStack(null);
        // commit() is asynchronous, and the Fragment library throws if it is called after the
        // host's state has been saved.
        ft.commit();
    }

    public static void replaceFragment(FragmentManager fm, Fragment fragment) {
            replaceFragmentAnimated(fm, fragment, false);
    }

    public static void replaceFragmentAnimated(FragmentManager fm, Fragment fragment, boolean animated) {
        FragmentTransaction ft = fm.beginTransaction();

        if(animated) {
            ft.setCustomAnimations(R.animator.slide_in_left, R.animator.slide_out_right, 0, 0);
        }

        ft.replace(com.google.android.material.R.id.container, fragment);
        ft.addToBackStack(null);
        ft.commit();
    }}
