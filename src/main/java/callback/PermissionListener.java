package callback;

import java.util.List;

/** The answer to a {@link permission.PermissionRequest}. */
public interface PermissionListener {
    void onGranted();

    void onDenied(List<String> deniedPermissions);
}
