/*
 * Shows a swipeable page of boarding history for each card in the app-wide card list, with a tab
 * strip of the card holders' names tied to the pager. Each page is built by newPage from the
 * session's user number and cert key plus the card's tag id. The starting page is chosen by
 * selectedCard from the launching intent's extras. Both helpers are static so BoardingTabActivity
 * reuses them.
 */
package com.renrarex.android.eldavo.ansim;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import api.BoardingCard;

import com.google.android.material.tabs.TabLayout;
import com.renrarex.android.eldavo.MyApplication;
import com.renrarex.android.eldavo.R;

import java.util.List;

import session.UserSession;

/**
 * The 7-day boarding history, one BoardingHistoryFragment page per boarding card in
 * MyApplication.items. A boarding push opens it with the card's tag_id / tag_no, which selects that
 * card's page.
 */
public class BoardingPagerActivity extends AnsimBaseActivity implements BoardingHistoryFragment.Callbacks {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.ansim_title);
        setContentView(R.layout.activity_boarding_pager);

        final List<BoardingCard> cards = MyApplication.getInstance().items;
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return newPage(cards.get(position));
            }

            @Override
            public int getCount() {
                return cards.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return cards.get(position).getUserName();
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(pager);
        // Runs after the adapter and tabs are attached; selectedCard returns 0 when nothing
        // matches, including for an empty list.
        pager.setCurrentItem(selectedCard(getIntent(), cards));
    }

    /** The history page of one card, for the signed-in user. */
    static BoardingHistoryFragment newPage(BoardingCard card) {
        UserSession session = UserSession.getInstance();
        BoardingHistoryFragment fragment = BoardingHistoryFragment.newInstance(session.getUserNo(), session.getCertKey(), card.getTagId());
        fragment.setCardInfo(card);
        return fragment;
    }

    /** The index of the card a push names by tag_id (or tag_no), else 0. */
    static int selectedCard(Intent intent, List<BoardingCard> cards) {
        String tagId = intent.getStringExtra("tag_id");
        String tagNo = intent.getStringExtra("tag_no");
        for (int i = 0; i < cards.size(); i++) {
            BoardingCard card = cards.get(i);
            // tag_id decides whenever it is present, and tag_no is only consulted when tag_id is
            // null. For example, with tag_id null and tag_no "7", the first card whose card number
            // is "7" is picked.
            if (tagId != null ? tagId.equals(card.getTagId()) : tagNo != null && tagNo.equals(card.getCardNo())) {
                return i;
            }
        }
        return 0;
    }
}
