/*
 * Binds the wait-accept detail screen layout to typed view references, so callers reach its views
 * without lookups. The static tables tell mapBindings which array slot each view with an id and
 * the included toolbar lands in, and the constructor casts those slots into the public fields.
 * Dirty bits in mDirtyFlags record pending work. executeBindings clears them and forwards to the
 * toolbar binding, since this layout holds no variables of its own. Instances come from the
 * inflate overloads or from bind, which first checks the root's layout tag.
 */
package com.eltebex.xieyicustomer.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ActivityWaitAcceptDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so a new binding reports pending work before its first
     * executeBindings; later only bit 0x1 (toolbar changed) and 0x2 (full invalidation) are used.
     */
    private long mDirtyFlags = -1L;
    public final com.eltebex.view.MyGridView extra;
    public final TitleToolbarBinding include;
    public final android.widget.LinearLayout llType;
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    public final TextView tvAds;
    public final TextView tvArea;
    public final TextView tvContact;
    public final TextView tvDate;
    public final TextView tvDescribe;
    public final TextView tvDetail;
    public final TextView tvLeiXing;
    public final TextView tvModel;
    public final TextView tvPinPai;
    public final TextView tvState;
    public final TextView tvSystem;
    public final TextView tvTel;
    public final TextView tvType;
    public final TextView tvVersion;

    static {
        // Eighteen slots: slot 0 is the root, whose one include, title_toolbar, is stored at slot
        // 1; this size must equal the count passed to mapBindings.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, 
            new String[] {"title_toolbar"},
            new int[] {1},
            new int[] {com.eltebex.xieyicustomer.R.layout.title_toolbar});
        // Maps each view id to its slot, 2 to 17; e.g. R.id.tv_state goes to slot 2, which the
        // constructor reads back as tvState.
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
    }
    public ActivityWaitAcceptDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed local field, id 0, which onFieldChange routes to the toolbar
        // include.
        super(bindingComponent, root, 1);
        // Walks the view tree once and fills 18 slots per the two static tables; each cast below
        // throws ClassCastException if the view in that slot has another type.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.extra = (com.eltebex.view.MyGridView) bindings[17];
        this.include = (TitleToolbarBinding) bindings[1];
        this.llType = (android.widget.LinearLayout) bindings[5];
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Clears the layout tag that bind checked, so the root no longer carries it once bound.
        this.mboundView0.setTag(null);
        this.tvAds = (TextView) bindings[14];
        this.tvArea = (TextView) bindings[13];
        this.tvContact = (TextView) bindings[11];
        this.tvDate = (TextView) bindings[3];
        this.tvDescribe = (TextView) bindings[16];
        this.tvDetail = (TextView) bindings[15];
        this.tvLeiXing = (TextView) bindings[6];
        this.tvModel = (TextView) bindings[8];
        this.tvPinPai = (TextView) bindings[7];
        this.tvState = (TextView) bindings[2];
        this.tvSystem = (TextView) bindings[9];
        this.tvTel = (TextView) bindings[12];
        this.tvType = (TextView) bindings[4];
        this.tvVersion = (TextView) bindings[10];
        setRootTag(root);
        // Schedules the first binding pass right after all fields are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so an earlier 0x1 bit is replaced by the
                // full-invalidate bit.
                mDirtyFlags = 0x2L;
        }
        // The toolbar binding is invalidated as well, so both rebind on the next pass.
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, means a pass is due; the lock matches the
            // writers in onChangeInclude and executeBindings.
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
        // The layout declares no variables, so every id is refused.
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
    private boolean onChangeInclude(TitleToolbarBinding Include, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // ORs in 0x1; e.g. after invalidateAll set 0x2 the flags become 0x3.
                        // Returning true asks for a rebind, while other field ids return false and
                        // change nothing.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and clearing under one lock keeps a change flagged in between from being
            // lost; afterwards hasPendingBindings sees 0 here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the toolbar has bindings to run, so the pass ends there.
        include.executePendingBindings();
    }

    // Inflate method
    public static ActivityWaitAcceptDetailBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot){
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    // Inflate method
    public static ActivityWaitAcceptDetailBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent){
        // Inflates with an optional parent; when attachToRoot is true the new view is added to
        // root.
        return DataBindingUtil.<ActivityWaitAcceptDetailBinding>inflate(inflater, com.eltebex.xieyicustomer.R.layout.activity_wait_accept_detail, root, attachToRoot, bindingComponent);
    }

    // Inflate method
    public static ActivityWaitAcceptDetailBinding inflate(LayoutInflater inflater){
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    // Inflate method
    public static ActivityWaitAcceptDetailBinding inflate(LayoutInflater inflater,
            android.databinding.DataBindingComponent bindingComponent){
        // Inflates with no parent and hands the new root to bind, which runs the tag check.
        return bind(inflater.inflate(com.eltebex.xieyicustomer.R.layout.activity_wait_accept_detail, null, false), bindingComponent);
    }

    // bind method
    public static ActivityWaitAcceptDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    // bind method
    public static ActivityWaitAcceptDetailBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Views not inflated from this layout lack this tag and cause a RuntimeException naming
        // the tag found, e.g. null for a view with no tag.
        if (!"layout/activity_wait_accept_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWaitAcceptDetailBinding(bindingComponent, view);
    }
}
