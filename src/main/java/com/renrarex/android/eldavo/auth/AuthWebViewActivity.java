/*
 * Shows either a web page or an inline HTML string in a WebView, with the toolbar title taken from
 * intent extras. onCreate sets the window to show over the lock screen and turn the screen on,
 * reads the extras, builds the toolbar, creates a spinner dialog and then sets up the WebView.
 * Page start shows the spinner and page finish hides it; Back, Up and destruction also dismiss it.
 * A JavaScript bridge named "NativeApp" lets the page close this screen, step back through its
 * history or show a toast. onDestroy clears and destroys the WebView.
 */
package com.renrarex.android.eldavo.auth;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.renrarex.android.eldavo.R;
import com.renrarex.android.eldavo.ansim.AnsimBaseActivity;

public class AuthWebViewActivity extends AnsimBaseActivity  {

    private static final String logTag = AuthWebViewActivity.class.getSimpleName();

    private WebView webView;
    /**
     * Both come from the launch extras and either may be null.
     */
    private String targetUrl;
    private String htmlData;
    /**
     * Null until createProgressDialog runs.
     */
    private ProgressDialog progressDialog;
    private NativeAppBridge nativeBridge;

    /** Bridge exposed to the page's JavaScript as "NativeApp". */
    private class NativeAppBridge {

        @JavascriptInterface
        public void nativeAppLogin(String arg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        @JavascriptInterface
        public void nativeAppCloseButtonPressed() {
            AuthWebViewActivity.this.finish();
        }

        @JavascriptInterface
        public void nativeAppBackButtonPressed() {
            // Bridge methods are called on a WebView background thread, so WebView and Toast work
            // is posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Steps back through page history while it has any; otherwise the screen
                    // closes.
                    if (webView != null) {
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            AuthWebViewActivity.this.finish();
                        }
                    } else {
                        AuthWebViewActivity.this.finish();
                    }
                }
            });
        }

        @JavascriptInterface
        public void nativeAppAlertToast(final String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(AuthWebViewActivity.this, msg, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    private void initWebViewComponent(){
        webView = (WebView)findViewById(R.id.auth_webView);
        // JavaScript must be on for the page to reach the NativeApp bridge.
        webView.getSettings().setJavaScriptEnabled(true);
        // Together these lay the page out at its own viewport width and zoom out to fit the
        // screen.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // Every load goes to the network instead of using cached copies.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        nativeBridge = new NativeAppBridge();
        // Page scripts call the bridge under this name, for example
        // NativeApp.nativeAppAlertToast("msg").
        webView.addJavascriptInterface(nativeBridge, "NativeApp");

        webView.setWebViewClient( new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The base method returns false, so the WebView loads each URL itself instead of
                // handing it to another app.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showProgressDialog();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissProgressDialog();
                webView.invalidate();
            }

        });

        // When both extras are set, the HTML loads first and the loadUrl call below replaces it,
        // so the URL wins.
        if(htmlData != null){
            Log.d(logTag, "[initWebViewComponent] html data: " + htmlData);
            webView.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);
        }

        if(targetUrl != null){
            Log.d(logTag, "[initWebViewComponent] target url: " + targetUrl);
            webView.loadUrl(targetUrl);
        }
    }

    private void showProgressDialog() {
        // The isShowing check keeps repeated page starts, such as redirects, from showing the
        // dialog again.
        if(progressDialog != null && !progressDialog.isShowing()){
            progressDialog.show();
        }
    }

    private void dismissProgressDialog() {
        if(progressDialog != null){
            progressDialog.dismiss();
        }
    }

    private void createProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("loading...");
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen directly; stepping back through page history happens only through
        // the bridge.
        super.onBackPressed();
        dismissProgressDialog();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing the same bits as value and mask sets these three flags and leaves every other
        // window flag as it was.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD,
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        String title = getIntent().getStringExtra("EXTRA_TITLE");
        targetUrl = getIntent().getStringExtra("EXTRA_TARGET_URL");
        htmlData = getIntent().getStringExtra("EXTRA_HTML_DATA");

        setContentView(R.layout.activity_auth_webview);

        Toolbar main_toolbar = (Toolbar) findViewById(R.id.main_toolbar);
        main_toolbar.setTitle(title);

        setSupportActionBar(main_toolbar);

        // setSupportActionBar has just installed the toolbar, so the action bar is present here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Must run before initWebViewComponent starts a load, or onPageStarted would find no
        // dialog to show.
        createProgressDialog();

        initWebViewComponent();

    }

    @Override
    protected void onDestroy() {
        Log.i(logTag, "onDestroy");
        // Dismissed before the activity is torn down so the dialog's window does not outlive it.
        dismissProgressDialog();
        super.onDestroy();

        // webView stays null if setup never reached initWebViewComponent.
        if(webView != null) {
            webView.clearHistory();
            webView.clearCache(true);
            webView.clearView();
            webView.destroy();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's Up arrow closes the screen the same way the Back key does.
        if(item.getItemId() == android.R.id.home){
            dismissProgressDialog();
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        Log.i(logTag, "onPause");
        super.onPause();
    }

    @Override
    protected void onResume() {
        Log.i(logTag, "onResume");
        super.onResume();
    }
}
