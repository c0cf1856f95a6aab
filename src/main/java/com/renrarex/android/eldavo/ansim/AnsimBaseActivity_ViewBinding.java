/*
 * Binds AnsimBaseActivity's toolbar and progress bar for ButterKnife. The constructor looks both
 * views up in the source view and writes them into the activity's fields, and unbind clears them.
 * Both lookups are optional, so a layout missing either view leaves that field null instead of
 * throwing.
 */
package com.renrarex.android.eldavo.ansim;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrarex.android.eldavo.R;

public class AnsimBaseActivity_ViewBinding implements Unbinder {
    //- Member Variables
    private AnsimBaseActivity target;
    //-------

    //- Constructors
    public AnsimBaseActivity_ViewBinding(AnsimBaseActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findOptionalViewAsType(source, R.id.main_toolbar, "field 'mToolbar'", Toolbar.class);
        target.mProgressBar = Utils.findOptionalViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
    }
    //-------

    //- Interface Methods
    public void unbind() {
        AnsimBaseActivity bound = this.target;
        if (bound == null) {
            // target is nulled on the first unbind, so a second call ends up here.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            bound.mToolbar = null;
            bound.mProgressBar = null;
        }
    }
    //-------
}
