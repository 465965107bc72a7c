/*
 * Binds the cost-confirm-detail layout to typed view references and passes rebind work on to the
 * embedded toolbar binding. Construction walks the inflated tree once and fills a 30-slot array
 * using the static include and ID tables. It then copies each slot into a final field. The screen
 * has no bindable variables, so its only source of dirty state is the toolbar binding, which it
 * observes in local field slot 0. A change marks mDirtyFlags, and executeBindings clears the flags
 * and flushes the toolbar's pending bindings, while the static inflate and bind factories check
 * the root's layout tag before constructing.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltebex.view.MyGridView;
import com.eltebex.view.MyListView;
import com.eltebex.xieyicustomer.R;

public class ActivityCostConfirmDetailBinding extends ViewDataBinding {

    /**
     * The count of 30 covers the root at 0, the toolbar include at 1 and the 28 ID'd views at 2 to
     * 29.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            new ViewDataBinding.IncludedLayouts(30);
    private static final SparseIntArray sViewsWithIds;

    static {
        // Root slot 0 holds one include of title_toolbar, placed at slot 1, so that slot receives
        // the included binding object rather than a raw view.
        sIncludes.setIncludes(0,
                new String[]{"title_toolbar"},
                new int[]{1},
                new int[]{R.layout.title_toolbar});
        // Maps each view ID to its array slot. A view whose ID is missing here is never captured,
        // so a new field needs an entry with an unused slot below the count of 30.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_state, 2);
        sViewsWithIds.put(R.id.tv_date, 3);
        sViewsWithIds.put(R.id.tv_type, 4);
        sViewsWithIds.put(R.id.ll_type, 5);
        sViewsWithIds.put(R.id.tv_leiXing, 6);
        sViewsWithIds.put(R.id.tv_pinPai, 7);
        sViewsWithIds.put(R.id.tv_model, 8);
        sViewsWithIds.put(R.id.tv_system, 9);
        sViewsWithIds.put(R.id.tv_version, 10);
        sViewsWithIds.put(R.id.tv_contact, 11);
        sViewsWithIds.put(R.id.tv_tel, 12);
        sViewsWithIds.put(R.id.tv_area, 13);
        sViewsWithIds.put(R.id.tv_ads, 14);
        sViewsWithIds.put(R.id.tv_detail, 15);
        sViewsWithIds.put(R.id.tv_describe, 16);
        sViewsWithIds.put(R.id.extra, 17);
        sViewsWithIds.put(R.id.tv_download, 18);
        sViewsWithIds.put(R.id.tv_upload, 19);
        sViewsWithIds.put(R.id.tv_staff, 20);
        sViewsWithIds.put(R.id.tv_staff_tel, 21);
        sViewsWithIds.put(R.id.iv_call, 22);
        sViewsWithIds.put(R.id.mList, 23);
        sViewsWithIds.put(R.id.tv_instruction, 24);
        sViewsWithIds.put(R.id.tv_jishu, 25);
        sViewsWithIds.put(R.id.tv_taidu, 26);
        sViewsWithIds.put(R.id.tv_weihu, 27);
        sViewsWithIds.put(R.id.tv_peijian, 28);
        sViewsWithIds.put(R.id.submit, 29);
    }

    // bit 0x1: included toolbar changed, bit 0x2: full rebind requested
    private long mDirtyFlags = -1L;

    // views
    public final MyGridView extra;
    public final TitleToolbarBinding include;
    public final ImageView ivCall;
    public final LinearLayout llType;
    public final MyListView mList;
    /**
     * The root CoordinatorLayout at slot 0 is kept private, and callers reach the same view
     * through getRoot().
     */
    private final CoordinatorLayout mboundView0;
    public final Button submit;
    public final TextView tvAds;
    public final TextView tvArea;
    public final TextView tvContact;
    public final TextView tvDate;
    public final TextView tvDescribe;
    public final TextView tvDetail;
    public final TextView tvDownload;
    public final TextView tvInstruction;
    public final TextView tvJishu;
    public final TextView tvLeiXing;
    public final TextView tvModel;
    public final TextView tvPeijian;
    public final TextView tvPinPai;
    public final TextView tvStaff;
    public final TextView tvStaffTel;
    public final TextView tvState;
    public final TextView tvSystem;
    public final TextView tvTaidu;
    public final TextView tvTel;
    public final TextView tvType;
    public final TextView tvUpload;
    public final TextView tvVersion;
    public final TextView tvWeihu;

    public ActivityCostConfirmDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed local field, slot 0, which onFieldChange treats as the
        // toolbar include.
        super(bindingComponent, root, 1);
        // Every field below is cast from this array, so the layout must put the matching view type
        // at each ID or the cast throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds);
        this.extra = (MyGridView) bindings[17];
        this.include = (TitleToolbarBinding) bindings[1];
        this.ivCall = (ImageView) bindings[22];
        this.llType = (LinearLayout) bindings[5];
        this.mList = (MyListView) bindings[23];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Clears the layout tag on the root once mapping has used it, and setRootTag later
        // attaches this binding to the root.
        this.mboundView0.setTag(null);
        this.submit = (Button) bindings[29];
        this.tvAds = (TextView) bindings[14];
        this.tvArea = (TextView) bindings[13];
        this.tvContact = (TextView) bindings[11];
        this.tvDate = (TextView) bindings[3];
        this.tvDescribe = (TextView) bindings[16];
        this.tvDetail = (TextView) bindings[15];
        this.tvDownload = (TextView) bindings[18];
        this.tvInstruction = (TextView) bindings[24];
        this.tvJishu = (TextView) bindings[25];
        this.tvLeiXing = (TextView) bindings[6];
        this.tvModel = (TextView) bindings[8];
        this.tvPeijian = (TextView) bindings[28];
        this.tvPinPai = (TextView) bindings[7];
        this.tvStaff = (TextView) bindings[20];
        this.tvStaffTel = (TextView) bindings[21];
        this.tvState = (TextView) bindings[2];
        this.tvSystem = (TextView) bindings[9];
        this.tvTaidu = (TextView) bindings[26];
        this.tvTel = (TextView) bindings[12];
        this.tvType = (TextView) bindings[4];
        this.tvUpload = (TextView) bindings[19];
        this.tvVersion = (TextView) bindings[10];
        this.tvWeihu = (TextView) bindings[27];
        setRootTag(root);
        // Runs last so that include is already assigned. Before this call mDirtyFlags holds -1,
        // with every bit set, and afterwards it holds only 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The toolbar keeps its own dirty state, so it is invalidated too, or else the next flush
        // would find nothing pending in it.
        include.invalidateAll();
        // Schedules executeBindings instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Unflushed work in the toolbar counts as pending here, because executeBindings is what
        // flushes it.
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The layout declares no variables, so every id is rejected with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Only local slot 0 is observed, and any other slot reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeInclude((TitleToolbarBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 sets bit 0x1 and returns true, which asks for a rebind. Other field ids leave the
     * flags alone.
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
        // Copying and zeroing under the lock means a change that lands during the flush sets a
        // fresh bit that stays for a later pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No view of this screen is written here, and the whole pass is flushing the toolbar.
        include.executePendingBindings();
    }

    public static ActivityCostConfirmDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates against root and builds the binding. A non-null root supplies
     * layout params even when attachToRoot is false.
     */
    public static ActivityCostConfirmDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityCostConfirmDetailBinding>inflate(inflater, R.layout.activity_cost_confirm_detail, root, attachToRoot, bindingComponent);
    }
    public static ActivityCostConfirmDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the root's layout params are not resolved against any container,
     * and then validates through bind.
     */
    public static ActivityCostConfirmDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_cost_confirm_detail, null, false), bindingComponent);
    }
    public static ActivityCostConfirmDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCostConfirmDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag must equal this layout's tag string. A view from another layout, or one
        // with a null tag, throws RuntimeException instead of giving a mis-cast binding.
        if (!"layout/activity_cost_confirm_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCostConfirmDetailBinding(bindingComponent, view);
    }
}
