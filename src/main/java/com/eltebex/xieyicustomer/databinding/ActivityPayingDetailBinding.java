/*
 * Wraps the inflated activity_paying_detail layout so each view is a typed field. mapBindings
 * fills 29 slots according to the static id table, and the constructor casts them into fields like
 * tvPeijian or ivCall. With no layout variables, only the included title_toolbar binding is
 * watched. Pending work lives in mDirtyFlags: it is set by invalidateAll and onChangeInclude, read
 * by hasPendingBindings before it asks the include, and cleared by executeBindings, which then
 * flushes the include.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltebex.view.MyGridView;
import com.eltebex.view.MyListView;
import com.eltebex.xieyicustomer.R;

public class ActivityPayingDetailBinding extends ViewDataBinding {
    /**
     * title_toolbar sits under slot 0, the root, and its binding fills slot 1, out of 29 slots.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot lookup by view id, e.g. R.id.tv_peijian to 28, which is read back as tvPeijian; the ids
     * take slots 2 to 28.
     */
    private static final SparseIntArray sViewsWithIds;

    public final MyGridView extra;
    /**
     * Root view from slot 0, used only to clear its tag.
     */
    private final CoordinatorLayout mboundView0;
    /**
     * Included toolbar binding from slot 1, invalidated, checked and executed along with this one.
     */
    public final TitleToolbarBinding include;

    public final ImageView ivCall;

    public final LinearLayout llType;

    public final MyListView mList;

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

    /**
     * Dirty bits: -1 marks everything before setup, 2 is a full rebind, 1 a toolbar change, and 0
     * clean.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(29);
        sIncludes.setIncludes(0, new String[]{"title_toolbar"}, new int[]{1}, new int[]{R.layout.title_toolbar});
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
    }

    public ActivityPayingDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the count of observed local fields: the include, id 0.
        super(bindingComponent, root, 1);
        // The slots are the root, the include and 27 id-mapped views; any view whose type differs
        // from its field makes that cast throw ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds);
        this.extra = (MyGridView) bindings[17];
        this.include = (TitleToolbarBinding)bindings[1];
        this.ivCall = (ImageView) bindings[22];
        this.llType = (LinearLayout) bindings[5];
        this.mList = (MyListView) bindings[23];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Clears the layout tag once bind has checked it and mapping no longer needs it.
        this.mboundView0.setTag(null);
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
        // Registers the binding on the root view so DataBindingUtil can return it for that view.
        setRootTag(root);
        // Begins with everything dirty and a pass scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-rebind bit survives, replacing the starting -1.
            this.mDirtyFlags = 2;
        }
        // The toolbar is invalidated too, so its views refresh in the same scheduled pass.
        this.include.invalidateAll();
        requestRebind();
    }

    /**
     * Its own bits are checked first; only when all are clear does the include decide.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.include.hasPendingBindings();
    }

    /**
     * Rejects every id, as the layout has no variables to set.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Anything but local field 0 is ignored and reports no change.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeInclude((TitleToolbarBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Field id 0 is treated as a change to the whole toolbar; it sets bit 1 and returns true so a
     * rebind follows, while other ids return false.
     */
    private boolean onChangeInclude(TitleToolbarBinding Include, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Clearing comes before the work, so a change reported mid-pass survives to the next one; the
     * pass itself only flushes the toolbar.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        include.executePendingBindings();
    }
    /**
     * Adds the default component and delegates.
     */
    public static ActivityPayingDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The result of DataBindingUtil.inflate is cast to this binding type.
     */
    public static ActivityPayingDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityPayingDetailBinding) DataBindingUtil.inflate(inflater, R.layout.activity_paying_detail, root, attachToRoot, bindingComponent);
    }

    public static ActivityPayingDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPayingDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates parentless and unattached, then passes through bind's tag check.
        return bind(inflater.inflate(R.layout.activity_paying_detail, null, false), bindingComponent);
    }

    public static ActivityPayingDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Requires the root tag layout/activity_paying_detail_0; any other tag, or none, raises a
     * RuntimeException showing the tag found.
     */
    public static ActivityPayingDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_paying_detail_0".equals(view.getTag())) {
            return new ActivityPayingDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

}
