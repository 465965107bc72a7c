/*
 * Binds the choose-cities screen layout to typed view references: a shared toolbar binding plus
 * two list views, one for provinces and one for cities. The static factories either inflate the
 * layout or check the tag of a view that is already inflated, then construct the binding. The
 * constructor resolves every view in a single pass over the view tree. The only state that changes
 * is the dirty-flag word, which is guarded by the object's monitor: invalidateAll and
 * onChangeInclude set bits, hasPendingBindings reads them, and executeBindings clears them before
 * handing work to the toolbar binding.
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

public class ActivityChooseCitiesBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four binding slots in total: slot 0 is the root, slot 1 is the included toolbar, and
        // slots 2 and 3 are the two list views. The include is registered on slot 0, so it is
        // looked for directly under the root.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"title_toolbar"},
            new int[] {1},
            new int[] {com.eltebex.xieyicustomer.R.layout.title_toolbar});
        // Maps resource ids to slots, so mapBindings can place each list view found by id into its
        // array position.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.eltebex.xieyicustomer.R.id.mProvince, 2);
        sViewsWithIds.put(com.eltebex.xieyicustomer.R.id.mCity, 3);
    }
    // views
    public final com.eltebex.xieyicustomer.databinding.TitleToolbarBinding include;
    public final android.widget.ListView mCity;
    public final android.widget.ListView mProvince;
    private final android.support.design.widget.CoordinatorLayout mboundView0;

    public ActivityChooseCitiesBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observed local fields. The toolbar include is local field 0,
        // which is the case that onFieldChange handles.
        super(bindingComponent, root, 1);
        // One tree walk fills a 4-element array whose indices match the slot numbers above. The
        // casts below depend on that layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.include = (com.eltebex.xieyicustomer.databinding.TitleToolbarBinding) bindings[1];
        this.mCity = (android.widget.ListView) bindings[3];
        this.mProvince = (android.widget.ListView) bindings[2];
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Clears the tag string on the root that bind() checked. setRootTag then records this
        // binding on the root view instead.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is outside the include flag 0x1. Any nonzero value makes
                // hasPendingBindings report true until executeBindings resets the word to 0.
                mDirtyFlags = 0x2L;
        }
        // The toolbar binding is invalidated too, so a full refresh reaches the nested views.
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
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every variable id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInclude((com.eltebex.xieyicustomer.databinding.TitleToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude(com.eltebex.xieyicustomer.databinding.TitleToolbarBinding include, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        // A whole-object change of the toolbar binding (field id 0) sets bit 0x1.
                        // Any other field id returns false and leaves the flags untouched.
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
            // The flags are copied and cleared under the lock, so a change that arrives during
            // binding marks the word dirty again instead of being lost.
            mDirtyFlags = 0;
        }
        include.executePendingBindings();
    }

    public static ActivityChooseCitiesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityChooseCitiesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return (ActivityChooseCitiesBinding) DataBindingUtil.inflate(inflater, R.layout.activity_choose_cities, root,
                attachToRoot, bindingComponent);
    }

    public static ActivityChooseCitiesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityChooseCitiesBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then goes through the tag check in
        // bind().
        return bind(inflater.inflate(R.layout.activity_choose_cities, null, false), bindingComponent);
    }

    public static ActivityChooseCitiesBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityChooseCitiesBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag also fails the equals check, so an inflated view of another layout, or a view
        // with no tag, throws here.
        if (!"layout/activity_choose_cities_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChooseCitiesBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): include
    flag mapping end*/
}
