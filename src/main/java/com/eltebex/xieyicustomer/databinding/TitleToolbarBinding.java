/*
 * Binds the title_toolbar layout to typed fields. The static id table assigns each id'd view a
 * slot, and the constructor uses mapBindings to pull those views out of the inflated tree into the
 * public fields. Every inflate and bind overload ends in the tag-checking bind, which calls the
 * constructor. With no variables, the dirty-flag methods only set and clear a single bit, and
 * executeBindings writes nothing to any view.
 */
package com.eltebex.xieyicustomer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltebex.xieyicustomer.R;

/**
 * Binds title_toolbar: an AppBarLayout root holding the Toolbar mToolBar, which holds the back
 * button iv_back and the title tv_title. Every activity layout with a toolbar includes it as
 * "include"; it has no variables and no includes of its own.
 */
public class TitleToolbarBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final Toolbar mToolBar;
    /**
     * The AppBarLayout root from slot 0; it is private because nothing is bound to it.
     */
    @NonNull
    private final AppBarLayout mboundView0;
    @NonNull
    public final TextView tvTitle;
    /**
     * All bits set at start, so the binding reports pending work until the first executeBindings.
     * After that 0x1 is the only flag used.
     */
    private long mDirtyFlags = -1L;

    public TitleToolbarBinding(DataBindingComponent bindingComponent, View root) {
        // No includes, so no observed local fields.
        super(bindingComponent, root, 0);
        // Fills 4 slots: slot 0 is the root and 1 to 3 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // Each index must match the slot in sViewsWithIds: 1 is the toolbar, 2 the back button and
        // 3 the title. A mismatched index fails here with a ClassCastException.
        this.ivBack = (ImageView) bindings[2];
        this.mToolBar = (Toolbar) bindings[1];
        this.mboundView0 = (AppBarLayout) bindings[0];
        // Clearing the layout tag that bind checked means a second bind on the same view is
        // refused; setRootTag then records this binding on the root view.
        this.mboundView0.setTag(null);
        this.tvTitle = (TextView) bindings[3];
        setRootTag(root);
        // Sets the single flag and schedules a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from interleaving with the read-and-clear in executeBindings
        // or the check in hasPendingBindings; requestRebind is called outside it.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the flags and resets them to 0 under the lock, which makes hasPendingBindings
        // return false; no view property is set.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static TitleToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TitleToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaches it to root when attachToRoot is true, and
        // creates this binding from the layout id.
        return DataBindingUtil.<TitleToolbarBinding>inflate(inflater, R.layout.title_toolbar, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TitleToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TitleToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout_ attributes get no parent to apply to; the
        // view then goes through the same tag check as any other bind.
        return bind(inflater.inflate(R.layout.title_toolbar, null, false), bindingComponent);
    }

    @NonNull
    public static TitleToolbarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TitleToolbarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only views inflated from title_toolbar and not yet bound.
        if (!"layout/title_toolbar_0".equals(view.getTag())) {
            // Thrown for a view from another layout, and also for a root that is already bound,
            // because the constructor set its tag to null.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TitleToolbarBinding(bindingComponent, view);
    }
    static {
        // This layout includes no other layouts.
        sIncludes = null;
        // Slot numbers here must line up with the constructor's casts.
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is reserved for the root, so ids start at 1; mapBindings searches the tree for
        // each id and stores the view it finds at that slot.
        sViewsWithIds.put(R.id.mToolBar, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
