package com.renrarex.android.eldavo;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.robotoworks.mechanoid.ops.OperationResult;

/**
 * The sign-in form: user id and cert key. It logs in and goes on as the splash does, through IntroActivity's
 * result handling; a refused login leaves it on the form. Opened after a failed automatic login
 * (EXTRA_FREEZE_ON_SCREEN) it shows the saved credentials and waits, too.
 */
public class LoginActivity extends IntroActivity {
    private EditText userIdView;
    private EditText certKeyView;

    /** The form takes the splash's place: no update check and no automatic login. */
    @Override
    protected void subscribeStatus() {
        setContentView(R.layout.activity_login);
        userIdView = findViewById(R.id.et_user_id);
        certKeyView = findViewById(R.id.et_cert_key);
        userIdView.setText(userId);
        certKeyView.setText(certKey);
        findViewById(R.id.btn_login).setOnClickListener(v -> attemptLogin());
    }

    private void attemptLogin() {
        userId = userIdView.getText().toString().trim();
        certKey = certKeyView.getText().toString().trim();
        autoLogin = true;
        EditText empty = TextUtils.isEmpty(userId) ? userIdView : TextUtils.isEmpty(certKey) ? certKeyView : null;
        if (empty != null) {
            empty.setError(getString(R.string.error_field_required));
            empty.requestFocus();
            return;
        }
        attemptAutoLogin();
    }

    /** A login the server refused (an answer, no error) leaves the form with the error; the rest goes as on the splash. */
    @Override
    public boolean onOperationComplete(String operation, OperationResult result) {
        if ("OP_LOGIN".equals(operation) && !result.isOk() && result.getError() == null) {
            Toast.makeText(this, R.string.error_invalid_password, Toast.LENGTH_LONG).show();
            return true;
        }
        return super.onOperationComplete(operation, result);
    }
}
