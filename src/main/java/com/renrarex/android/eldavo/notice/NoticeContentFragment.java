/*
 * Shows one notice's HTML in a WebView. newInstance stores the markup in the arguments, onCreate
 * reads it back into html, and onViewCreated loads it once the WebView exists.
 */
package com.renrarex.android.eldavo.notice;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewFragment;

public class NoticeContentFragment extends WebViewFragment {

	private String html;

	public static NoticeContentFragment newInstance(String html) {		
		NoticeContentFragment f = new NoticeContentFragment();

		Bundle args = new Bundle();
		// The "html" key must match the one read in onCreate, and the arguments bundle outlives
		// recreation.
		args.putString("html", html);
		f.setArguments(args);

		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			html = getArguments().getString("html");
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		WebView webView = getWebView();
		webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
	}
}
