/*
 * Gives typed access to the views of the content_regist layout through the Android data binding
 * library, with no variables, no observed children and no expressions to evaluate. The static
 * inflate and bind methods create an instance. The constructor has mapBindings walk the view tree
 * into a 13-slot array, guided by the static id-to-slot map, and casts each slot into a public
 * field. The dirty-flag methods only record that an invalidation happened, since executeBindings
 * has nothing to apply.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltebex.xieyicustomer.R;

public class ContentRegistBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the twelve view ids to slots 1 to 12; slot 0 is the root, which needs no entry.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CheckBox cbDeal;
    @NonNull
    public final Button getCode;
    @NonNull
    public final TextView mAds;
    @NonNull
    public final EditText mCode;
    @NonNull
    public final EditText mCom;
    @NonNull
    public final EditText mJob;
    @NonNull
    public final EditText mName;
    @NonNull
    public final EditText mPass;
    @NonNull
    public final EditText mPass2;
    @NonNull
    public final EditText mTel;
    /**
     * Root LinearLayout from slot 0; it is private, so callers reach it through the inherited
     * getRoot().
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final Button submit;
    @NonNull
    public final TextView tvPact;
    /**
     * The single bit 0x1 marks a pending full invalidation; invalidateAll in the constructor
     * replaces the initial -1 with it.
     */
    private long mDirtyFlags = -1L;

    public ContentRegistBinding(DataBindingComponent bindingComponent, View root) {
        // Zero local field observers: nothing in this layout is watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // 13 slots hold the root plus the twelve mapped ids; sIncludes is null because there are
        // no included layouts.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.cbDeal = (CheckBox) bindings[10];
        this.getCode = (Button) bindings[9];
        this.mAds = (TextView) bindings[6];
        this.mCode = (EditText) bindings[8];
        this.mCom = (EditText) bindings[5];
        this.mJob = (EditText) bindings[7];
        this.mName = (EditText) bindings[4];
        this.mPass = (EditText) bindings[2];
        this.mPass2 = (EditText) bindings[3];
        this.mTel = (EditText) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the content_regist layout tag that bind matched on; after this, a second direct
        // bind on the same view fails the tag check.
        this.mboundView0.setTag(null);
        this.submit = (Button) bindings[12];
        this.tvPact = (TextView) bindings[11];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the only flag bit and schedules a rebind, which here does nothing but clear the
            // flag again.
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
        // Every variable id is refused with false; this binding has no variables to set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the flags to zero is all a rebind does here, so hasPendingBindings returns
        // false until the next invalidation.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ContentRegistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContentRegistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ContentRegistBinding>inflate(inflater, R.layout.content_regist, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ContentRegistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContentRegistBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root gets no parent layout params, then checks the tag
        // and binds it.
        return bind(inflater.inflate(R.layout.content_regist, null, false), bindingComponent);
    }

    @NonNull
    public static ContentRegistBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContentRegistBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view whose tag is not exactly this string, null included, is rejected with a
        // RuntimeException before a binding is built.
        if (!"layout/content_regist_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ContentRegistBinding(bindingComponent, view);
    }
    static {
        // No included layouts, so mapBindings gets a null include table.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mTel, 1);
        sViewsWithIds.put(R.id.mPass, 2);
        sViewsWithIds.put(R.id.mPass2, 3);
        sViewsWithIds.put(R.id.mName, 4);
        sViewsWithIds.put(R.id.mCom, 5);
        sViewsWithIds.put(R.id.mAds, 6);
        sViewsWithIds.put(R.id.mJob, 7);
        sViewsWithIds.put(R.id.mCode, 8);
        sViewsWithIds.put(R.id.get_Code, 9);
        sViewsWithIds.put(R.id.cb_deal, 10);
        sViewsWithIds.put(R.id.tv_pact, 11);
        sViewsWithIds.put(R.id.submit, 12);
    }
}
