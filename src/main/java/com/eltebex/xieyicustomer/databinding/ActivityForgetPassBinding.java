/*
 * Holds typed references to a form of four EditTexts and two Buttons, and ties the embedded title
 * toolbar binding into this binding's rebind cycle. The constructor maps an 8-slot array once and
 * assigns the final fields. After that, toolbar change callbacks mark mDirtyFlags, and
 * executeBindings clears them and flushes the toolbar. The static inflate and bind overloads are
 * the ways to get an instance, and both check the root's layout tag.
 */
package com.eltebex.xieyicustomer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.eltebex.xieyicustomer.R;

public class ActivityForgetPassBinding extends ViewDataBinding {

    /**
     * Eight slots are used: 0 for the root, 1 for the toolbar include, and 2 to 7 for the six ID'd
     * views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            new ViewDataBinding.IncludedLayouts(8);
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0,
                new String[]{"title_toolbar"},
                new int[]{1},
                new int[]{R.layout.title_toolbar});
        // Slot numbers here must match the casts in the constructor. For example, get_Code maps to
        // 3, which is read back as the Button getCode.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mTel, 2);
        sViewsWithIds.put(R.id.get_Code, 3);
        sViewsWithIds.put(R.id.mCode, 4);
        sViewsWithIds.put(R.id.mNewPass, 5);
        sViewsWithIds.put(R.id.mPassAgain, 6);
        sViewsWithIds.put(R.id.submit, 7);
    }

    // bit 0x1: included toolbar changed, bit 0x2: full rebind requested
    private long mDirtyFlags = -1L;

    // views
    public final Button getCode;
    public final TitleToolbarBinding include;
    public final EditText mCode;
    public final EditText mNewPass;
    public final EditText mPassAgain;
    public final EditText mTel;
    private final CoordinatorLayout mboundView0;
    public final Button submit;

    public ActivityForgetPassBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local field is reserved, and it is the toolbar binding in slot 0.
        super(bindingComponent, root, 1);
        // Each cast below depends on this array, so a view type that differs from the layout
        // throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.getCode = (Button) bindings[3];
        this.include = (TitleToolbarBinding) bindings[1];
        this.mCode = (EditText) bindings[4];
        this.mNewPass = (EditText) bindings[5];
        this.mPassAgain = (EditText) bindings[6];
        this.mTel = (EditText) bindings[2];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.submit = (Button) bindings[7];
        setRootTag(root);
        // Comes after every field is set, because invalidateAll calls into include.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the initial -1 with only the full-rebind bit.
            mDirtyFlags = 0x2L;
        }
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending while the toolbar still has unflushed work, even if this binding's own
        // flags are 0.
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist on this layout, so any id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeInclude((TitleToolbarBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0 sets bit 0x1 and returns true, and other ids leave the flags unchanged.
     */
    private boolean onChangeInclude(TitleToolbarBinding include, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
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
        // Reading and zeroing inside the lock lets a change made at the same time set a new bit
        // instead of being erased.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No view of this layout is written, and the pass only flushes the toolbar.
        include.executePendingBindings();
    }

    public static ActivityForgetPassBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityForgetPassBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityForgetPassBinding>inflate(inflater, R.layout.activity_forget_pass, root, attachToRoot, bindingComponent);
    }
    public static ActivityForgetPassBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityForgetPassBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with a null parent and without attaching, and bind then checks the tag.
        return bind(inflater.inflate(R.layout.activity_forget_pass, null, false), bindingComponent);
    }
    public static ActivityForgetPassBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityForgetPassBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws RuntimeException when the root tag differs from this layout's tag string,
        // including when it is null.
        if (!"layout/activity_forget_pass_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityForgetPassBinding(bindingComponent, view);
    }
}
