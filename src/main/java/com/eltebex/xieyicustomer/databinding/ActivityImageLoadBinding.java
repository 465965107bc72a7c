/*
 * Gives typed access to a paged screen's ViewPager, page TextView and ProgressBar, next to the
 * embedded title toolbar binding whose updates it relays. Construction maps five slots from the
 * inflated tree, stores them, tags the root with this binding and marks everything dirty. Toolbar
 * change callbacks set a bit in mDirtyFlags. executeBindings then clears the flags and flushes the
 * toolbar, which is its only binding work.
 */
package com.eltebex.xieyicustomer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eltebex.xieyicustomer.R;

public class ActivityImageLoadBinding extends ViewDataBinding {

    /**
     * Five slots are used: root 0, toolbar 1, pager 2, progress bar 3 and page text 4.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0,
                new String[]{"title_toolbar"},
                new int[]{1},
                new int[]{R.layout.title_toolbar});
        // wait is at slot 3 and tv_page at slot 4, an order that differs from the field order, and
        // the constructor's casts follow these slot numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mPager, 2);
        sViewsWithIds.put(R.id.wait, 3);
        sViewsWithIds.put(R.id.tv_page, 4);
    }

    // bit 0x1: included toolbar changed, bit 0x2: full rebind requested
    private long mDirtyFlags = -1L;

    // views
    public final TitleToolbarBinding include;
    public final ViewPager mPager;
    private final CoordinatorLayout mboundView0;
    public final TextView tvPage;
    public final ProgressBar wait;

    public ActivityImageLoadBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 of the one observed local field is the toolbar binding.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.include = (TitleToolbarBinding) bindings[1];
        this.mPager = (ViewPager) bindings[2];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Removes the layout tag from the root view after mapping.
        this.mboundView0.setTag(null);
        this.tvPage = (TextView) bindings[4];
        this.wait = (ProgressBar) bindings[3];
        setRootTag(root);
        // Leaves mDirtyFlags at 0x2 with a rebind scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidating the include as well means the next pass refreshes the toolbar too.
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
        // The toolbar's own pending state counts as pending for this binding.
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, since the layout has no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // localFieldId 0 is the only registered slot, the toolbar.
                return onChangeInclude((TitleToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeInclude(TitleToolbarBinding include, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets bit 0x1 and returns true to request a rebind, and other ids are
            // ignored.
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
        synchronized (this) {
            // Zeroing inside the lock keeps a change that arrives mid-pass set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Flushes the toolbar at once, and no view of this layout is touched.
        include.executePendingBindings();
    }

    public static ActivityImageLoadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityImageLoadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityImageLoadBinding>inflate(inflater, R.layout.activity_image_load, root, attachToRoot, bindingComponent);
    }
    public static ActivityImageLoadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityImageLoadBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and then validates the tag through bind.
        return bind(inflater.inflate(R.layout.activity_image_load, null, false), bindingComponent);
    }
    public static ActivityImageLoadBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityImageLoadBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root whose tag isn't this layout's tag string, null included, throws RuntimeException.
        if (!"layout/activity_image_load_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityImageLoadBinding(bindingComponent, view);
    }
}
