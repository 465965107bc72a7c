/*
 * Binds the complaint screen layout to typed views: the shared toolbar, a text input field and a
 * submit button. Callers get an instance from inflate or bind. The constructor maps all four slots
 * in one pass and then invalidates everything to request the first rebind. Dirty flags are kept in
 * one word under the object's monitor: invalidateAll and toolbar changes set bits,
 * hasPendingBindings reads them, and executeBindings clears them and forwards the work to the
 * toolbar binding.
 */
package com.eltebex.xieyicustomer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eltebex.xieyicustomer.R;

public class ActivityComplaintBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: slot 0 is the root, slot 1 the toolbar include, slot 2 the input field and
        // slot 3 the submit button.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"title_toolbar"},
            new int[] {1},
            new int[] {com.eltebex.xieyicustomer.R.layout.title_toolbar});
        // Resource ids mapped to slots 2 and 3, which the constructor reads back by the same
        // indices.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.eltebex.xieyicustomer.R.id.et_info, 2);
        sViewsWithIds.put(com.eltebex.xieyicustomer.R.id.submit, 3);
    }
    // views
    public final android.widget.EditText etInfo;
    public final com.eltebex.xieyicustomer.databinding.TitleToolbarBinding include;
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    public final android.widget.Button submit;

    public ActivityComplaintBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local field, the toolbar include, numbered 0.
        super(bindingComponent, root, 1);
        // The array has 4 entries because there are four slots. Index 1 holds the nested toolbar
        // binding rather than a View.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.etInfo = (android.widget.EditText) bindings[2];
        this.include = (com.eltebex.xieyicustomer.databinding.TitleToolbarBinding) bindings[1];
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Clears the layout tag string on the root so that setRootTag can store this binding in
        // its place.
        this.mboundView0.setTag(null);
        this.submit = (android.widget.Button) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A nonzero marker outside the include bit 0x1. It keeps hasPendingBindings true
                // until the next executeBindings.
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
        // Checks the nested toolbar as well, because it keeps its own dirty state.
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist in this layout, so any variable id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInclude((com.eltebex.xieyicustomer.databinding.TitleToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude(com.eltebex.xieyicustomer.databinding.TitleToolbarBinding include, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        // Only a whole-object change of the toolbar (field id 0) marks bit 0x1.
                        // Other field ids report no change.
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags under the lock before binding means that a change arriving
            // mid-bind sets a fresh bit, which is picked up on the next pass.
            mDirtyFlags = 0;
        }
        include.executePendingBindings();
    }

    public static ActivityComplaintBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityComplaintBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return (ActivityComplaintBinding) DataBindingUtil.inflate(inflater, R.layout.activity_complaint, root,
                attachToRoot, bindingComponent);
    }

    public static ActivityComplaintBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityComplaintBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached, with a null parent and attachToRoot false, then validates the result
        // through bind().
        return bind(inflater.inflate(R.layout.activity_complaint, null, false), bindingComponent);
    }

    public static ActivityComplaintBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityComplaintBinding bind(View view, DataBindingComponent bindingComponent) {
        // A missing or different tag fails the equals check and throws, naming the tag that was
        // found.
        if (!"layout/activity_complaint_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityComplaintBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): include
    flag mapping end*/
}
