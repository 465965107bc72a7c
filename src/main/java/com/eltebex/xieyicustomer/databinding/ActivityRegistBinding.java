/*
 * Binding for activity_regist, built from two child bindings. mapBindings creates the toolbar and
 * form bindings from their include tags. After that, invalidation, pending checks and execution
 * all pass through to those children. The three dirty bits are 0x1 for a toolbar change, 0x2 for a
 * form change and 0x4 for a full rebind. The static inflate overloads route either to
 * DataBindingUtil or to bind, using the default component when none is given.
 */
package com.eltebex.xieyicustomer.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Binds activity_regist: a CoordinatorLayout root with two includes as direct children, the
 * title_toolbar ("include") and the form content_regist ("ct"). It declares no variables,
 * so the only binding work is passing rebinds on to the two includes.
 */
public class ActivityRegistBinding extends ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There are 3 slots, matching the count passed to mapBindings: 0 is the root, 1 the
        // title_toolbar include and 2 the content_regist include.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        // Index 0 means both includes sit directly under the root view. Names, slots and layouts
        // are paired by position, so "title_toolbar" fills slot 1 and "content_regist" fills slot
        // 2.
        sIncludes.setIncludes(0, 
            new String[] {"title_toolbar", "content_regist"},
            new int[] {1, 2},
            new int[] {com.eltebex.xieyicustomer.R.layout.title_toolbar, com.eltebex.xieyicustomer.R.layout.content_regist});
        // Both includes are found by their layout tags, so no view needs an id entry.
        sViewsWithIds = null;
    }
    // views
    public final ContentRegistBinding ct;
    public final TitleToolbarBinding include;
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityRegistBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 2 local fields are observed, one per include, in slot order.
        super(bindingComponent, root, 2);
        // For include slots, mapBindings stores child binding objects rather than views. That is
        // why slots 1 and 2 are cast to binding types.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ct = (ContentRegistBinding) bindings[2];
        this.include = (TitleToolbarBinding) bindings[1];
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
                // Flag 2 (0x4L) asks for a full rebind; each include keeps its own flags.
                mDirtyFlags = 0x4L;
        }
        // The children are invalidated too, so one invalidateAll on this binding marks the whole
        // tree dirty.
        include.invalidateAll();
        ct.invalidateAll();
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
        // Pending work in either include counts as pending here, even when this binding's own
        // flags are clear.
        if (include.hasPendingBindings()) {
            return true;
        }
        if (ct.hasPendingBindings()) {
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
        // Local field 0 is the toolbar include and 1 is the form, matching flags 0x1 and 0x2. Any
        // other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeInclude((TitleToolbarBinding) object, fieldId);
            case 1 :
                return onChangeCt((ContentRegistBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude(TitleToolbarBinding include, int fieldId) {
        switch (fieldId) {
            // Field id 0 stands for a change to the whole observed object. Any other field id is
            // ignored and returns false.
            case 0: {
                synchronized(this) {
                        // For example, flags 0x0 become 0x1, and a later form change through
                        // onChangeCt makes them 0x3.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeCt(ContentRegistBinding ct, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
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
        ct.executePendingBindings();
    }
    public static ActivityRegistBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRegistBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The result is cast from the generic type. DataBindingUtil chooses the binding class from
        // the layout id.
        return (ActivityRegistBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.eltebex.xieyicustomer.R.layout.activity_regist, root, attachToRoot, bindingComponent);
    }
    public static ActivityRegistBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRegistBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, so the root gets no layout params from a
        // parent. The tag is then checked in bind.
        return bind(inflater.inflate(com.eltebex.xieyicustomer.R.layout.activity_regist, null, false), bindingComponent);
    }
    public static ActivityRegistBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRegistBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null or foreign tag fails here, before any slot is cast.
        if (!"layout/activity_regist_0".equals(view.getTag())) {
            // The message carries the tag that was found, which is null for a view not inflated
            // from this layout.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRegistBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): include
        flag 1 (0x2L): ct
        flag 2 (0x4L): null
    flag mapping end*/
}
