/*
 * Gives typed access to the views of the activity_wait_confirm_detail_2 layout through the Android
 * data binding library, with no binding expressions of its own to evaluate. The static inflate and
 * bind methods create an instance. The constructor has mapBindings walk the view tree into a
 * 38-slot array, guided by the static include table and id-to-slot map, then casts each slot into
 * a public field. The nested title toolbar binding is the one observed child: its changes set a
 * bit in mDirtyFlags, and invalidation, pending checks and bind execution are all forwarded to it.
 */
package com.eltebex.xieyicustomer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.eltebex.view.MyGridView;
import com.eltebex.view.MyListView;
import com.eltebex.xieyicustomer.R;

public class ActivityWaitConfirmDetail2Binding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final EditText etCause;
    @NonNull
    public final MyGridView extra;
    @NonNull
    public final TitleToolbarBinding include;
    @NonNull
    public final ImageView ivCall;
    @NonNull
    public final RadioButton jishuBmy;
    @NonNull
    public final RadioButton jishuMy;
    @NonNull
    public final RadioButton jishuYb;
    @NonNull
    public final LinearLayout llType;
    @NonNull
    public final LinearLayout llWait;
    @NonNull
    public final MyListView mList;
    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    public final RadioButton no;
    @NonNull
    public final RadioGroup rgJishu;
    @NonNull
    public final RadioGroup rgTaidu;
    @NonNull
    public final Button submit;
    @NonNull
    public final RadioButton taiduBmy;
    @NonNull
    public final RadioButton taiduMy;
    @NonNull
    public final RadioButton taiduYb;
    @NonNull
    public final TextView tvAds;
    @NonNull
    public final TextView tvArea;
    @NonNull
    public final TextView tvContact;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvDescribe;
    @NonNull
    public final TextView tvDetail;
    @NonNull
    public final TextView tvDownload;
    @NonNull
    public final TextView tvInstruction;
    @NonNull
    public final TextView tvLeiXing;
    @NonNull
    public final TextView tvModel;
    @NonNull
    public final TextView tvPinPai;
    @NonNull
    public final TextView tvStaff;
    @NonNull
    public final TextView tvStaffTel;
    @NonNull
    public final TextView tvState;
    @NonNull
    public final TextView tvSystem;
    @NonNull
    public final TextView tvTel;
    @NonNull
    public final TextView tvType;
    @NonNull
    public final TextView tvUpload;
    @NonNull
    public final TextView tvVersion;
    @NonNull
    public final RadioButton yes;
    /**
     * Bit 0x1 means the included toolbar reported a change and bit 0x2 means a full invalidation;
     * the initial -1 has every bit set until invalidateAll in the constructor replaces it with
     * 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityWaitConfirmDetail2Binding(DataBindingComponent bindingComponent, View root) {
        // The last argument reserves one local field observer, which onFieldChange receives as
        // localFieldId 0 for the include.
        super(bindingComponent, root, 1);
        // 38 slots cover the root, the include and the 36 mapped ids (1 + 1 + 36), so each cast
        // below reads a fixed index.
        final Object[] bindings = mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds);
        this.etCause = (EditText) bindings[28];
        this.extra = (MyGridView) bindings[17];
        this.include = (TitleToolbarBinding) bindings[1];
        this.ivCall = (ImageView) bindings[22];
        this.jishuBmy = (RadioButton) bindings[32];
        this.jishuMy = (RadioButton) bindings[30];
        this.jishuYb = (RadioButton) bindings[31];
        this.llType = (LinearLayout) bindings[5];
        this.llWait = (LinearLayout) bindings[25];
        this.mList = (MyListView) bindings[23];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Clears the layout tag that bind matched on, so the root no longer carries that string
        // once bound.
        this.mboundView0.setTag(null);
        this.no = (RadioButton) bindings[27];
        this.rgJishu = (RadioGroup) bindings[29];
        this.rgTaidu = (RadioGroup) bindings[33];
        this.submit = (Button) bindings[37];
        this.taiduBmy = (RadioButton) bindings[36];
        this.taiduMy = (RadioButton) bindings[34];
        this.taiduYb = (RadioButton) bindings[35];
        this.tvAds = (TextView) bindings[14];
        this.tvArea = (TextView) bindings[13];
        this.tvContact = (TextView) bindings[11];
        this.tvDate = (TextView) bindings[3];
        this.tvDescribe = (TextView) bindings[16];
        this.tvDetail = (TextView) bindings[15];
        this.tvDownload = (TextView) bindings[18];
        this.tvInstruction = (TextView) bindings[24];
        this.tvLeiXing = (TextView) bindings[6];
        this.tvModel = (TextView) bindings[8];
        this.tvPinPai = (TextView) bindings[7];
        this.tvStaff = (TextView) bindings[20];
        this.tvStaffTel = (TextView) bindings[21];
        this.tvState = (TextView) bindings[2];
        this.tvSystem = (TextView) bindings[9];
        this.tvTel = (TextView) bindings[12];
        this.tvType = (TextView) bindings[4];
        this.tvUpload = (TextView) bindings[19];
        this.tvVersion = (TextView) bindings[10];
        this.yes = (RadioButton) bindings[26];
        // Links this binding to its root view so the library can find the binding again from that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a full invalidation replaces any pending toolbar bit.
            mDirtyFlags = 0x2L;
        }
        // The include keeps its own flags, so it has to be invalidated explicitly alongside this
        // binding.
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the lock because onChangeInclude and executeBindings change the flags
            // under the same lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar also counts, so false comes back only when both this binding
        // and the include are clean.
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is refused with false; no variable can be set on this binding.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only localFieldId 0, the include, is handled; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeInclude((TitleToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeInclude(TitleToolbarBinding include, int fieldId) {
        // Only fieldId 0 from the include sets bit 0x1 and returns true, which makes the library
        // request a rebind; other field ids are ignored.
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
        // Takes and clears the flags in one locked step, so a change reported later sets fresh
        // bits for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With no expressions of its own, running the bindings comes down to running the include's
        // pending bindings.
        include.executePendingBindings();
    }

    @NonNull
    public static ActivityWaitConfirmDetail2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWaitConfirmDetail2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under root according to attachToRoot and returns the
        // binding it builds for it.
        return DataBindingUtil.<ActivityWaitConfirmDetail2Binding>inflate(inflater, R.layout.activity_wait_confirm_detail_2, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityWaitConfirmDetail2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWaitConfirmDetail2Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the root gets no parent layout params,
        // then binds the new view.
        return bind(inflater.inflate(R.layout.activity_wait_confirm_detail_2, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityWaitConfirmDetail2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWaitConfirmDetail2Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged with exactly this string is accepted; any other tag, null included,
        // throws. Because the constructor clears the tag, a second direct bind on the same view
        // throws too.
        if (!"layout/activity_wait_confirm_detail_2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWaitConfirmDetail2Binding(bindingComponent, view);
    }
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(38);
        // Include entry for the view in slot 0, given as parallel one-element arrays: layout name,
        // target slot 1 and its layout resource.
        sIncludes.setIncludes(0, 
            new String[] {"title_toolbar"},
            new int[] {1},
            new int[] {R.layout.title_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the constructor's indexes; for example, tv_state goes to slot 2
        // and is read back as bindings[2] into tvState.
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
        sViewsWithIds.put(R.id.ll_wait, 25);
        sViewsWithIds.put(R.id.yes, 26);
        sViewsWithIds.put(R.id.no, 27);
        sViewsWithIds.put(R.id.et_cause, 28);
        sViewsWithIds.put(R.id.rg_jishu, 29);
        sViewsWithIds.put(R.id.jishu_my, 30);
        sViewsWithIds.put(R.id.jishu_yb, 31);
        sViewsWithIds.put(R.id.jishu_bmy, 32);
        sViewsWithIds.put(R.id.rg_taidu, 33);
        sViewsWithIds.put(R.id.taidu_my, 34);
        sViewsWithIds.put(R.id.taidu_yb, 35);
        sViewsWithIds.put(R.id.taidu_bmy, 36);
        sViewsWithIds.put(R.id.submit, 37);
    }
}
