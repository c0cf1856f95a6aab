/*
 * Caches child-view lookups per parent view in a SparseArray stored as the parent's tag, so
 * repeated findView calls for one id skip findViewById.
 */
package appui;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CachedViewHolder extends RecyclerView.ViewHolder {

    protected CachedViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View parent, int id) {
        // Requires that nothing else uses the parent's tag; any other tag object fails this cast.
        SparseArray<View> cache = (SparseArray<View>) parent.getTag();
        if(null == cache) {
            cache = new SparseArray<>();
            parent.setTag(cache);
        }

        T view = (T)cache.get(id);
        if(null == view) {
            view = parent.findViewById(id);
            cache.put(id, view);
        }

        return view;
    }
}
