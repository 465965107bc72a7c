/*
 * Wraps an inflated activity_repair view tree so that the repair form's widgets and the included
 * toolbar binding can be reached as typed fields. bind, or one of the inflate overloads, checks
 * the root tag and then calls the constructor. The constructor uses mapBindings with the two
 * static tables to fill a slot array and casts each slot into its field. All state goes through
 * mDirtyFlags under the object's lock: invalidateAll and onChangeInclude set bits,
 * hasPendingBindings reads them, and executeBindings clears them and hands the work to the
 * include. No widget here is given a value by this class; only the include binds anything.
 */
package com.eltebex.xieyicustomer.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Binds activity_repair: a CoordinatorLayout root, one included title_toolbar and the eighteen
 * views of the repair form (type, brand, model, system, description, contact, region, address,
 * attachments and submit). It declares no variables, so the only binding work is passing
 * rebinds on to the include.
 */
public class ActivityRepairBinding extends ViewDataBinding {

    /**
     * Tells mapBindings which layouts are included, under which parent slot they sit and in which
     * slot their binding lands; it is built once in the static block.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps an R.id value to its slot in the bindings array, and only the ids put here end up in
     * typed widget fields.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There are 20 slots, the same count given to mapBindings: 0 is the root, 1 the include,
        // and 2 to 19 the views listed below.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(20);
        // Under root slot 0, the tag title_toolbar is inflated from R.layout.title_toolbar and its
        // binding goes to slot 1, which is why the constructor casts bindings[1] to
        // TitleToolbarBinding.
        sIncludes.setIncludes(0, 
            new String[] {"title_toolbar"},
            new int[] {1},
            new int[] {com.eltebex.xieyicustomer.R.layout.title_toolbar});
        // Each entry pairs an id with a slot that the constructor casts to a fixed widget type;
        // for example et_tel goes to slot 12, and bindings[12] becomes etTel. Moving a slot here
        // without moving the matching cast gives a ClassCastException or the wrong widget.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.eltebex.xieyicustomer.R.id.rg_leixing, 2);
        sViewsWithIds.put(com.eltebex.xieyicustomer.R.id.rb_jinQie, 3);
        sViewsWithIds.put(com.eltebex.xieyicustomer.R.id.rb_duanYa, 4);
        sViewsWithIds.put(com.eltebex.xieyicustomer.R.id.tv_brand, 5);
        sViewsWithIds.put(com.eltebex.xieyicustomer.R.id.tv_JiXing, 6);
        sViewsWithIds.put(com.eltebex.xieyicustomer.R.id.ll_sys, 7);
        sViewsWithIds.put(com.eltebex.xieyicustomer.R.id.tv_system, 8);
        sViewsWithIds.put(com.eltebex.xieyicustomer.R.id.et_model, 9);
        sViewsWithIds.put(com.eltebex.xieyicustomer.R.id.et_describe, 10);
        sViewsWithIds.put(com.eltebex.xieyicustomer.R.id.et_contacts, 11);
        sViewsWithIds.put(com.eltebex.xieyicustomer.R.id.et_tel, 12);
        sViewsWithIds.put(com.eltebex.xieyicustomer.R.id.tr_area, 13);
        sViewsWithIds.put(com.eltebex.xieyicustomer.R.id.tv_area, 14);
        sViewsWithIds.put(com.eltebex.xieyicustomer.R.id.tr_ads, 15);
        sViewsWithIds.put(com.eltebex.xieyicustomer.R.id.tv_ads, 16);
        sViewsWithIds.put(com.eltebex.xieyicustomer.R.id.upLoad, 17);
        sViewsWithIds.put(com.eltebex.xieyicustomer.R.id.attachment, 18);
        sViewsWithIds.put(com.eltebex.xieyicustomer.R.id.submit, 19);
    }
    // views
    public final com.eltebex.view.MyGridView attachment;
    public final android.widget.EditText etContacts;
    public final android.widget.EditText etDescribe;
    public final android.widget.EditText etModel;
    public final android.widget.EditText etTel;
    /**
     * This is the binding of the included toolbar, not a view, and its pending work is folded into
     * hasPendingBindings, invalidateAll and executeBindings below.
     */
    public final TitleToolbarBinding include;
    public final android.widget.LinearLayout llSys;
    /**
     * The root CoordinatorLayout stays private; only its tag is touched, in the constructor.
     */
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    public final android.widget.RadioButton rbDuanYa;
    public final android.widget.RadioButton rbJinQie;
    public final android.widget.RadioGroup rgLeixing;
    public final android.widget.Button submit;
    public final android.widget.TableRow trAds;
    public final android.widget.TableRow trArea;
    public final android.widget.TextView tvAds;
    public final android.widget.TextView tvArea;
    public final android.widget.TextView tvBrand;
    public final android.widget.TextView tvJiXing;
    public final android.widget.TextView tvSystem;
    public final android.widget.Button upLoad;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * Casts every slot into its field and then requests the first rebind, so a new binding always
     * starts out with work pending.
     */
    public ActivityRepairBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One local field is observed: the include, watched as local field id 0.
        super(bindingComponent, root, 1);
        // Each returned slot holds the view found for that slot's id, except slot 1, which holds
        // the include's binding because sIncludes places it there.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.attachment = (com.eltebex.view.MyGridView) bindings[18];
        this.etContacts = (android.widget.EditText) bindings[11];
        this.etDescribe = (android.widget.EditText) bindings[10];
        this.etModel = (android.widget.EditText) bindings[9];
        this.etTel = (android.widget.EditText) bindings[12];
        this.include = (TitleToolbarBinding) bindings[1];
        this.llSys = (android.widget.LinearLayout) bindings[7];
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // The root's layout tag has been consumed by mapping and is cleared, and setRootTag below
        // then ties this binding to the root view.
        this.mboundView0.setTag(null);
        this.rbDuanYa = (android.widget.RadioButton) bindings[4];
        this.rbJinQie = (android.widget.RadioButton) bindings[3];
        this.rgLeixing = (android.widget.RadioGroup) bindings[2];
        this.submit = (android.widget.Button) bindings[19];
        this.trAds = (android.widget.TableRow) bindings[15];
        this.trArea = (android.widget.TableRow) bindings[13];
        this.tvAds = (android.widget.TextView) bindings[16];
        this.tvArea = (android.widget.TextView) bindings[14];
        this.tvBrand = (android.widget.TextView) bindings[5];
        this.tvJiXing = (android.widget.TextView) bindings[6];
        this.tvSystem = (android.widget.TextView) bindings[8];
        this.upLoad = (android.widget.Button) bindings[17];
        setRootTag(root);
        // This has to come after every assignment, because the overridden invalidateAll calls
        // include.invalidateAll and would hit a null include if it ran earlier.
        invalidateAll();
    }

    /**
     * Marks this binding fully dirty, marks the include the same way and asks for one rebind pass,
     * which later runs executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2L) asks for a full rebind; each include keeps its own flags.
                mDirtyFlags = 0x2L;
        }
        // Without this, a full rebind here would leave the toolbar alone, since executeBindings
        // only runs whatever the include itself has pending.
        include.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true while any flag of this binding is set or the include still has work; the lock
     * covers only the read of mDirtyFlags, so the include is asked outside it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
            // No layout variables exist, so every variable id is refused.
            return false;
    }

    /**
     * The base class calls this when an observed local field reports a change. Local field 0 is
     * the include; any other id returns false, so nothing gets scheduled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInclude((TitleToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 from the include sets flag 0 (0x1L) and returns true, which lets the base
     * class schedule a rebind; any other field id leaves the flags as they are.
     */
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
        // The flags are taken and cleared under the lock, so a change that arrives during the pass
        // sets fresh bits for the next one. Every pass, whatever its flags, ends by running the
        // include's pending bindings.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        include.executePendingBindings();
    }
    /**
     * Inflates under an optional parent using the default DataBindingComponent.
     */
    public static ActivityRepairBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRepairBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The layout passed is activity_repair, and DataBindingUtil's result is cast to this
        // class.
        return (ActivityRepairBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.eltebex.xieyicustomer.R.layout.activity_repair, root, attachToRoot, bindingComponent);
    }
    public static ActivityRepairBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRepairBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, so the tag check
        // applies on this path too.
        return bind(inflater.inflate(com.eltebex.xieyicustomer.R.layout.activity_repair, null, false), bindingComponent);
    }
    public static ActivityRepairBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRepairBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null or foreign tag fails here, before any slot is cast.
        if (!"layout/activity_repair_0".equals(view.getTag())) {
            // The message carries the tag that was actually found, which may be null.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRepairBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): include
        flag 1 (0x2L): null
    flag mapping end*/
}
