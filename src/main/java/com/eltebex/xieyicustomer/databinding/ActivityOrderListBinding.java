/*
 * Binds the activity_order_list layout, giving callers the swipe-refresh container, a ListView and
 * the nested title_toolbar binding. bind() first checks the root tag, the constructor maps the
 * four slots in one walk, and invalidateAll schedules the first pass. The dirty-flag word, guarded
 * by the instance lock, only marks when a pass is due. Each pass forwards to the toolbar binding.
 */
package com.eltebex.xieyicustomer.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public class ActivityOrderListBinding extends ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Four slots: root 0, title_toolbar include 1, refresh 2, mList 3; mapBindings below uses
        // the same count.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"title_toolbar"},
            new int[] {1},
            new int[] {com.eltebex.xieyicustomer.R.layout.title_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.eltebex.xieyicustomer.R.id.refresh, 2);
        sViewsWithIds.put(com.eltebex.xieyicustomer.R.id.mList, 3);
    }
    // views
    public final TitleToolbarBinding include;
    public final android.widget.ListView mList;
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    public final android.support.v4.widget.SwipeRefreshLayout refresh;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityOrderListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // refresh is cast from slot 2 and mList from slot 3, as set in sViewsWithIds; swapping
        // those numbers would make the casts fail.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.include = (TitleToolbarBinding) bindings[1];
        this.mList = (android.widget.ListView) bindings[3];
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Clears the layout tag checked in bind() before setRootTag records this binding on the
        // root.
        this.mboundView0.setTag(null);
        this.refresh = (android.support.v4.widget.SwipeRefreshLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 stays set, standing for a full rebind with no variable behind it;
                // the include is reset separately since it tracks its own flags.
                mDirtyFlags = 0x2L;
        }
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding's flags are 0; a pending toolbar pass still counts as
        // pending here.
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            // Every variable id is refused.
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInclude((TitleToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude(TitleToolbarBinding include, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // A field-0 change on the include sets bit 0x1; returning true lets the
                        // base class request a rebind.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing together under the lock means a change landing mid-pass keeps
            // its bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        include.executePendingBindings();
    }
    public static ActivityOrderListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityOrderListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityOrderListBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.eltebex.xieyicustomer.R.layout.activity_order_list, root, attachToRoot, bindingComponent);
    }
    public static ActivityOrderListBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityOrderListBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // No parent and no attach; bind() then rejects the root unless its tag is
        // layout/activity_order_list_0.
        return bind(inflater.inflate(com.eltebex.xieyicustomer.R.layout.activity_order_list, null, false), bindingComponent);
    }
    public static ActivityOrderListBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityOrderListBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_order_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOrderListBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): include
        flag 1 (0x2L): null
    flag mapping end*/
}
