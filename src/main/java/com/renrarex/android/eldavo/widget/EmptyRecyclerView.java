/*
 * A RecyclerView that swaps visibility with a separate empty view. When its adapter is missing or
 * has no items, the empty view is shown and the list hidden, and the reverse otherwise. An
 * observer on the current adapter recomputes this on full changes, inserts and removals.
 */
package com.renrarex.android.eldavo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import logging.Logger;

public class EmptyRecyclerView extends RecyclerView {
    private View emptyView;
    final AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        public void onChanged() {
            super.onChanged();
            onAdapterChanged();
        }

        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            onAdapterChanged();
        }

        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            onAdapterChanged();
        }
    };

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void onAdapterChanged() {
        this.refreshEmptyView();
    }

    private void refreshEmptyView() {
        if (this.emptyView != null) {
            // 0 is View.VISIBLE and 8 is View.GONE, and nothing changes until an empty view has
            // been set.
            this.emptyView.setVisibility(getAdapter() == null || getAdapter().getItemCount() == 0 ? 0 : 8);
            setVisibility(getAdapter() == null || getAdapter().getItemCount() == 0 ? 8 : 0);
        }
    }

    public void setAdapter(Adapter adapter) {
        Adapter oldAdapter = this.getAdapter();
        super.setAdapter(adapter);
        // Moves the observer from the old adapter to the new one, so the old adapter's changes no
        // longer toggle visibility.
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(this.dataObserver);
        }

        if (adapter != null) {
            adapter.registerAdapterDataObserver(this.dataObserver);
        }
    }

    public void setEmptyView(View emptyView) {
        // A null view is only logged, and any empty view set earlier is kept.
        if (emptyView == null) {
            Logger.warn("EmptyRecyclerView", "setEmptyView: view is empty.");
        } else {
            this.emptyView = emptyView;
        }
    }
}
