/*
 * Turns list scroll callbacks into a load-more signal, by checking on each onScroll whether the
 * last visible index has reached the last item.
 */
package widget;

import android.widget.AbsListView;

/**
 * Calls onLoadMore whenever a scroll shows the list's last item.
 */
public abstract class OnLoadMoreListener implements AbsListView.OnScrollListener {

    public abstract void onLoadMore(int lastFirstVisibleItem, int lastVisibleItemIndex);

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int lastVisibleItemIndex = firstVisibleItem + visibleItemCount - 1;
        // First 10, visible 5, total 15: the last index is 14, which equals 14, so it fires, and
        // it fires again on each later callback while the end stays shown; an empty list never
        // fires.
        if (totalItemCount > 0 && lastVisibleItemIndex >= totalItemCount - 1) {
            onLoadMore(firstVisibleItem, lastVisibleItemIndex);
        }
    }
}
