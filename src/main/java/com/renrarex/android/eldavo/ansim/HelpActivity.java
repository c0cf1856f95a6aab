package com.renrarex.android.eldavo.ansim;

import android.content.Intent;
import android.os.Bundle;

import com.renrarex.android.eldavo.R;
import com.renrarex.android.eldavo.common.CommonWebViewActivity;

import api.ApiConfig;

/**
 * The guardian service's help page, opened from the help menu of every ansim screen.
 */
public class HelpActivity extends CommonWebViewActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra(Intent.EXTRA_TITLE, getString(R.string.text_help))
                .putExtra(EXTRA_WEB_VIEW_TARGET_URL, ApiConfig.getUrlPrefix() + "help");
        super.onCreate(savedInstanceState);
    }
}
