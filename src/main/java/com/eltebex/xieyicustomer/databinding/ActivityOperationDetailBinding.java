/*
 * Binds the activity_operation_detail layout, exposing 23 views with ids and the nested
 * title_toolbar binding for callers to fill in. The constructor maps the tree into 25 slots in a
 * single walk, casts each slot to its view type, and then schedules a first pass through
 * invalidateAll. No value is computed from bindings here. The flag word, always touched under the
 * instance lock, only records that a pass is due, and executeBindings hands that pass on to the
 * toolbar binding.
 */
package com.eltebex.xieyicustomer.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public class ActivityOperationDetailBinding extends ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // 25 slots: the root at 0, the title_toolbar include at 1, and 23 views with ids at 2 to
        // 24; the count given to mapBindings is also 25.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(25);
        sIncludes.setIncludes(0, 
            new String[] {"title_toolbar"},
            new int[] {1},
            new int[] {com.eltebex.xieyicustomer.R.layout.title_toolbar});
        // One slot per view id, from tv_state at 2 to tv_instruction at 24; the constructor's
        // bindings[n] reads use these numbers, e.g. tv_staff_tel maps to 21 and is read as
        // tvStaffTel.
        sViewsWithIds = new android.util.SparseIntArray();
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
        sViewsWithIds.put(com.eltebex.xieyicustomer.R.id.tv_download, 18);
        sViewsWithIds.put(com.eltebex.xieyicustomer.R.id.tv_upload, 19);
        sViewsWithIds.put(com.eltebex.xieyicustomer.R.id.tv_staff, 20);
        sViewsWithIds.put(com.eltebex.xieyicustomer.R.id.tv_staff_tel, 21);
        sViewsWithIds.put(com.eltebex.xieyicustomer.R.id.iv_call, 22);
        // Slot 23 is cast to MyListView rather than a plain ListView, so the view at mList must be
        // of that type for construction to succeed.
        sViewsWithIds.put(com.eltebex.xieyicustomer.R.id.mList, 23);
        sViewsWithIds.put(com.eltebex.xieyicustomer.R.id.tv_instruction, 24);
    }
    // views
    public final com.eltebex.view.MyGridView extra;
    public final TitleToolbarBinding include;
    public final android.widget.ImageView ivCall;
    public final android.widget.LinearLayout llType;
    public final com.eltebex.view.MyListView mList;
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    public final android.widget.TextView tvAds;
    public final android.widget.TextView tvArea;
    public final android.widget.TextView tvContact;
    public final android.widget.TextView tvDate;
    public final android.widget.TextView tvDescribe;
    public final android.widget.TextView tvDetail;
    public final android.widget.TextView tvDownload;
    public final android.widget.TextView tvInstruction;
    public final android.widget.TextView tvLeiXing;
    public final android.widget.TextView tvModel;
    public final android.widget.TextView tvPinPai;
    public final android.widget.TextView tvStaff;
    public final android.widget.TextView tvStaffTel;
    public final android.widget.TextView tvState;
    public final android.widget.TextView tvSystem;
    public final android.widget.TextView tvTel;
    public final android.widget.TextView tvType;
    public final android.widget.TextView tvUpload;
    public final android.widget.TextView tvVersion;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityOperationDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The third argument, 1, is the number of observed local fields; only the toolbar include,
        // localFieldId 0, is observed.
        super(bindingComponent, root, 1);
        // Fills bindings[0..24]; a slot whose view type differs from the cast below fails with
        // ClassCastException during construction.
        final Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.extra = (com.eltebex.view.MyGridView) bindings[17];
        this.include = (TitleToolbarBinding) bindings[1];
        this.ivCall = (android.widget.ImageView) bindings[22];
        this.llType = (android.widget.LinearLayout) bindings[5];
        this.mList = (com.eltebex.view.MyListView) bindings[23];
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // The root's layout tag is cleared so it no longer matches the check in bind(), and
        // setRootTag then attaches this binding to the root.
        this.mboundView0.setTag(null);
        this.tvAds = (android.widget.TextView) bindings[14];
        this.tvArea = (android.widget.TextView) bindings[13];
        this.tvContact = (android.widget.TextView) bindings[11];
        this.tvDate = (android.widget.TextView) bindings[3];
        this.tvDescribe = (android.widget.TextView) bindings[16];
        this.tvDetail = (android.widget.TextView) bindings[15];
        this.tvDownload = (android.widget.TextView) bindings[18];
        this.tvInstruction = (android.widget.TextView) bindings[24];
        this.tvLeiXing = (android.widget.TextView) bindings[6];
        this.tvModel = (android.widget.TextView) bindings[8];
        this.tvPinPai = (android.widget.TextView) bindings[7];
        this.tvStaff = (android.widget.TextView) bindings[20];
        this.tvStaffTel = (android.widget.TextView) bindings[21];
        this.tvState = (android.widget.TextView) bindings[2];
        this.tvSystem = (android.widget.TextView) bindings[9];
        this.tvTel = (android.widget.TextView) bindings[12];
        this.tvType = (android.widget.TextView) bindings[4];
        this.tvUpload = (android.widget.TextView) bindings[19];
        this.tvVersion = (android.widget.TextView) bindings[10];
        setRootTag(root);
        // Schedules the first pass, which also binds the included toolbar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the starting -1 with just 0x2, the bit the flag mapping lists with no
                // variable, standing for a full rebind.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the include separately is needed because hasPendingBindings and
        // executeBindings consult its own state, not this class's flags.
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Example: right after construction the flags are 0x2, so this returns true without
            // asking the include; after a pass they are 0 and the include decides.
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
            // No variables are declared for this binding, so any id is rejected with false.
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // localFieldId 0 is the include registered through the constructor's count of 1;
                // any other id returns false, meaning no rebind.
                return onChangeInclude((TitleToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude(TitleToolbarBinding include, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets bit 0x1 and returns true so a rebind is requested; other field ids
            // return false.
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
        // Copying and zeroing the flags in one locked step keeps a change made during the pass
        // from being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        include.executePendingBindings();
    }
    public static ActivityOperationDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates into root, attaching only if attachToRoot is true, and returns the
     * binding as ViewDataBinding, which is narrowed here by a cast.
     */
    public static ActivityOperationDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityOperationDetailBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.eltebex.xieyicustomer.R.layout.activity_operation_detail, root, attachToRoot, bindingComponent);
    }
    public static ActivityOperationDetailBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityOperationDetailBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.eltebex.xieyicustomer.R.layout.activity_operation_detail, null, false), bindingComponent);
    }
    public static ActivityOperationDetailBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityOperationDetailBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root still tagged layout/activity_operation_detail_0 is accepted; any other tag,
        // including null, raises RuntimeException naming that tag.
        if (!"layout/activity_operation_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOperationDetailBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): include
        flag 1 (0x2L): null
    flag mapping end*/
}
