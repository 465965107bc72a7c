/*
 * Binds the viewstub_detail layout, which exposes only its LinearLayout root. The factories
 * inflate a view or take an existing one, bind checks the layout tag, and the constructor maps the
 * single root slot. With no variables and no observed fields, construction sets one dirty flag and
 * executeBindings clears it without touching any view.
 */
package com.eltebex.xieyicustomer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.eltebex.xieyicustomer.R;

/**
 * Binds viewstub_detail: a LinearLayout root with no views bound by id, no includes and no
 * variables. Only the root slot is mapped.
 */
public class ViewstubDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The root view from slot 0 and the only view this binding holds.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * All bits set at start, so the binding reports pending work until the first executeBindings.
     * After that 0x1 is the only flag used.
     */
    private long mDirtyFlags = -1L;

    public ViewstubDetailBinding(DataBindingComponent bindingComponent, View root) {
        // No includes, so no observed local fields.
        super(bindingComponent, root, 0);
        // Only the root slot is filled; the layout has no views with ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        // Slot 0 is always the root that was passed in, whatever children the layout has.
        this.mboundView0 = (LinearLayout) bindings[0];
        // With the layout tag cleared, a later bind on this same view fails the tag check.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag and requests a rebind, so hasPendingBindings stays true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from interleaving with executeBindings' read-and-clear on
        // another thread.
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
        // The super call registered 0 observed fields, so no field change can ever call for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flags under the lock; with nothing bound, clearing them is the only effect.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ViewstubDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewstubDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates viewstub_detail, optionally attaches it to root, and creates
        // this binding from the layout id.
        return DataBindingUtil.<ViewstubDetailBinding>inflate(inflater, R.layout.viewstub_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewstubDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewstubDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then runs the view through the same tag check as any other
        // bind.
        return bind(inflater.inflate(R.layout.viewstub_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ViewstubDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewstubDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only views inflated from viewstub_detail and not yet bound.
        if (!"layout/viewstub_detail_0".equals(view.getTag())) {
            // Thrown for a view from any other layout, and for a root already bound, whose tag the
            // constructor set to null.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewstubDetailBinding(bindingComponent, view);
    }
    static {
        // This layout includes no other layouts.
        sIncludes = null;
        // No view has an id, so nothing but the root is bound.
        sViewsWithIds = null;
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
