/*
 * Binds one cloth item layout, where a root LinearLayout holds a SimpleDraweeView whose image URL
 * comes from the data string and whose clicks go to the handler's doItemClick. The setters store a
 * value, set its bit in mDirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits in one step, then updates only the views whose inputs changed. The bits are 0x1 for
 * handler, 0x2 for data and 0x4 for a full refresh. The static inflate and bind methods build an
 * instance only for a root view carrying this layout's tag.
 */
package com.calririx.vicloth.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.calririx.vicloth.BR;
import com.calririx.vicloth.R;

public class RenderClothItemBinding extends android.databinding.ViewDataBinding  {

    /**
     * Null here means this layout has no included layouts and no views found only by id, so every
     * bound view is found through its binding tag.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final com.facebook.drawee.view.SimpleDraweeView mboundView1;
    // variables
    private com.calririx.vicloth.ui.handler.ItemOnClickHandler mHandler;
    private java.lang.String mData;
    // OnClickListener
    private OnClickListenerImpl mHandlerDoItemClickAndroidViewViewOnClickListener;

    public RenderClothItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Collects the two tagged views into an array indexed by binding tag: slot 0 is the root
        // and slot 1 is the image view.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag once the view is found, leaving the view's tag empty.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings pass applies both the URL and the
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is covered by both masks used in executeBindings (0x5 for the listener and
                // 0x6 for the URL), so this single bit forces both updates.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value of the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for variable ids this layout does not declare, so the caller can tell that
        // the value was not taken.
        boolean variableSet = true;
        if (BR.handler == variableId) {
            setHandler((com.calririx.vicloth.ui.handler.ItemOnClickHandler) variable);
        }
        else if (BR.data == variableId) {
            setData((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(com.calririx.vicloth.ui.handler.ItemOnClickHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // flags, so a change made during a pass is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    public com.calririx.vicloth.ui.handler.ItemOnClickHandler getHandler() {
        return mHandler;
    }
    public void setData(java.lang.String Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    public java.lang.String getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags inside one lock; a setter that runs after this sets a new
        // bit and gets a further pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calririx.vicloth.ui.handler.ItemOnClickHandler handler = mHandler;
        java.lang.String data = mData;
        android.view.View.OnClickListener handlerDoItemClickAndroidViewViewOnClickListener = null;

        // 0x5 is the handler bit or the full-refresh bit. With a null handler the listener stays
        // null, and the view's click listener is then cleared below.
        if ((dirtyFlags & 0x5L) != 0
                && (handler) != null) {
            // read handler::doItemClick
            OnClickListenerImpl listenerImpl = mHandlerDoItemClickAndroidViewViewOnClickListener;
            // One listener object is kept for the life of the binding; later passes only swap the
            // handler it calls.
            if (mHandlerDoItemClickAndroidViewViewOnClickListener == null) {
                mHandlerDoItemClickAndroidViewViewOnClickListener = listenerImpl = new OnClickListenerImpl();
            }
            handlerDoItemClickAndroidViewViewOnClickListener = listenerImpl.setValue(handler);
        }
        // 0x6 is the data bit or the full-refresh bit. For example, setData sets 0x2: 0x2 & 0x6 is
        // nonzero, so the URL is reloaded, while 0x2 & 0x5 is zero, so the listener is left alone.
        if ((dirtyFlags & 0x6L) != 0) {
            com.calririx.vicloth.component.ViclothBindingAdapter.setUrl(this.mboundView1, data);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView1.setOnClickListener(handlerDoItemClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.calririx.vicloth.ui.handler.ItemOnClickHandler value;
        /**
         * Returns itself only for a non-null handler, so a null handler gives a null listener to
         * the view.
         */
        public OnClickListenerImpl setValue(com.calririx.vicloth.ui.handler.ItemOnClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.doItemClick(arg0); 
        }
    }
    public static RenderClothItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static RenderClothItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RenderClothItemBinding>inflate(inflater, R.layout.render_cloth_item, root, attachToRoot, bindingComponent);
    }
    public static RenderClothItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static RenderClothItemBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then runs the same tag check and construction as
        // bind.
        return bind(inflater.inflate(R.layout.render_cloth_item, null, false), bindingComponent);
    }
    public static RenderClothItemBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static RenderClothItemBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag; any other view, including one with no
        // tag, causes a RuntimeException naming the tag it found.
        if (!"layout/render_cloth_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RenderClothItemBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
