/*
 * Captures a paged screen's ViewPager, page TextView and the ImageView del, and ties the embedded
 * title toolbar binding into this binding's refresh cycle. The constructor fills a five-slot array
 * from the inflated tree, assigns the final fields, tags the root and schedules a full rebind. The
 * toolbar is the one observed source of change. Its callbacks set a dirty bit, and executeBindings
 * resets the flags and flushes the toolbar's bindings.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.eltebex.xieyicustomer.R;

public class ActivityImageSearchBinding extends ViewDataBinding {

    /**
     * The root, the toolbar and three ID'd views give five slots, 0 to 4.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0,
                new String[]{"title_toolbar"},
                new int[]{1},
                new int[]{R.layout.title_toolbar});
        // tv_page is slot 3 and del is slot 4. A new view needs a fresh slot and a larger slot
        // count.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mPager, 2);
        sViewsWithIds.put(R.id.tv_page, 3);
        sViewsWithIds.put(R.id.del, 4);
    }

    // bit 0x1: included toolbar changed, bit 0x2: full rebind requested
    private long mDirtyFlags = -1L;

    // views
    public final ImageView del;
    public final TitleToolbarBinding include;
    public final ViewPager mPager;
    private final CoordinatorLayout mboundView0;
    public final TextView tvPage;

    public ActivityImageSearchBinding(DataBindingComponent bindingComponent, View root) {
        // One local field observer is reserved, and the toolbar at slot 0 uses it.
        super(bindingComponent, root, 1);
        // A layout that puts another view type at one of these IDs makes the casts below throw
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.del = (ImageView) bindings[4];
        this.include = (TitleToolbarBinding) bindings[1];
        this.mPager = (ViewPager) bindings[2];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvPage = (TextView) bindings[3];
        setRootTag(root);
        // This is the last step, because invalidateAll calls into include, which is set above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial -1, with all bits set, by the full-rebind bit only.
            mDirtyFlags = 0x2L;
        }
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
        // The toolbar is checked outside the lock, after this binding's own flags, and either
        // source being pending returns true.
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id, because the layout defines none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Any slot other than 0 returns false, so no rebind follows.
                return onChangeInclude((TitleToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeInclude(TitleToolbarBinding include, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets bit 0x1 and reports true so a rebind follows.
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
            // Copying and zeroing under the lock stops a late change from being erased by this
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The whole pass is flushing the toolbar's bindings.
        include.executePendingBindings();
    }

    public static ActivityImageSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates against root and builds this binding.
     */
    public static ActivityImageSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityImageSearchBinding>inflate(inflater, R.layout.activity_image_search, root, attachToRoot, bindingComponent);
    }
    public static ActivityImageSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityImageSearchBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_image_search, null, false), bindingComponent);
    }
    public static ActivityImageSearchBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityImageSearchBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects with RuntimeException any view whose tag isn't this layout's tag string, such as
        // one from a different layout or one with a null tag.
        if (!"layout/activity_image_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityImageSearchBinding(bindingComponent, view);
    }
}
