// Stand-in for the data binding runtime (databinding-runtime is not served): the base class members the bindings call.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.library.R;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

/**
 * A layout's views, found by their tags and ids, and the values bound to them. Changes mark the
 * binding dirty and ask for a rebind, which runs later on the main looper; LiveData values are
 * observed for the lifecycle owner and report through onFieldChange.
 */
public abstract class ViewDataBinding {
    private static final String BINDING_TAG = "binding_";

    private final View root;
    /** The binding whose layout includes this one; rebinds go through it. */
    public ViewDataBinding mContainingBinding;
    private final FieldObserver[] fieldObservers;
    private LifecycleOwner lifecycleOwner;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean pendingRebind;
    private boolean executing;
    private boolean registering;
    private final Runnable rebind = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                pendingRebind = false;
            }
            executePendingBindings();
        }
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
        this.fieldObservers = new FieldObserver[localFieldCount];
    }

    public View getRoot() {
        return root;
    }

    /** Writes the dirty values into the views. */
    protected abstract void executeBindings();

    /** Marks what a change of an observed value touches; true asks for a rebind. */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    /** Property callbacks are never registered on these bindings, so there is no one to tell. */
    public void notifyPropertyChanged(int fieldId) {
    }

    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        // The rebind always goes through a main-looper Handler, while the library posts it through
        // Choreographer on newer API levels and skips it while the lifecycle owner is not yet
        // started.
        mainHandler.post(rebind);
    }

    public void executePendingBindings() {
        if (mContainingBinding != null) {
            mContainingBinding.executePendingBindings();
            return;
        }
        if (executing) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        executing = true;
        try {
            // The library also runs registered OnRebindCallback listeners around this pass, which
            // can halt it; this stub has none.
            executeBindings();
        } finally {
            executing = false;
        }
    }

    /** Runs an included binding's pending work as part of its container's pass. */
    protected static void executeBindingsOn(ViewDataBinding other) {
        if (other.hasPendingBindings()) {
            other.executeBindings();
        }
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        if (this.lifecycleOwner == lifecycleOwner) {
            return;
        }
        for (FieldObserver observer : fieldObservers) {
            if (observer != null) {
                observer.source.removeObserver(observer);
            }
        }
        this.lifecycleOwner = lifecycleOwner;
        for (FieldObserver observer : fieldObservers) {
            if (observer != null) {
                observe(observer);
            }
        }
    }

    /**
     * Makes local field localFieldId follow observable (null: nothing). True when the source
     * changed.
     */
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> observable) {
        FieldObserver current = fieldObservers[localFieldId];
        if (current == null ? observable == null : current.source == observable) {
            return false;
        }
        if (current != null) {
            current.source.removeObserver(current);
            fieldObservers[localFieldId] = null;
        }
        if (observable != null) {
            FieldObserver observer = new FieldObserver(localFieldId, observable);
            fieldObservers[localFieldId] = observer;
            observe(observer);
        }
        return true;
    }

    private void observe(FieldObserver observer) {
        if (lifecycleOwner == null) {
            return;
        }
        // observing hands over the current value at once; the running pass reads it anyway
        registering = true;
        try {
            observer.source.observe(lifecycleOwner, observer);
        } finally {
            registering = false;
        }
    }

    private final class FieldObserver implements Observer<Object> {
        final int localFieldId;
        final LiveData<?> source;

        FieldObserver(int localFieldId, LiveData<?> source) {
            this.localFieldId = localFieldId;
            this.source = source;
        }

        @Override
        public void onChanged(Object value) {
            if (!registering && onFieldChange(localFieldId, source, 0)) {
                requestRebind();
            }
        }
    }

    protected static int getColorFromResource(View view, int resourceId) {
        return ContextCompat.getColor(view.getContext(), resourceId);
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater,
            int layoutId, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                (DataBindingComponent) bindingComponent);
    }

    /**
     * Finds the views of a layout: the root goes to slot 0, a view tagged binding_N to slot N, a
     * view whose id is in viewsWithIds to that slot, and an included layout (its root tagged
     * layout/NAME_0, under a view that includes lists) becomes its own binding in its slot.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapView(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapView(DataBindingComponent bindingComponent, View view,
            Object[] bindings, IncludedLayouts includes, SparseIntArray viewsWithIds,
            boolean isRoot) {
        if (view.getTag(R.id.dataBinding) instanceof ViewDataBinding) {
            return;
        }
        int index = -1;
        boolean tagged = false;
        Object tag = view.getTag();
        if (tag instanceof String) {
            String text = (String) tag;
            if (isRoot && text.startsWith("layout/")) {
                // The root always fills slot 0 here, while the library reads the number after the
                // last underscore of the layout tag.
                index = 0;
                tagged = true;
            } else if (text.startsWith(BINDING_TAG)) {
                index = Integer.parseInt(text.substring(BINDING_TAG.length()));
                tagged = true;
            }
        }
        if (!tagged && viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        String[] included = tagged && includes != null ? includes.layouts[index] : null;
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int include = included == null ? -1 : findInclude(included, child.getTag());
            if (include >= 0) {
                bindings[includes.indexes[index][include]] = DataBindingUtil.bind(
                        bindingComponent, child, includes.layoutIds[index][include]);
            } else {
                mapView(bindingComponent, child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    private static int findInclude(String[] layouts, Object tag) {
        for (int i = 0; i < layouts.length; i++) {
            // Only a root tagged _0 is matched, so an included merge layout with several roots
            // binds just its first root here, while the library binds all of them together.
            if (("layout/" + layouts[i] + "_0").equals(tag)) {
                return i;
            }
        }
        return -1;
    }

    /** The layouts included under each slot: their names, target slots and layout ids. */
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
