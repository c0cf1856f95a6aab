package permission;

import android.content.Context;
import android.content.Intent;

import callback.PermissionListener;
import core.AppContext;

/**
 * Asks for runtime permissions through the platform request, from a {@link PermissionActivity}
 * of its own, and tells the listener the answer. The rationale is shown before asking again after
 * a refusal; the denied message offers the app's settings.
 */
public class PermissionRequest {

    static PermissionRequest pending;

    PermissionListener listener;
    CharSequence rationale;
    CharSequence deniedMessage;
    String settingsText;
    String[] permissions;

    public static PermissionRequest create() {
        return new PermissionRequest();
    }

    public PermissionRequest setListener(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    public PermissionRequest setRationale(CharSequence rationale) {
        this.rationale = rationale;
        return this;
    }

    public PermissionRequest setDeniedMessage(CharSequence deniedMessage) {
        this.deniedMessage = deniedMessage;
        return this;
    }

    public PermissionRequest setSettingsText(String settingsText) {
        this.settingsText = settingsText;
        return this;
    }

    public PermissionRequest setPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void request() {
        pending = this;
        Context context = AppContext.get();
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
