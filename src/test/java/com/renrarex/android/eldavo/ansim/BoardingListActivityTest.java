/*
 * Checks the push-setting dialog opened from BoardingListActivity's menu: the switch starts from
 * UserSession's push flag, Cancel closes the dialog and leaves the flag as it was, and OK stores
 * the switch's state.
 */
package com.renrarex.android.eldavo.ansim;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Switch;

import androidx.appcompat.app.AlertDialog;

import com.renrarex.android.eldavo.R;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import session.UserSession;

@RunWith(RobolectricTestRunner.class)
public class BoardingListActivityTest {

    @Test
    public void thePushSettingIsSavedOnOkAndKeptOnCancel() {
        // the manifest's PicassoProvider, which Robolectric creates only when its authority is first used
        Robolectric.setupContentProvider(PicassoProvider.class, "com.renrarex.android.eldavo.com.squareup.picasso");
        // Starting with push on makes both the initial switch state and an unchanged flag after
        // Cancel observable.
        UserSession.getInstance().setPushEnabled(true);
        BoardingListActivity activity = Robolectric.buildActivity(BoardingListActivity.class).setup().get();

        shadowOf(activity).clickMenuItem(R.id.action_push_setting);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Switch push = dialog.findViewById(R.id.push_switch);
        assertTrue(push.isChecked());
        push.setChecked(false);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the main looper's pending work so the dismissal and anything posted by the click
        // complete before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(UserSession.getInstance().isPushEnabled());

        shadowOf(activity).clickMenuItem(R.id.action_push_setting);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((Switch) dialog.findViewById(R.id.push_switch)).setChecked(false);
        // The second dialog is a fresh one, so its switch is turned off again before OK.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(UserSession.getInstance().isPushEnabled());
    }
}
