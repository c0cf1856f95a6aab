/*
 * Runs one runtime-permission round in its own activity. It takes the request handed over in
 * PermissionRequest.pending and reports at once if all permissions are already held. Otherwise it
 * asks, showing the rationale first when the platform suggests it. After the answer it may show
 * the denied message with a settings button. It then tells the listener granted or the
 * still-denied list and finishes. Across a configuration change the request is retained, and a
 * request already in flight is not repeated.
 */
package permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/** A window-less activity that runs the pending {@link PermissionRequest}. */
public class PermissionActivity extends Activity {

    private PermissionRequest request;
    private boolean asking;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a configuration change the request comes back here, because the first launch has
        // already cleared pending.
        Object retained = getLastNonConfigurationInstance();
        if (retained != null) {
            request = (PermissionRequest) retained;
            // The platform dialog was open at recreation and its answer is still due, so asking
            // again would show a second dialog; the activity just waits.
            if (savedInstanceState != null && savedInstanceState.getBoolean("asking")) {
                asking = true;
                return;
            }
        } else {
            request = PermissionRequest.pending;
            // Clearing makes the hand-off one-shot: a later launch without a new request() finds
            // null.
            PermissionRequest.pending = null;
        }
        if (request == null) {
            // With no request it finishes without calling any listener.
            finish();
            return;
        }
        if (denied().isEmpty()) {
            finishWith(new ArrayList<>());
            return;
        }
        boolean explain = false;
        for (String p : request.permissions) {
            // The rationale is shown if any one permission wants it.
            explain |= ActivityCompat.shouldShowRequestPermissionRationale(this, p);
        }
        if (explain && request.rationale != null) {
            new AlertDialog.Builder(this).setMessage(request.rationale).setCancelable(false)
                    .setPositiveButton(android.R.string.ok, (d, w) -> ask()).show();
        } else {
            ask();
        }
    }

    private void ask() {
        asking = true;
        // The request code is fixed at 1, and the result handler does not check it.
        ActivityCompat.requestPermissions(this, request.permissions, 1);
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        return request;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("asking", asking);
    }

    private List<String> denied() {
        List<String> denied = new ArrayList<>();
        for (String p : request.permissions) {
            if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) {
                denied.add(p);
            }
        }
        return denied;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        asking = false;
        // Grant state is rechecked instead of reading grantResults, so the report reflects what is
        // held now.
        List<String> denied = denied();
        if (denied.isEmpty() || request.deniedMessage == null) {
            finishWith(denied);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setMessage(request.deniedMessage)
                .setCancelable(false)
                .setNegativeButton(android.R.string.cancel, (d, w) -> finishWith(denied));
        // Without settingsText the dialog offers only Cancel.
        if (request.settingsText != null) {
            builder.setPositiveButton(request.settingsText, (d, w) -> {
                startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", getPackageName(), null)));
                // Denial is reported as soon as settings opens, without waiting for the user to
                // return.
                finishWith(denied);
            });
        }
        builder.show();
    }

    private void finishWith(List<String> denied) {
        // With no listener the activity just finishes.
        if (request.listener != null) {
            if (denied.isEmpty()) {
                request.listener.onGranted();
            } else {
                request.listener.onDenied(denied);
            }
        }
        finish();
    }
}
