/*
 * Offers the same per-card boarding history as tabs, showing one card's history fragment at a time
 * in a single container. The starting tab comes from saved state or, on a fresh start, from the
 * launch intent through BoardingPagerActivity.selectedCard. Selecting a tab replaces the
 * container's fragment with a page from BoardingPagerActivity.newPage.
 */
package com.renrarex.android.eldavo.ansim;

import android.os.Bundle;

import api.BoardingCard;

import com.google.android.material.tabs.TabLayout;
import com.renrarex.android.eldavo.MyApplication;
import com.renrarex.android.eldavo.R;

import java.util.List;

/** The boarding history as tabs: one tab per boarding card, the selected card's history below. */
public class BoardingTabActivity extends AnsimBaseActivity implements BoardingHistoryFragment.Callbacks {

    private static final String STATE_SELECTED_TAB = "selected_tab";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.ansim_title);
        setContentView(R.layout.activity_boarding_tab);

        final List<BoardingCard> cards = MyApplication.getInstance().items;
        TabLayout tabs = findViewById(R.id.tabs);
        int selected = savedInstanceState != null
                ? savedInstanceState.getInt(STATE_SELECTED_TAB)
                : BoardingPagerActivity.selectedCard(getIntent(), cards);
        for (int i = 0; i < cards.size(); i++) {
            // The second argument selects the tab as it is added; the listener is attached only
            // afterwards, so no showCard runs during this loop.
            tabs.addTab(tabs.newTab().setText(cards.get(i).getUserName()), i == selected);
        }
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showCard(cards.get(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // On recreation the fragment manager restores the page already shown, and with no cards
        // nothing is shown at all.
        if (savedInstanceState == null && !cards.isEmpty()) {
            showCard(cards.get(selected));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        TabLayout tabs = findViewById(R.id.tabs);
        // Stored so that recreation selects the same tab again.
        outState.putInt(STATE_SELECTED_TAB, tabs.getSelectedTabPosition());
    }

    private void showCard(BoardingCard card) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, BoardingPagerActivity.newPage(card))
                .commit();
    }
}
