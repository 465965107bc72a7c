/*
 * Binding for activity_choose_address. bind checks the root's layout tag. The constructor then
 * maps two slots by view id, casts them to the root and the map view, and invalidateAll schedules
 * a rebind. There are no variables or includes, so executeBindings only clears the dirty flags,
 * and the one-time view lookup is all the real work. The static inflate overloads route either to
 * DataBindingUtil or to bind, using the default component when none is given.
 */
package com.eltebex.xieyicustomer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.map.MapView;
import com.eltebex.xieyicustomer.R;

/**
 * Binds activity_choose_address: a CoordinatorLayout root holding the map view mMap. No toolbar
 * is included and no variables are declared.
 */
public class ActivityChooseAddressBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final MapView mMap;
    @NonNull
    private final CoordinatorLayout mboundView0;
    /**
     * All bits set at start, so the binding reports pending work until the first executeBindings.
     * After that 0x1 is the only flag used.
     */
    private long mDirtyFlags = -1L;

    public ActivityChooseAddressBinding(DataBindingComponent bindingComponent, View root) {
        // No includes, so no observed local fields.
        super(bindingComponent, root, 0);
        // Fills 2 slots: slot 0 is the root and 1 to 1 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        // The cast must match the view type declared at R.id.mMap in the layout; a mismatch throws
        // ClassCastException here.
        this.mMap = (MapView) bindings[1];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // The layout tag is needed only to find and check the root, so it is cleared once the
        // slots are mapped.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so the library can find the binding from the view
        // later.
        setRootTag(root);
        // Sets the single dirty flag and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the start value -1 with the one flag, so after any invalidation the flags
            // are exactly 0x1.
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings to run later rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Uses the same lock as the writers, so a reset done by executeBindings is seen here.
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
        // No local fields are observed, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the flags in one locked step. There are no bound expressions, so
            // taking the flags is the whole update.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityChooseAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates using the app's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChooseAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding through the library's mapper,
        // not through bind here.
        return DataBindingUtil.<ActivityChooseAddressBinding>inflate(inflater, R.layout.activity_choose_address, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityChooseAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChooseAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, so the root gets no layout params from a
        // parent. The tag is then checked in bind.
        return bind(inflater.inflate(R.layout.activity_choose_address, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityChooseAddressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChooseAddressBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only views inflated from activity_choose_address and not yet bound.
        if (!"layout/activity_choose_address_0".equals(view.getTag())) {
            // The message carries the tag that was found, which is null for a view not inflated
            // from this layout.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChooseAddressBinding(bindingComponent, view);
    }
    static {
        // This layout includes no other layouts.
        sIncludes = null;
        // Slot numbers here must line up with the constructor's casts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mMap, 1);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
