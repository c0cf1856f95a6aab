package com.renrarex.android.eldavo.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.renrarex.android.eldavo.R;
import com.renrarex.android.eldavo.ansim.AnsimBaseActivity;

import logging.AppLog;

import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;

/**
 * Web 페이지를 표시하기 위한 {@link android.app.Activity} 정의입니다.
 */
public class CommonWebViewActivity extends AnsimBaseActivity {

    /**
     * Extra keys for the content to show. initWebView posts to the URL when both URL and post data
     * are set. Otherwise it loads the URL, and failing that, the HTML.
     */
    public static final String EXTRA_WEB_VIEW_TARGET_URL = "EXTRA_WEB_VIEW_TARGET_URL";
    public static final String EXTRA_WEB_VIEW_HTML_DATA = "EXTRA_WEB_VIEW_HTML_DATA";
    public static final String EXTRA_WEB_VIEW_POST_DATA = "EXTRA_WEB_VIEW_POST_DATA";
    private String targetUrl;
    private String htmlData;
    private String postData;
    private ProgressBar progressBar;
    private WebView webView;
    private NativeAppBridge bridge;
    /**
     * 웹뷰 컴포넌트를 초기화 합니다.
     */
    private void initWebView() {
        webView = findViewById(R.id.wb_activity_common_webview);
        WebSettings webSettings = webView.getSettings();
        // JavaScript must be enabled for page scripts to reach the NativeApp bridge.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        // LOAD_NO_CACHE makes every load ignore cached content and fetch from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        bridge = new NativeAppBridge();
        webView.addJavascriptInterface(bridge, "NativeApp");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                AppLog.info("[initWebViewComponent][onPageStarted] url: %s", url);
                // Each page start shows the progress bar; onPageFinished hides it again.
                showProgress2(true);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {

                AppLog.info("[initWebViewComponent][shouldOverrideUrlLoading] url: %s", webResourceRequest.getUrl().toString());

                if (!TextUtils.isEmpty(webResourceRequest.getUrl().toString()) && webResourceRequest.getUrl().toString().startsWith("intent://")) {
                    try {
                        Intent intent = Intent.parseUri(webResourceRequest.getUrl().toString(), Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                        Intent pIntent = getPackageManager().getLaunchIntentForPackage(intent.getPackage());
                        if(fallbackUrl != null) {
                            webView.loadUrl(fallbackUrl);
                        } else if(pIntent != null) {
                            startActivity(intent);
                        } else {
                            Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                            marketIntent.setData(Uri.parse("market://details?id="+intent.getPackage()));

                            startActivity(marketIntent);
                        }
                        return true;
                    } catch (Exception e) {

                        e.printStackTrace();
                        return true;
                    }
                } else if(!TextUtils.isEmpty(webResourceRequest.getUrl().toString()) && webResourceRequest.getUrl().toString().startsWith("market://")) {
                    try {
                        Intent intent = Intent.parseUri(webResourceRequest.getUrl().toString(), Intent.URI_INTENT_SCHEME);

                        if(intent != null) {
                            startActivity(intent);
                        }
                        return true;
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                }

                // Every other URL is loaded explicitly in this same view, and true is returned, so
                // links do not leave the activity.
                webView.loadUrl(webResourceRequest.getUrl().toString());
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                AppLog.info("[initWebViewComponent][onPageFinished] url: %s", s);
                showProgress2(false);
                // The outer field is used because the webView parameter shadows it.
                CommonWebViewActivity.this.webView.invalidate();
                super.onPageFinished(webView, s);
            }
        });


        if(!TextUtils.isEmpty(targetUrl) && !TextUtils.isEmpty(postData)) {
            // The body is posted as UTF-8 bytes. For example, "a=1&b=2" becomes 7 bytes. This
            // happens only when both URL and post data are non-empty.
            byte[] postDataBytes = postData.getBytes(StandardCharsets.UTF_8);
            AppLog.debug("[initWebViewComponent] <postUrl> Target url: %s,   post data: %s", targetUrl, new String(postDataBytes));
            webView.postUrl(targetUrl, postDataBytes);
        } else if(!TextUtils.isEmpty(targetUrl)) {
            AppLog.debug("[initWebViewComponent] <loadUrl> Target url: %s", targetUrl);
            webView.loadUrl(targetUrl);
        } else if(!TextUtils.isEmpty(htmlData)) {
            AppLog.debug("[initWebViewComponent] <loadData> Html data: %s", htmlData);
            // With no URL, the HTML is rendered as UTF-8 text/html. The null encoding means the
            // data is not read as base64.
            webView.loadData(htmlData, "text/html;charset=UTF-8", null);
        }
    }

    /**
     * 결과를 RESULT_OK로 설정합니다.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        // The result intent carries no extras; only RESULT_OK reaches the caller, once the
        // activity finishes.
        setResult(RESULT_OK, intent);
    }

    /**
     * 진행 상태 표시를 보여주거나 감춥니다.
     * @param showProgress 진행 상태 표시 여부
     */
    public void showProgress2(final boolean showProgress) {
        int res = android.R.integer.config_shortAnimTime;
        // config_shortAnimTime is a platform duration in milliseconds, used for the alpha fade.
        int shortAnimTime = getResources().getInteger(res);

        // Visibility is set before the fade starts and set again when it ends, so the bar's final
        // state matches showProgress.
        progressBar.setVisibility(showProgress ? View.VISIBLE : View.GONE);
        progressBar.animate().setDuration(shortAnimTime).alpha(
                showProgress ? 1 : 0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                progressBar.setVisibility(showProgress ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onBackPressed() {

        AppLog.info("[onBackPressed] mWebView.canGoBack()= %s", webView.canGoBack());

        // 뒤로 갈 페이지가 없으면 엑티비티를 종료한다.
        if (webView.canGoBack()) {
            // Back first steps through web history. Only when there is none left does it close the
            // activity.
            webView.goBack();
        }
        else {
            // Progress창을 닫습니다.
            showProgress2(false);

            // The result is set before super.onBackPressed finishes the activity, so the caller
            // receives RESULT_OK.
            finishWithResult();
            super.onBackPressed();
        }
    }

    /**
     * {@link CommonWebViewActivity}가 생성될 때 호출됩니다.
     * @param savedInstanceState 저장된 상태
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppLog.info("[onCreate]");

        // 잠금 화면 위에 표시하고 화면을 켭니다.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        setContentView(R.layout.activity_common_webview);

        Intent intent = getIntent();
        if(intent != null) {
            Toolbar toolbar;

            // A non-empty EXTRA_TITLE shows the toolbar with that title and an up arrow. Otherwise
            // any existing action bar is hidden.
            if(!TextUtils.isEmpty(intent.getStringExtra(Intent.EXTRA_TITLE))) {
                toolbar = (Toolbar) findViewById(R.id.main_toolbar);
                toolbar.setTitle(intent.getStringExtra(Intent.EXTRA_TITLE));
                setSupportActionBar(toolbar);

                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            } else {
                if(getSupportActionBar() != null) {
                    getSupportActionBar().hide();
                }
            }

            // A missing extra yields null, which TextUtils.isEmpty treats as empty in initWebView.
            targetUrl = intent.getStringExtra(EXTRA_WEB_VIEW_TARGET_URL);
            htmlData = intent.getStringExtra(EXTRA_WEB_VIEW_HTML_DATA);
            postData = intent.getStringExtra(EXTRA_WEB_VIEW_POST_DATA);
        }

        AppLog.debug("[onCreate] mTargetUrl= %s,   mHtmlData= %s,   mPostData= %s", targetUrl, htmlData, postData);

        progressBar = (ProgressBar) findViewById(R.id.pb_activity_common_webview);
        // progressBar is assigned before the first showProgress2 call, and before initWebView,
        // whose client callbacks also call showProgress2.
        showProgress2(true);

        // Runs only after the extras are read, because it starts the first load from them.
        initWebView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        AppLog.info("[onDestroy]");

        // webView stays null if onCreate ended before initWebView assigned it.
        if(webView != null) {
            // 방문한 페이지 내용을 삭제합니다.
            webView.clearHistory();

            // the cache from the RAM and the disk:
            webView.clearCache(true);

            // close webview
            webView.loadUrl("about:blank");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();

        switch (id) {
            case android.R.id.home:
                // The up arrow acts like back: web history first, then finish with RESULT_OK.
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        AppLog.info("[onResume]");
    }

    /**
     * JavaScript to Native App bridge
     * JavaScript에서 Native App을 호출할 때 사용하는 Interface를 정의합니다.
     */
    private class NativeAppBridge {
        // Alert toast message

        @JavascriptInterface
        public void nativeAppAlertToast(final String message) {
            // Bridge methods are called on a WebView background thread, so the toast is posted to
            // the UI thread.
            CommonWebViewActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast toast = Toast.makeText(CommonWebViewActivity.this, message, Toast.LENGTH_LONG);
                    toast.show();
                }
            });
        }

        // When backbutton is pressed, return web view or finish current activity

        @JavascriptInterface
        public void nativeAppBackButtonPressed() {
            CommonWebViewActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Follows the same rule as the back key, but finishes without setting a
                    // result.
                    if (webView != null && webView.canGoBack()) {
                        webView.goBack();
                    }
                    else {
                        CommonWebViewActivity.this.finish();
                    }
                }
            });
        }

        // When close button is pressed, close current activity

        @JavascriptInterface
        public void nativeAppCloseButtonPressed() {
            // Unlike the other bridge methods, this calls finish directly from the bridge thread.
            CommonWebViewActivity.this.finish();
        }

        // Login from Javascript

        @JavascriptInterface
        public void nativeAppLogin(final String message) {
            CommonWebViewActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }
}
