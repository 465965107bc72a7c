/*
 * Binds the activity_modify_pass layout, holding references to three EditText fields, a submit
 * Button and the nested title_toolbar binding. Construction maps the whole tree in one walk after
 * bind() has checked the root tag, and invalidateAll schedules the first pass. With no variables
 * of its own, the class keeps a dirty-flag word, guarded by the instance lock, only to know when a
 * pass is due. Each pass just runs the toolbar's pending bindings.
 */
package com.eltebex.xieyicustomer.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public class ActivityModifyPassBinding extends ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Six slots: the root at 0, the title_toolbar include at 1 and the four views with ids at
        // 2 to 5.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"title_toolbar"},
            new int[] {1},
            new int[] {com.eltebex.xieyicustomer.R.layout.title_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers fix the casts in the constructor: mOldPass is 2, mNewPass 3,
        // mPassAgain 4, submit 5.
        sViewsWithIds.put(com.eltebex.xieyicustomer.R.id.mOldPass, 2);
        sViewsWithIds.put(com.eltebex.xieyicustomer.R.id.mNewPass, 3);
        sViewsWithIds.put(com.eltebex.xieyicustomer.R.id.mPassAgain, 4);
        sViewsWithIds.put(com.eltebex.xieyicustomer.R.id.submit, 5);
    }
    // views
    public final TitleToolbarBinding include;
    public final android.widget.EditText mNewPass;
    public final android.widget.EditText mOldPass;
    public final android.widget.EditText mPassAgain;
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    public final android.widget.Button submit;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityModifyPassBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observed local field, the include, is registered with the base class.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.include = (TitleToolbarBinding) bindings[1];
        this.mNewPass = (android.widget.EditText) bindings[3];
        this.mOldPass = (android.widget.EditText) bindings[2];
        this.mPassAgain = (android.widget.EditText) bindings[4];
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Drops the root's layout tag before setRootTag links the root to this binding.
        this.mboundView0.setTag(null);
        this.submit = (android.widget.Button) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x2 marks a full rebind; the include is invalidated on its own because
                // its flags are separate.
                mDirtyFlags = 0x2L;
        }
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // After construction the flags hold 0x2, so this is true until the first pass; once
            // they are 0, a pending include alone decides the answer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The included binding is the only observed field; its change notices with field
                // id 0 set bit 0x1 in onChangeInclude and so schedule a rebind.
                return onChangeInclude((TitleToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude(TitleToolbarBinding include, int fieldId) {
        switch (fieldId) {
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
            // Snapshot and reset happen together under the lock, so bits set by a concurrent
            // change after the reset survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        include.executePendingBindings();
    }
    public static ActivityModifyPassBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityModifyPassBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityModifyPassBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.eltebex.xieyicustomer.R.layout.activity_modify_pass, root, attachToRoot, bindingComponent);
    }
    public static ActivityModifyPassBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityModifyPassBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflated without a parent and then checked by bind(), which throws RuntimeException
        // unless the root carries the tag layout/activity_modify_pass_0.
        return bind(inflater.inflate(com.eltebex.xieyicustomer.R.layout.activity_modify_pass, null, false), bindingComponent);
    }
    public static ActivityModifyPassBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityModifyPassBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_modify_pass_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityModifyPassBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): include
        flag 1 (0x2L): null
    flag mapping end*/
}
