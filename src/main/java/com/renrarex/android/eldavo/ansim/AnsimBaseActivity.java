/*
 * Base activity for the ansim screens. Its static helpers post form parameters through one shared
 * asynchronous HTTP client to two URL shapes, and show toasts. onCreate routes back presses
 * through the framework fragment back stack, then the support fragment back stack, and only then
 * finishes the activity. The toolbar and progress bar are bound in onPostCreate, after a subclass
 * has set its layout in its own onCreate. The operation callbacks only log and are meant to be
 * overridden.
 */
package com.renrarex.android.eldavo.ansim;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import api.ApiConfig;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.robotoworks.mechanoid.ops.OperationResult;
import com.robotoworks.mechanoid.ops.OperationExecutorCallbacks;
import com.renrarex.android.eldavo.R;

import logging.Logger;

@SuppressLint("Registered")
public class AnsimBaseActivity extends AppCompatActivity implements OperationExecutorCallbacks {
    protected static final String TAG = AnsimBaseActivity.class.getSimpleName();
    /**
     * One client is shared by every activity and every call made through these helpers.
     */
    private static AsyncHttpClient client = new AsyncHttpClient();
    @BindView(R.id.main_toolbar)
    protected Toolbar mToolbar;
    @BindView(R.id.progress)
    protected ProgressBar mProgressBar;

    /**
     * Joins the prefix and suburl with no separator, so suburl must already match how the prefix
     * ends.
     */
    private static String buildUrl(String suburl) {
        return ApiConfig.getUrlPrefix() + suburl;
    }

    /**
     * Inserts a slash between base URL and suburl, so base "b" and suburl "x" give "b/x".
     */
    private static String buildUrlWithSeparator(String suburl) {
        return ApiConfig.getBaseUrl() + "/" + suburl;
    }

    public static void postToApi(String suburl, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        // The log shows the params in query form for readability, while client.post sends them as
        // the request body.
        Logger.info(TAG, "[POST] request: " + buildUrlWithSeparator(suburl) + "?" + params.toString());
        client.post(buildUrlWithSeparator(suburl), params, responseHandler);
    }

    public static void postToUrl(String suburl, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        Logger.info(TAG, "[POST] request: " + buildUrl(suburl) + "?" + params.toString());
        client.post(buildUrl(suburl), params, responseHandler);
    }

    public static void showToastRes(Context context, int stringRes) {
        Toast.makeText(context, context.getString(stringRes), Toast.LENGTH_SHORT).show();
    }

    /**
     * Logs the action key and whether the result is ok, and always returns true.
     */
    public boolean onOperationComplete(String fullActionName, OperationResult result) {
        Logger.debug(TAG, "BA.onOperationComplete: key=" + fullActionName + ", isOk:" + result.isOk());
        return true;
    }

    public void onOperationPending(String fullActionName) {
        Logger.debug(TAG, "BA.onOperationPending: key=" + fullActionName);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The callback is tied to this activity's lifecycle; finish is reached only when both
        // fragment back stacks are empty.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (getFragmentManager().getBackStackEntryCount() > 0) {
                    getFragmentManager().popBackStack();
                } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getSupportFragmentManager().popBackStack();
                } else {
                    finish();
                }
            }
        });
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // 액티비티의 onOptionsItemSelected가 호출되면서 해당 아이템의 번호를 알려준다.
        int id = item.getItemId();
        // Only the help item is handled here; any other item falls through to the superclass.
        if (id == R.id.action_help) {
            startActivity(new Intent(this, HelpActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // ViewBinding
        ButterKnife.bind(this);

        View findToolbar = findViewById(R.id.main_toolbar);

        // mToolbar can be null when the layout lacks main_toolbar, because that binding is
        // optional.
        setSupportActionBar(mToolbar);
    }

    protected void onResume() {
        super.onResume();
    }

    /**
     * The null check is needed because the progress bar binding is optional; GONE also frees its
     * layout space.
     */
    public void showProgress(boolean show) {
        if (mProgressBar != null)
            mProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    // ----------------------------------------------------------------------------------------
    // 7. HELPER METHODS
    public void showMessageRes(int messageResId) {
        // Resolves the string resource and delegates to showToast.
        showToast(getString(messageResId));
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
