// Stand-in for the androidx data binding runtime, which is not served from Maven Central here.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * Base class of the generated data binding classes (io.agora.avc.databinding.*Binding and their
 * *Impl subclasses).
 */
public abstract class ViewDataBinding extends BaseObservable implements ViewBinding {

    private static final String BINDING_TAG_PREFIX = "binding_";

    /**
     * Root view -> binding, so that {@link DataBindingUtil#getBinding(View)} works without an id
     * resource for {@code View.setTag(int, Object)}. The binding is held weakly here; the root
     * keeps it alive through {@link #mRootAttachListener}, so no reference cycle pins the view.
     */
    private static final WeakHashMap<View, WeakReference<ViewDataBinding>> sBindings =
            new WeakHashMap<>();

    private final View mRoot;
    @Nullable
    protected final DataBindingComponent mBindingComponent;

    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            executePendingBindings();
        }
    };

    /** Registered on every root: holds this binding and runs bindings still pending on attach. */
    private final View.OnAttachStateChangeListener mRootAttachListener =
            new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    executePendingBindings();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            };

    private Handler mHandler;
    private boolean mPendingRebind;
    private boolean mIsExecutingPendingBindings;
    @Nullable
    private LifecycleOwner mLifecycleOwner;

    /** Calls no overridable method: the subclass fields are not assigned yet. */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mBindingComponent = checkAndCastToBindingComponent(bindingComponent);
        mRoot = root;
        // localFieldCount: no binding in this app observes fields, nothing is allocated for them.
    }

    /** Marks every expression dirty and schedules a rebind. */
    public abstract void invalidateAll();

    /** True when some expression must be re-evaluated. */
    public abstract boolean hasPendingBindings();

    /** Sets a layout variable by its BR id; false if the layout has no such variable. */
    public abstract boolean setVariable(int variableId, @Nullable Object value);

    /** Called when an observed field changes; true if a rebind is needed. */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /** Evaluates the dirty expressions and writes them to the views. */
    protected abstract void executeBindings();

    /** Schedules {@link #executePendingBindings()} once on the main looper. */
    protected void requestRebind() {
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
            if (mHandler == null) {
                mHandler = new Handler(Looper.getMainLooper());
            }
        }
        mHandler.post(mRebindRunnable);
    }

    /** Runs pending bindings now. Must be called on the main thread. */
    public void executePendingBindings() {
        if (mIsExecutingPendingBindings) {
            // Called from inside executeBindings: run again afterwards.
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mIsExecutingPendingBindings = true;
        try {
            executeBindings();
        } finally {
            mIsExecutingPendingBindings = false;
        }
    }

    /** Releases observers. No binding here observes anything, so there is nothing to release. */
    public void unbind() {
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = lifecycleOwner;
    }

    @Nullable
    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    /** The outermost view of the layout; for a {@code <merge>} layout, its first child. */
    @NonNull
    @Override
    public View getRoot() {
        return mRoot;
    }

    /** Records this binding as the binding of {@code view}. */
    protected void setRootTag(View view) {
        synchronized (sBindings) {
            sBindings.put(view, new WeakReference<>(this));
        }
        view.removeOnAttachStateChangeListener(mRootAttachListener);
        view.addOnAttachStateChangeListener(mRootAttachListener);
    }

    /** Records this binding as the binding of every root of a {@code <merge>} layout. */
    protected void setRootTag(View[] views) {
        for (View view : views) {
            setRootTag(view);
        }
    }

    /** The binding whose root (or one of whose merge roots) is {@code view}, or null. */
    @Nullable
    static ViewDataBinding getBinding(@Nullable View view) {
        if (view == null) {
            return null;
        }
        synchronized (sBindings) {
            WeakReference<ViewDataBinding> ref = sBindings.get(view);
            return ref == null ? null : ref.get();
        }
    }

    @SuppressWarnings("unchecked")
    protected static <T extends ViewDataBinding> T inflateInternal(@NonNull LayoutInflater inflater,
            int layoutId, @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable Object bindingComponent) {
        return (T) DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                checkAndCastToBindingComponent(bindingComponent));
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind(checkAndCastToBindingComponent(bindingComponent), view,
                layoutId);
    }

    /**
     * Collects the views of a layout with a single root into {@code numBindings} slots: slot 0 is
     * the root; a descendant tagged "binding_N" goes to slot N; a descendant whose id is a key of
     * {@code viewsWithIds} goes to that slot. The walk is depth-first, only empty slots are filled
     * (the first match wins), and views already bound by another binding are skipped with their
     * subtrees.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, @Nullable IncludedLayouts includes,
            @Nullable SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        if (root instanceof ViewGroup) {
            mapChildren((ViewGroup) root, bindings, viewsWithIds);
        }
        return bindings;
    }

    /**
     * The same for the roots of a {@code <merge>} layout: each root goes to slot N when tagged
     * "layout/&lt;name&gt;_N" or "binding_N" (else by id), then its subtree is walked as above.
     * Slot 0, if still empty, is the first root.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View[] roots,
            int numBindings, @Nullable IncludedLayouts includes,
            @Nullable SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        for (View root : roots) {
            mapView(root, true, bindings, viewsWithIds);
        }
        if (numBindings > 0 && bindings[0] == null && roots.length > 0) {
            bindings[0] = roots[0];
        }
        return bindings;
    }

    private static void mapChildren(ViewGroup group, Object[] bindings,
            @Nullable SparseIntArray viewsWithIds) {
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            mapView(group.getChildAt(i), false, bindings, viewsWithIds);
        }
    }

    private static void mapView(View view, boolean isRoot, Object[] bindings,
            @Nullable SparseIntArray viewsWithIds) {
        if (getBinding(view) != null) {
            return; // e.g. a custom view that bound its own merge layout
        }
        Object tag = view.getTag();
        int index = -1;
        if (tag instanceof String) {
            String s = (String) tag;
            if (s.startsWith(BINDING_TAG_PREFIX)) {
                index = parseIndex(s, BINDING_TAG_PREFIX.length());
            } else if (isRoot && s.startsWith("layout")) {
                index = parseIndex(s, s.lastIndexOf('_') + 1);
            }
        }
        if (index < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0) {
            if (index >= bindings.length) {
                throw new IllegalStateException("View " + view + " with tag " + tag
                        + " maps to slot " + index + ", but the binding has only "
                        + bindings.length + " slots");
            }
            if (bindings[index] == null) {
                bindings[index] = view;
            }
        }
        if (view instanceof ViewGroup) {
            mapChildren((ViewGroup) view, bindings, viewsWithIds);
        }
    }

    /** The decimal number at {@code start} up to the end of {@code s}, or -1. */
    private static int parseIndex(String s, int start) {
        if (start <= 0 || start >= s.length()) {
            return -1;
        }
        int value = 0;
        for (int i = start; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < '0' || c > '9') {
                return -1;
            }
            value = value * 10 + (c - '0');
        }
        return value;
    }

    @Nullable
    private static DataBindingComponent checkAndCastToBindingComponent(
            @Nullable Object bindingComponent) {
        if (bindingComponent == null) {
            return null;
        }
        if (!(bindingComponent instanceof DataBindingComponent)) {
            throw new IllegalArgumentException(
                    "This method is only available when you have a Data Binding Component.");
        }
        return (DataBindingComponent) bindingComponent;
    }

    /** Describes the {@code <include>}d layouts of a layout. No layout here has any. */
    protected static class IncludedLayouts {
    }
}
