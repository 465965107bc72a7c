/*
 * Binding for activity_regist_pact, pairing a child toolbar binding with the WebView. mapBindings
 * fills slot 1 from the include tag and slot 2 by the mWeb id. Invalidation, pending checks and
 * execution pass through to the toolbar binding. The WebView is only a view handle; nothing is
 * bound into it. The dirty bits are 0x1 for a toolbar change and 0x2 for a full rebind. The static
 * inflate overloads route either to DataBindingUtil or to bind, using the default component when
 * none is given.
 */
package com.eltebex.xieyicustomer.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Binds activity_regist_pact: a CoordinatorLayout root, an included title_toolbar and the
 * WebView mWeb that shows the agreement or about-us page. No variables are declared.
 */
public class ActivityRegistPactBinding extends ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There are 3 slots, matching the count passed to mapBindings: 0 is the root, 1 the include
        // and 2 mWeb.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        // Index 0 means the include sits directly under the root view, and its single name, slot
        // and layout are paired by position.
        sIncludes.setIncludes(0, 
            new String[] {"title_toolbar"},
            new int[] {1},
            new int[] {com.eltebex.xieyicustomer.R.layout.title_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 2 follows the include's slot 1. The slot count of 3 in the constructor covers root,
        // include and mWeb.
        sViewsWithIds.put(com.eltebex.xieyicustomer.R.id.mWeb, 2);
    }
    // views
    public final TitleToolbarBinding include;
    public final android.webkit.WebView mWeb;
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityRegistPactBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One local field is observed: the include, watched as local field id 0.
        super(bindingComponent, root, 1);
        // For the include slot, mapBindings stores a child binding object rather than a view. That
        // is why slot 1 is cast to a binding type.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.include = (TitleToolbarBinding) bindings[1];
        this.mWeb = (android.webkit.WebView) bindings[2];
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // The layout tag is needed only to find and check the root, so it is cleared once the
        // slots are mapped.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so the library can find the binding from the view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2L) asks for a full rebind; each include keeps its own flags.
                mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated too, so one invalidateAll on this binding marks both bindings
        // dirty.
        include.invalidateAll();
        // Schedules executeBindings to run later rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here, even when this binding's own flags
        // are clear.
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            // No layout variables exist, so every variable id is refused.
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar include, is handled. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeInclude((TitleToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude(TitleToolbarBinding include, int fieldId) {
        switch (fieldId) {
            // Field id 0 stands for a change to the whole observed object. It sets flag 0x1, so
            // flags 0x0 become 0x1. Any other field id returns false.
            case 0: {
                synchronized(this) {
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
            dirtyFlags = mDirtyFlags;
            // Takes and clears the flags in one locked step. This layout has no expressions of its
            // own to evaluate.
            mDirtyFlags = 0;
        }
        // batch finished
        include.executePendingBindings();
    }
    public static ActivityRegistPactBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRegistPactBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The result is cast from the generic type. DataBindingUtil chooses the binding class from
        // the layout id.
        return (ActivityRegistPactBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.eltebex.xieyicustomer.R.layout.activity_regist_pact, root, attachToRoot, bindingComponent);
    }
    public static ActivityRegistPactBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRegistPactBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, so the root gets no layout params from a
        // parent. The tag is then checked in bind.
        return bind(inflater.inflate(com.eltebex.xieyicustomer.R.layout.activity_regist_pact, null, false), bindingComponent);
    }
    public static ActivityRegistPactBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRegistPactBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null or foreign tag fails here, before any slot is cast.
        if (!"layout/activity_regist_pact_0".equals(view.getTag())) {
            // The message carries the tag that was found, which is null for a view not inflated
            // from this layout.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRegistPactBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): include
        flag 1 (0x2L): null
    flag mapping end*/
}
