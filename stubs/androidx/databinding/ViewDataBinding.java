// Stand-in for androidx.databinding.ViewDataBinding (databinding-runtime is not served): the members the app's
// generated bindings call. Views are found by their "layout/<name>_0" / "binding_N" tags, their ids and the included
// layouts; a rebind runs on the main thread; LiveData is observed with the lifecycle owner. A root view keeps its
// binding under the id dataBinding (in the app's ids.xml, where the runtime's own resources would put it).
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.renrarex.android.eldavo.R;

/**
 * A binding collects its views through mapBindings, and the generated subclass's executeBindings
 * writes the bound values into them. Each LiveData slot has its own listener, which asks for a
 * rebind when onFieldChange accepts a change. A rebind of an included binding goes up to its
 * containing binding. Repeated requests collapse into one main-thread post, because pendingRebind
 * stays set until that post runs.
 */
public abstract class ViewDataBinding {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final View root;
    private final LiveDataListener[] localFieldObservers;
    private final Runnable rebindRunnable = () -> {
        synchronized (this) {
            pendingRebind = false;
        }
        executePendingBindings();
    };
    private ViewDataBinding containingBinding;
    private LifecycleOwner lifecycleOwner;
    private boolean pendingRebind;
    private boolean executing;
    private boolean inStateChange;

    /**
     * bindingComponent is ignored here, while the library's constructor keeps it for the binding's
     * adapters.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
        this.localFieldObservers = new LiveDataListener[localFieldCount];
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    public View getRoot() {
        return root;
    }

    /**
     * The library also adds an observer to the owner's lifecycle that runs pending bindings when
     * the owner starts; this stub only re-registers the LiveData listeners.
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        for (LiveDataListener listener : localFieldObservers) {
            if (listener != null) {
                listener.observe();
            }
        }
    }

    protected void requestRebind() {
        if (containingBinding != null) {
            containingBinding.requestRebind();
            return;
        }
        // Unlike the library, this stub posts a rebind even while the lifecycle owner is not yet
        // started. The library skips it until the owner starts and, on current platforms, waits
        // for a Choreographer frame callback rather than a Handler post.
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        mainHandler.post(rebindRunnable);
    }

    public void executePendingBindings() {
        if (containingBinding != null) {
            containingBinding.executePendingBindings();
        } else {
            executeBindingsInternal();
        }
    }

    private void executeBindingsInternal() {
        if (executing) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        executing = true;
        executeBindings();
        executing = false;
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.containingBinding = this;
        }
    }

    protected void setRootTag(View view) {
        view.setTag(R.id.dataBinding, this);
    }

    protected void setRootTag(View[] views) {
        for (View view : views) {
            setRootTag(view);
        }
    }

    /** Nothing in the app listens for property changes. */
    public void notifyPropertyChanged(int fieldId) {
    }

    /** Observes liveData in slot localFieldId (null unregisters); true when the slot changed. */
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> liveData) {
        LiveDataListener old = localFieldObservers[localFieldId];
        if (old != null && old.target == liveData) {
            return false;
        }
        if (old != null) {
            old.target.removeObserver(old);
        }
        localFieldObservers[localFieldId] = liveData == null ? null : new LiveDataListener(localFieldId, liveData);
        if (liveData != null) {
            // a started owner delivers the current value at once; this pass reads it already
            inStateChange = true;
            localFieldObservers[localFieldId].observe();
            inStateChange = false;
        }
        return old != null || liveData != null;
    }

    private class LiveDataListener implements Observer<Object> {
        final int localFieldId;
        final LiveData<?> target;

        LiveDataListener(int localFieldId, LiveData<?> target) {
            this.localFieldId = localFieldId;
            this.target = target;
        }

        @SuppressWarnings("unchecked")
        void observe() {
            target.removeObserver(this);
            if (lifecycleOwner != null) {
                ((LiveData<Object>) target).observe(lifecycleOwner, this);
            }
        }

        @Override
        public void onChanged(Object value) {
            if (!inStateChange && onFieldChange(localFieldId, target, 0)) {
                requestRebind();
            }
        }
    }

    public static boolean safeUnbox(Boolean value) {
        return value != null && value;
    }

    public static int safeUnbox(Integer value) {
        return value == null ? 0 : value;
    }

    protected static int getColorFromResource(View view, int colorResId) {
        return view.getContext().getColor(colorResId);
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, (DataBindingComponent) bindingComponent);
    }

    protected static Object[] mapBindings(DataBindingComponent component, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(component, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    protected static Object[] mapBindings(DataBindingComponent component, View[] roots, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        for (View root : roots) {
            mapBindings(component, root, bindings, includes, viewsWithIds, true);
        }
        return bindings;
    }

    /** Puts view in the slot its tag or id names, then walks its children; an expected include becomes its binding. */
    private static void mapBindings(DataBindingComponent component, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (view.getTag(R.id.dataBinding) != null) {
            return;
        }
        String tag = view.getTag() instanceof String ? (String) view.getTag() : null;
        int index = -1;
        if (isRoot && tag != null && tag.startsWith("layout/")) {
            index = Integer.parseInt(tag.substring(tag.lastIndexOf('_') + 1));
        } else if (tag != null && tag.startsWith("binding_")) {
            index = Integer.parseInt(tag.substring("binding_".length()));
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            int slot = viewsWithIds.get(view.getId(), -1);
            if (slot >= 0 && bindings[slot] == null) {
                bindings[slot] = view;
            }
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        int minInclude = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int include = index >= 0 && includes != null ? findInclude(child, minInclude, includes.layouts[index]) : -1;
            if (include >= 0) {
                minInclude = include + 1;
                bindings[includes.indexes[index][include]] =
                        DataBindingUtil.bind(component, child, includes.layoutIds[index][include]);
            } else {
                mapBindings(component, child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    private static int findInclude(View child, int minInclude, String[] layouts) {
        if (layouts == null || !(child.getTag() instanceof String)) {
            return -1;
        }
        String tag = (String) child.getTag();
        if (!tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return -1;
        }
        String name = tag.substring("layout/".length(), tag.length() - 2);
        for (int i = minInclude; i < layouts.length; i++) {
            if (TextUtils.equals(name, layouts[i])) {
                return i;
            }
        }
        return -1;
    }

    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
