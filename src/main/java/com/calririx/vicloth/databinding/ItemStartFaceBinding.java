/*
 * Binds one start-face list item to a StartFaceAPI value and an ItemOnClickHandler. Setters store
 * the value, set a bit in mDirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits under the lock. A data change loads the item's icon URL into the SimpleDraweeView
 * through ViclothBindingAdapter.setUrl and tags that image with the StartFaceAPI object. A handler
 * change attaches or removes the image's click listener. The static inflate and bind methods
 * create an instance from item_start_face, and bind refuses a root whose tag names a different
 * layout.
 */
package com.calririx.vicloth.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.calririx.vicloth.BR;
import com.calririx.vicloth.domain.StartFaceAPI;
import com.calririx.vicloth.ui.handler.ItemOnClickHandler;

public class ItemStartFaceBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final android.widget.LinearLayout mboundView0;
    /**
     * The image view. It receives the icon URL, the StartFaceAPI tag and the click listener. The
     * root layout gets none of these.
     */
    private final com.facebook.drawee.view.SimpleDraweeView mboundView1;
    // values
    private StartFaceAPI mData;
    private ItemOnClickHandler mHandler;
    // listeners
    private OnClickListenerImpl mHandlerDoItemClickAndroidViewViewOnClickListener;
    // bit 0: handler, bit 1: data, bit 2: full rebind
    private long mDirtyFlags = -1L;

    public ItemStartFaceBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills a 2-slot array: index 0 is the root LinearLayout and index 1 is the image, as the
        // casts expect.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Resets the flags to the full-rebind bit alone, so the first pass loads the icon and
        // installs the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both masks below, so a full rebind covers the listener and the image
                // content.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Unknown ids return false and store nothing. A data value of the wrong type fails the
            // cast.
            if (BR.handler == variableId) {
                setHandler((com.calririx.vicloth.ui.handler.ItemOnClickHandler) variable);
            }
            else if (BR.data == variableId) {
                setData((com.calririx.vicloth.domain.StartFaceAPI) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setHandler(ItemOnClickHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Sets bit 0, which selects only the listener blocks in the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    public ItemOnClickHandler getHandler() {
        return mHandler;
    }
    public void setData(StartFaceAPI Data) {
        this.mData = Data;
        synchronized(this) {
            // Sets bit 1, which selects only the icon and tag blocks in the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    public StartFaceAPI getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under one lock, so bits set by a setter during the pass survive
            // to the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataIcon = null;
        android.view.View.OnClickListener handlerDoItemClickAndroidViewViewOnClickListener = null;
        ItemOnClickHandler handler = mHandler;
        com.calririx.vicloth.domain.StartFaceAPI data = mData;

        // 0x5 is the handler bit or the full-rebind bit. For example, flags of 0x2 after setData
        // alone skip this block and the listener assignment.
        if ((dirtyFlags & 0x5L) != 0) {

                // A null handler leaves the listener null, and the last block then clears the
                // image's click listener.
                if (handler != null) {
                    // read handler::doItemClick
                    handlerDoItemClickAndroidViewViewOnClickListener = (((mHandlerDoItemClickAndroidViewViewOnClickListener == null) ? (mHandlerDoItemClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlerDoItemClickAndroidViewViewOnClickListener).setValue(handler));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // With null data the icon stays null, and that null is passed on to setUrl.
                if (data != null) {
                    // read data.icon
                    dataIcon = data.getIcon();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // Tags the image with the StartFaceAPI object so code given the clicked view can
                // reach the item.
                this.mboundView1.setTag(data);
            com.calririx.vicloth.component.ViclothBindingAdapter.setUrl(this.mboundView1, dataIcon);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView1.setOnClickListener(handlerDoItemClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ItemOnClickHandler value;
        /**
         * One listener per binding is reused, with its handler replaced each pass. A null handler
         * returns null, so no listener is set.
         */
        public OnClickListenerImpl setValue(ItemOnClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked image view, whose tag holds the StartFaceAPI object, to the
            // current handler.
            this.value.doItemClick(arg0); 
        }
    }

    public static ItemStartFaceBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemStartFaceBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_start_face, optionally attaches it to root, and creates
        // this binding.
        return DataBindingUtil.<ItemStartFaceBinding>inflate(inflater, com.calririx.vicloth.R.layout.item_start_face, root, attachToRoot, bindingComponent);
    }

    public static ItemStartFaceBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemStartFaceBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and routes through bind so the tag check applies.
        return bind(inflater.inflate(com.calririx.vicloth.R.layout.item_start_face, null, false), bindingComponent);
    }

    public static ItemStartFaceBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemStartFaceBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Equals on the literal tolerates a null tag. Any view not tagged for item_start_face
        // throws rather than being cast incorrectly.
        if (!"layout/item_start_face_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemStartFaceBinding(bindingComponent, view);
    }
}
