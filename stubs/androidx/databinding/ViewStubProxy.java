// Stand-in for the androidx data binding runtime, which is not served from Maven Central here.
package androidx.databinding;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Wraps a {@link ViewStub} of a binding layout: records the inflated view and, when the stub's
 * layout is itself a binding layout, its binding.
 */
public class ViewStubProxy {

    @Nullable
    private ViewStub mViewStub;
    @Nullable
    private View mRoot;
    @Nullable
    private ViewDataBinding mViewDataBinding;
    @Nullable
    private ViewDataBinding mContainingBinding;
    @Nullable
    private ViewStub.OnInflateListener mOnInflateListener;

    private final ViewStub.OnInflateListener mProxyListener = new ViewStub.OnInflateListener() {
        @Override
        public void onInflate(ViewStub stub, View inflated) {
            mRoot = inflated;
            mViewStub = null;
            if (inflated.getTag() instanceof String
                    && ((String) inflated.getTag()).startsWith("layout")) {
                mViewDataBinding = DataBindingUtil.bind(
                        mContainingBinding == null ? null : mContainingBinding.mBindingComponent,
                        inflated, stub.getLayoutResource());
            }
            if (mOnInflateListener != null) {
                mOnInflateListener.onInflate(stub, inflated);
                mOnInflateListener = null;
            }
            if (mContainingBinding != null) {
                mContainingBinding.invalidateAll();
            }
        }
    };

    public ViewStubProxy(@NonNull ViewStub viewStub) {
        mViewStub = viewStub;
        mViewStub.setOnInflateListener(mProxyListener);
    }

    /** Called by the binding that owns the stub. */
    public void setContainingBinding(@NonNull ViewDataBinding containingBinding) {
        mContainingBinding = containingBinding;
    }

    public boolean isInflated() {
        return mRoot != null;
    }

    /** The inflated view, or null before inflation. */
    @Nullable
    public View getRoot() {
        return mRoot;
    }

    /** The binding of the inflated layout, or null (not inflated, or not a binding layout). */
    @Nullable
    public ViewDataBinding getBinding() {
        return mViewDataBinding;
    }

    /** The stub, or null once it has been inflated. */
    @Nullable
    public ViewStub getViewStub() {
        return mViewStub;
    }

    public void setOnInflateListener(@Nullable ViewStub.OnInflateListener listener) {
        if (mViewStub != null) {
            mOnInflateListener = listener;
        }
    }
}
