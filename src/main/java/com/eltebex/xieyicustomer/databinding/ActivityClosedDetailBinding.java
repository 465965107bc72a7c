/*
 * Binds the closed-detail screen layout to typed view references: the shared toolbar, a custom
 * grid view, a linear layout and seventeen text views for state, device, contact, address,
 * description and closing fields. The factories either inflate the layout or check the tag of an
 * existing view, then construct the binding, which resolves every view in one walk of the tree.
 * The only mutable state is the dirty-flag word, held under the object's monitor: invalidateAll
 * and onChangeInclude set bits, hasPendingBindings reads them, and executeBindings clears them
 * before asking the toolbar binding to update its own views.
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

public class ActivityClosedDetailBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 21 slots: 1 for the root, 1 for the toolbar include at slot 1, and 19
        // id-mapped views at slots 2 to 20, since 1 + 1 + 19 = 21. The array size passed to
        // mapBindings must equal this count.
        sIncludes = new IncludedLayouts(21);
        sIncludes.setIncludes(0, 
            new String[] {"title_toolbar"},
            new int[] {1},
            new int[] {com.eltebex.xieyicustomer.R.layout.title_toolbar});
        // Each put ties a resource id to a slot. For example, the state text view goes to slot 2
        // and the closing-person text view to slot 20. The casts in the constructor read the same
        // indices.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.eltebex.xieyicustomer.R.id.tv_state, 2);
        sViewsWithIds.put(com.eltebex.xieyicustomer.R.id.tv_date, 3);
        sViewsWithIds.put(com.eltebex.xieyicustomer.R.id.tv_type, 4);
        sViewsWithIds.put(com.eltebex.xieyicustomer.R.id.ll_type, 5);
        sViewsWithIds.put(com.eltebex.xieyicustomer.R.id.tv_leiXing, 6);
        sViewsWithIds.put(com.eltebex.xieyicustomer.R.id.tv_pinPai, 7);
        sViewsWithIds.put(com.eltebex.xieyicustomer.R.id.tv_model, 8);
        sViewsWithIds.put(com.eltebex.xieyicustomer.R.id.tv_system, 9);
        sViewsWithIds.put(com.eltebex.xieyicustomer.R.id.tv_version, 10);
        sViewsWithIds.put(com.eltebex.xieyicustomer.R.id.tv_contact, 11);
        sViewsWithIds.put(com.eltebex.xieyicustomer.R.id.tv_tel, 12);
        sViewsWithIds.put(com.eltebex.xieyicustomer.R.id.tv_area, 13);
        sViewsWithIds.put(com.eltebex.xieyicustomer.R.id.tv_ads, 14);
        sViewsWithIds.put(com.eltebex.xieyicustomer.R.id.tv_detail, 15);
        sViewsWithIds.put(com.eltebex.xieyicustomer.R.id.tv_describe, 16);
        sViewsWithIds.put(com.eltebex.xieyicustomer.R.id.extra, 17);
        sViewsWithIds.put(com.eltebex.xieyicustomer.R.id.tv_close_cause, 18);
        sViewsWithIds.put(com.eltebex.xieyicustomer.R.id.tv_close_date, 19);
        sViewsWithIds.put(com.eltebex.xieyicustomer.R.id.tv_close_person, 20);
    }
    // views
    public final com.eltebex.view.MyGridView extra;
    public final com.eltebex.xieyicustomer.databinding.TitleToolbarBinding include;
    public final android.widget.LinearLayout llType;
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    public final android.widget.TextView tvAds;
    public final android.widget.TextView tvArea;
    public final android.widget.TextView tvCloseCause;
    public final android.widget.TextView tvCloseDate;
    public final android.widget.TextView tvClosePerson;
    public final android.widget.TextView tvContact;
    public final android.widget.TextView tvDate;
    public final android.widget.TextView tvDescribe;
    public final android.widget.TextView tvDetail;
    public final android.widget.TextView tvLeiXing;
    public final android.widget.TextView tvModel;
    public final android.widget.TextView tvPinPai;
    public final android.widget.TextView tvState;
    public final android.widget.TextView tvSystem;
    public final android.widget.TextView tvTel;
    public final android.widget.TextView tvType;
    public final android.widget.TextView tvVersion;

    public ActivityClosedDetailBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local field: the toolbar include, which is local field 0 in onFieldChange.
        super(bindingComponent, root, 1);
        // Walks the root once and fills all 21 slots. A mismatch between the layout and these slot
        // numbers would surface as a ClassCastException in the assignments below.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.extra = (com.eltebex.view.MyGridView) bindings[17];
        this.include = (com.eltebex.xieyicustomer.databinding.TitleToolbarBinding) bindings[1];
        this.llType = (android.widget.LinearLayout) bindings[5];
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Removes the layout tag string that bind() checked, before setRootTag stores this binding
        // on the root.
        this.mboundView0.setTag(null);
        this.tvAds = (android.widget.TextView) bindings[14];
        this.tvArea = (android.widget.TextView) bindings[13];
        this.tvCloseCause = (android.widget.TextView) bindings[18];
        this.tvCloseDate = (android.widget.TextView) bindings[19];
        this.tvClosePerson = (android.widget.TextView) bindings[20];
        this.tvContact = (android.widget.TextView) bindings[11];
        this.tvDate = (android.widget.TextView) bindings[3];
        this.tvDescribe = (android.widget.TextView) bindings[16];
        this.tvDetail = (android.widget.TextView) bindings[15];
        this.tvLeiXing = (android.widget.TextView) bindings[6];
        this.tvModel = (android.widget.TextView) bindings[8];
        this.tvPinPai = (android.widget.TextView) bindings[7];
        this.tvState = (android.widget.TextView) bindings[2];
        this.tvSystem = (android.widget.TextView) bindings[9];
        this.tvTel = (android.widget.TextView) bindings[12];
        this.tvType = (android.widget.TextView) bindings[4];
        this.tvVersion = (android.widget.TextView) bindings[10];
        setRootTag(root);
        // Field initializers run before this constructor body, so the all-ones initial flag value
        // is replaced here by invalidateAll's 0x2, and a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is not the include bit 0x1. It exists only to make the word nonzero, so
                // that hasPendingBindings stays true until executeBindings zeroes it.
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
        // Pending work in the nested toolbar counts as pending here too, even when this binding's
        // own flags are zero.
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables are declared, so each variable id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 exists. Any other id falls through to false.
                return onChangeInclude((com.eltebex.xieyicustomer.databinding.TitleToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude(com.eltebex.xieyicustomer.databinding.TitleToolbarBinding include, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        // Field id 0 means the whole toolbar binding object changed. It sets bit
                        // 0x1 and returns true, so the framework schedules a rebind.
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
            // Snapshot-and-clear under the lock: a flag set by another thread after this point
            // survives for the next pass.
            mDirtyFlags = 0;
        }
        // This screen binds no expressions of its own, so the only binding work is delegating to
        // the toolbar.
        include.executePendingBindings();
    }

    public static ActivityClosedDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityClosedDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil does the inflation and the binding construction itself.
        return (ActivityClosedDetailBinding) DataBindingUtil.inflate(inflater, R.layout.activity_closed_detail, root,
                attachToRoot, bindingComponent);
    }

    public static ActivityClosedDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityClosedDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // With no parent, the view is inflated detached and then passed through bind(), which
        // validates the tag.
        return bind(inflater.inflate(R.layout.activity_closed_detail, null, false), bindingComponent);
    }

    public static ActivityClosedDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityClosedDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag. A different layout, or a missing tag, throws
        // with the tag value actually found.
        if (!"layout/activity_closed_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityClosedDetailBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): include
    flag mapping end*/
}
