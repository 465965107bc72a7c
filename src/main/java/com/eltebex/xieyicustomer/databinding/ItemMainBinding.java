/*
 * Wraps a view inflated from item_main and exposes its four TextViews (title, date, the mShow
 * marker and message) as fields. The constructor maps the view tree once with sViewsWithIds and
 * casts the five slots. The rest of the class only moves mDirtyFlags: invalidateAll sets it and
 * requests a pass, executeBindings clears it and hasPendingBindings reports it. None of these
 * steps sets text on any view.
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
import android.widget.TextView;

import com.eltebex.xieyicustomer.R;

/**
 * Binds the item_main message row: a LinearLayout with the title, date, unread marker (mShow) and
 * message texts. No includes and no variables.
 */
public class ItemMainBinding extends ViewDataBinding {
    /**
     * This is null, since item_main includes nothing, and mapBindings receives it that way.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives the slots for mTitle 1, mDate 2, mShow 3 and mInfo 4, which the constructor's casts
     * follow.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView mDate;
    @NonNull
    public final TextView mInfo;
    @NonNull
    public final TextView mShow;
    @NonNull
    public final TextView mTitle;
    /**
     * The private root LinearLayout, whose layout tag is cleared during construction.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * All bits set at start, so the binding reports pending work until the first executeBindings.
     * After that 0x1 is the only flag used.
     */
    private long mDirtyFlags = -1L;

    /**
     * Casts each mapped slot into its field and finishes by requesting the first rebind.
     */
    public ItemMainBinding(DataBindingComponent bindingComponent, View root) {
        // No includes, so no observed local fields.
        super(bindingComponent, root, 0);
        // Fills 5 slots: slot 0 is the root and 1 to 4 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // mDate sits in slot 2, while mTitle takes slot 1 even though it is assigned later.
        this.mDate = (TextView) bindings[2];
        this.mInfo = (TextView) bindings[4];
        this.mShow = (TextView) bindings[3];
        this.mTitle = (TextView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag after mapping, and setRootTag then ties this binding to the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the flags at 0x1 with a pass requested, so the row reports pending work until
        // that pass runs.
        invalidateAll();
    }

    /**
     * Resets the single flag 0x1 and requests a pass; with no include there is nothing more to
     * invalidate.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the lock that executeBindings uses, returning true until a pass has
     * cleared them.
     */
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

    /**
     * The constructor observes no local fields, so any change report is refused.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flags under the lock, and the four TextViews keep whatever the caller has set on
     * them.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passes item_main's layout id to DataBindingUtil and returns the resulting typed binding.
        return DataBindingUtil.<ItemMainBinding>inflate(inflater, R.layout.item_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then routes through bind for the tag
        // check.
        return bind(inflater.inflate(R.layout.item_main, null, false), bindingComponent);
    }

    @NonNull
    public static ItemMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only views inflated from item_main and not yet bound.
        if (!"layout/item_main_0".equals(view.getTag())) {
            // Also thrown for a null tag, because equals is called on the string literal.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMainBinding(bindingComponent, view);
    }
    static {
        // This layout includes no other layouts.
        sIncludes = null;
        // Slot numbers here must line up with the constructor's casts.
        sViewsWithIds = new SparseIntArray();
        // The slot numbers 1 to 4 must stay below the 5 slots given to mapBindings and must match
        // the casts.
        sViewsWithIds.put(R.id.mTitle, 1);
        sViewsWithIds.put(R.id.mDate, 2);
        sViewsWithIds.put(R.id.mShow, 3);
        sViewsWithIds.put(R.id.mInfo, 4);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
