/*
 * Gives typed access to the views of activity_qrcode for code that drives them directly: the QR
 * reader, its container, the scan line and the info text. The layout binds no variables, so
 * setVariable and onFieldChange return false for any input, and executeBindings only clears the
 * dirty bits. The static inflate and bind methods build the binding either from a fresh inflation
 * or from a view already tagged for this layout.
 */
package com.calririx.vicloth.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calririx.vicloth.R;
import com.calririx.vicloth.zxing.QRCodeReaderView;

/**
 * Binding for activity_qrcode. It has no variables; it exposes the reader, the scan line, the reader's
 * container and the text shown for a code that is not a garment.
 */
public class ActivityQrcodeBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.reader_root, 1);
        sViewsWithIds.put(R.id.reader_view, 2);
        sViewsWithIds.put(R.id.scan_line, 3);
        // Each id maps to a fixed slot. Slot 0 is the root, so mapBindings is asked for 5 slots,
        // and the constructor's casts depend on these exact positions.
        sViewsWithIds.put(R.id.code_info, 4);
    }
    // views
    @NonNull
    public final TextView codeInfo;
    @NonNull
    public final FrameLayout readerRoot;
    @NonNull
    public final QRCodeReaderView readerView;
    @NonNull
    public final View scanLine;
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Dirty bits: 0x1 full rebind.
     */
    private long mDirtyFlags = -1;

    public ActivityQrcodeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable fields, so nothing here can trigger onFieldChange.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.readerRoot = (FrameLayout) bindings[1];
        this.readerView = (QRCodeReaderView) bindings[2];
        this.scanLine = (View) bindings[3];
        this.codeInfo = (TextView) bindings[4];
        setRootTag(root);
        // There is nothing to fill in, but one empty pass still runs, after which
        // hasPendingBindings reports false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first pass clears 0x1, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id is reported as not applied.
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the bits is the pass's only effect; there are no view values to update.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }

    @NonNull
    public static ActivityQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityQrcodeBinding>inflate(inflater, R.layout.activity_qrcode, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the caller must attach the returned root view itself.
        return bind(inflater.inflate(R.layout.activity_qrcode, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityQrcodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityQrcodeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not tagged layout/activity_qrcode_0, including one with no tag, before
        // the constructor's casts could fail on the wrong views.
        if (!"layout/activity_qrcode_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityQrcodeBinding(bindingComponent, view);
    }
}
