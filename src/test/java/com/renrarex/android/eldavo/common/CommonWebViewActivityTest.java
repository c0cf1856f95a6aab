/*
 * Checks two paths of the WebView screen under Robolectric: the title and target URL passed as
 * intent extras end up as the toolbar title and as the WebView's last loaded URL, and the help
 * menu item starts HelpActivity, whose page URL is the base URL system property followed by
 * "/help".
 */
package com.renrarex.android.eldavo.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.renrarex.android.eldavo.R;
import com.renrarex.android.eldavo.ansim.HelpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import api.ApiConfig;

@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActivityTest {
    @Test
    public void loadsTheGivenUrlUnderItsTitle() {
        Intent intent = new Intent().putExtra(Intent.EXTRA_TITLE, "FAQ")
                .putExtra(CommonWebViewActivity.EXTRA_WEB_VIEW_TARGET_URL, "http://127.0.0.1/bus/faq_mobile");
        CommonWebViewActivity activity = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();

        WebView webView = activity.findViewById(R.id.wb_activity_common_webview);
        assertEquals("http://127.0.0.1/bus/faq_mobile", shadowOf(webView).getLastLoadedUrl());
        assertEquals("FAQ", ((Toolbar) activity.findViewById(R.id.main_toolbar)).getTitle());
    }

    @Test
    public void helpMenuOpensTheHelpPage() {
        // Set before either activity is built; the help URL asserted below is this base followed
        // by "/help", so the two values must change together.
        System.setProperty(ApiConfig.BASE_URL_PROPERTY, "http://127.0.0.1:1/bus");
        // Built with no intent extras, since only the menu handling is exercised here.
        CommonWebViewActivity activity = Robolectric.buildActivity(CommonWebViewActivity.class).setup().get();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_help));

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), opened.getComponent().getClassName());
        // The started intent is replayed into a real HelpActivity so that the URL it loads can be
        // read from its WebView shadow.
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, opened).setup().get();
        assertEquals("http://127.0.0.1:1/bus/help",
                shadowOf((WebView) help.findViewById(R.id.wb_activity_common_webview)).getLastLoadedUrl());
    }
}
