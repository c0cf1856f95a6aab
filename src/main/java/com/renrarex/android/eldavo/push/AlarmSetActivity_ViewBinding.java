/*
 * Binds AlarmSetActivity's ButterKnife fields and event handlers to its views. The constructor
 * fills pushSwitch, timePicker and button_done from the source view and routes the switch and
 * button events to the activity's handlers. unbind undoes this in reverse and may run only once.
 */
package com.renrarex.android.eldavo.push;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TimePicker;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrarex.android.eldavo.R;
import com.renrarex.android.eldavo.ansim.AnsimBaseActivity_ViewBinding;

public class AlarmSetActivity_ViewBinding extends AnsimBaseActivity_ViewBinding {
    private AlarmSetActivity activity;

    /**
     * Kept so unbind can detach the listeners set on these views.
     */
    private View pushSwitchView;
    private View doneButtonView;

    public AlarmSetActivity_ViewBinding(AlarmSetActivity activity, View source) {
        super(activity, source);

        this.activity = activity;

        // findRequiredView throws when the id is absent, naming the field and method in the
        // message.
        activity.pushSwitch = Utils.castView(
                pushSwitchView = Utils.findRequiredView(source, R.id.push_switch, "field 'pushSwitch' and method 'onPushSwitchCheckedChanged'"),
                R.id.push_switch, "field 'pushSwitch'", Switch.class);
        ((CompoundButton) pushSwitchView).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean on) {
                activity.onPushSwitchCheckedChanged(on);
            }
        });

        activity.timePicker = Utils.findRequiredViewAsType(source, R.id.timePicker, "field 'timePicker'", TimePicker.class);

        activity.button_done = Utils.castView(
                doneButtonView = Utils.findRequiredView(source, R.id.button_done, "field 'button_done' and method 'onClickDoneButton'"),
                R.id.button_done, "field 'button_done'", Button.class);
        // The debouncing listener ignores rapid repeat clicks, so one double tap runs
        // onClickDoneButton once.
        doneButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClickDoneButton(view);
            }
        });
    }

    @Override
    public void unbind() {
        AlarmSetActivity activity = this.activity;

        // Clearing the field first makes a second unbind throw instead of touching released views.
        this.activity = null;

        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {

            activity.pushSwitch = null;
            activity.timePicker = null;
            activity.button_done = null;

            ((CompoundButton) pushSwitchView).setOnCheckedChangeListener(null);
            pushSwitchView = null;
            doneButtonView.setOnClickListener(null);
            doneButtonView = null;

            // The base binding is released last, after this class's own views.
            super.unbind();
        }
    }
}
