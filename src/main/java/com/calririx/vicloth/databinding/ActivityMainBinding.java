/*
 * Ties the main screen's search field, nine action buttons and an included search-results layout
 * to a Main model and a MainAtHandler. Setters OR dirty bits and request a rebind. executeBindings
 * takes the bits under the lock and writes the search text, the click listeners and the included
 * binding's model as their masks dictate, then runs the included binding in the same pass. Only
 * the model's searchKey field is observed, in slot 0; the model and the handler change only
 * through their setters. The included binding's invalidation and pending state are folded into
 * this binding's own.
 */
package com.calririx.vicloth.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged;
import android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged;
import android.databinding.adapters.TextViewBindingAdapter.OnTextChanged;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.calririx.vicloth.BR;
import com.calririx.vicloth.R;
import com.calririx.vicloth.ui.handler.MainAtHandler;
import com.calririx.vicloth.ui.model.Main;
import com.calririx.vicloth.view.indicator.CircleIndicator;
import com.calririx.vicloth.view.scale.MultiTouchViewPager;

/**
 * Binding for activity_main. The search EditText is two-way bound to model.searchKey, the included
 * vicloth_srearch_layout gets the model (its show flag toggles the results), and nine buttons call the
 * MainAtHandler. Dirty bits: 0x1 model.searchKey, 0x2 handler, 0x4 model, 0x8 full rebind.
 */
public class ActivityMainBinding extends ViewDataBinding {
    /**
     * Both tables are filled once in the static block before any instance exists, because
     * mapBindings in the constructor reads them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include is a direct child of the root (index 0) and lands in slot 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // The three arrays run in parallel: for each include under view 0 they give the layout
        // name, the target slot and the layout resource. The table's size, 15, matches the
        // constructor's slot count.
        sIncludes.setIncludes(0,
            new String[] {"vicloth_srearch_layout"},
            new int[] {11},
            new int[] {R.layout.vicloth_srearch_layout});
        // Views that have an id but no binding expression. Mapping them to slots 12 to 14 lets the
        // constructor expose them as public fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.root, 12);
        sViewsWithIds.put(R.id.view_pager, 13);
        sViewsWithIds.put(R.id.indicator, 14);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final Button mboundView1;
    @NonNull
    private final Button mboundView3;
    @NonNull
    private final Button mboundView4;
    @NonNull
    private final Button mboundView5;
    @NonNull
    private final Button mboundView6;
    @NonNull
    private final Button mboundView7;
    @NonNull
    private final Button mboundView8;
    @NonNull
    private final Button mboundView9;
    @NonNull
    private final Button mboundView10;
    @NonNull
    public final EditText search;
    /**
     * Child binding for the included layout. invalidateAll, hasPendingBindings and executeBindings
     * keep it in step with this binding.
     */
    @NonNull
    public final ViclothSrearchLayoutBinding searchLayout;
    /**
     * Exposed by id only. No expression sets anything on root, viewPager or indicator, so callers
     * configure these three views directly.
     */
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final MultiTouchViewPager viewPager;
    @NonNull
    public final CircleIndicator indicator;
    // variables
    @Nullable
    private MainAtHandler mHandler;
    @Nullable
    private Main mModel;
    // listeners
    private OnClickListenerImpl mHandlerPumpkinAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mHandlerScanAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mHandlerClothAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mHandlerPrinterAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mHandlerLinkAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mHandlerCollectAndroidViewViewOnClickListener;
    private OnClickListenerImpl6 mHandlerHairAndroidViewViewOnClickListener;
    private OnClickListenerImpl7 mHandlerShareAndroidViewViewOnClickListener;
    private OnClickListenerImpl8 mHandlerMagicAndroidViewViewOnClickListener;
    // Copies typed text back into model.searchKey; dropped if the model or its field is null.
    private InverseBindingListener searchandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String searchandroidTextAttrGet = TextViewBindingAdapter.getTextString(search);
            Main model = mModel;
            if (model != null && model.searchKey != null) {
                model.searchKey.set(searchandroidTextAttrGet);
            }
        }
    };

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x8.
     */
    private long mDirtyFlags = -1;

    public ActivityMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // slot 0: model.searchKey
        super(bindingComponent, root, 1);
        // Fifteen slots: 0 is the root, 1 to 10 are the search field and the buttons, 11 is the
        // include, and 12 to 14 are the id-only views.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (Button) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (Button) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (Button) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (Button) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (Button) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (Button) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (Button) bindings[10];
        this.mboundView10.setTag(null);
        this.search = (EditText) bindings[2];
        this.search.setTag(null);
        this.searchLayout = (ViclothSrearchLayoutBinding) bindings[11];
        // Registers the child with this binding, so the child's own rebind requests are routed
        // through this binding.
        setContainedBinding(this.searchLayout);
        this.root = (LinearLayout) bindings[12];
        this.viewPager = (MultiTouchViewPager) bindings[13];
        this.indicator = (CircleIndicator) bindings[14];
        // Here root is the View parameter, which shadows the field assigned above. The binding is
        // therefore recorded on the inflated root view, not on the LinearLayout.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask tested in executeBindings, so this single bit forces
                // the whole pass.
                mDirtyFlags = 0x8L;
        }
        // The child is invalidated too, so its views are rewritten in the same pass even if its
        // model does not change.
        searchLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, because this binding runs
        // that work from executeBindings.
        if (searchLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch(variableId) {
            case BR.handler :
                setHandler((MainAtHandler) variable);
                return true;
            case BR.model :
                setModel((Main) variable);
                return true;
        }
        return false;
    }

    public void setHandler(@Nullable MainAtHandler Handler) {
        // The handler is not registered for callbacks. Only this setter refreshes the nine
        // listeners, through bit 0x2.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Nullable
    public MainAtHandler getHandler() {
        return mHandler;
    }
    public void setModel(@Nullable Main Model) {
        // Unlike its searchKey field, the model itself is not registered in any slot. A
        // whole-object change notification from Main therefore starts no pass; only setModel or a
        // change of searchKey does.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Nullable
    public Main getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field. Returning true makes the base class schedule a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelSearchKey((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelSearchKey(ObservableField<String> ModelSearchKey, int fieldId) {
        // Only BR._all, the id ObservableField.set sends, marks the key dirty. Any other id
        // returns false.
        switch (fieldId) {
            case BR._all: {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the bits in one locked step. Changes made during the pass set new
            // bits and lead to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainAtHandler handler = mHandler;
        Main model = mModel;
        ObservableField<String> modelSearchKey = null;
        String modelSearchKeyGet = null;
        android.view.View.OnClickListener handlerPumpkinAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlerScanAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlerClothAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlerPrinterAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlerLinkAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlerCollectAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlerHairAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlerShareAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlerMagicAndroidViewViewOnClickListener = null;

        // 0xd covers full rebind, model and searchKey. Example: typing sets searchKey and so bit
        // 0x1. The pass re-reads the same field, keeps slot 0 on it and writes the text back,
        // while 0xa and 0xc miss, so the buttons and the include are left alone.
        if ((dirtyFlags & 0xdL) != 0) {
                if (model != null) {
                    // read model.searchKey
                    modelSearchKey = model.searchKey;
                }
                // A null model registers null, which drops the watch on the previous model's
                // field.
                updateRegistration(0, modelSearchKey);
                if (modelSearchKey != null) {
                    modelSearchKeyGet = modelSearchKey.get();
                }
        }
        // 0xa covers full rebind and handler. Each listener object is made once and retargeted on
        // later passes. A null handler leaves all nine locals null.
        if ((dirtyFlags & 0xaL) != 0) {
                if (handler != null) {
                    handlerPumpkinAndroidViewViewOnClickListener = (((mHandlerPumpkinAndroidViewViewOnClickListener == null) ? (mHandlerPumpkinAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlerPumpkinAndroidViewViewOnClickListener).setValue(handler));
                    handlerScanAndroidViewViewOnClickListener = (((mHandlerScanAndroidViewViewOnClickListener == null) ? (mHandlerScanAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mHandlerScanAndroidViewViewOnClickListener).setValue(handler));
                    handlerClothAndroidViewViewOnClickListener = (((mHandlerClothAndroidViewViewOnClickListener == null) ? (mHandlerClothAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mHandlerClothAndroidViewViewOnClickListener).setValue(handler));
                    handlerPrinterAndroidViewViewOnClickListener = (((mHandlerPrinterAndroidViewViewOnClickListener == null) ? (mHandlerPrinterAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mHandlerPrinterAndroidViewViewOnClickListener).setValue(handler));
                    handlerLinkAndroidViewViewOnClickListener = (((mHandlerLinkAndroidViewViewOnClickListener == null) ? (mHandlerLinkAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mHandlerLinkAndroidViewViewOnClickListener).setValue(handler));
                    handlerCollectAndroidViewViewOnClickListener = (((mHandlerCollectAndroidViewViewOnClickListener == null) ? (mHandlerCollectAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mHandlerCollectAndroidViewViewOnClickListener).setValue(handler));
                    handlerHairAndroidViewViewOnClickListener = (((mHandlerHairAndroidViewViewOnClickListener == null) ? (mHandlerHairAndroidViewViewOnClickListener = new OnClickListenerImpl6()) : mHandlerHairAndroidViewViewOnClickListener).setValue(handler));
                    handlerShareAndroidViewViewOnClickListener = (((mHandlerShareAndroidViewViewOnClickListener == null) ? (mHandlerShareAndroidViewViewOnClickListener = new OnClickListenerImpl7()) : mHandlerShareAndroidViewViewOnClickListener).setValue(handler));
                    handlerMagicAndroidViewViewOnClickListener = (((mHandlerMagicAndroidViewViewOnClickListener == null) ? (mHandlerMagicAndroidViewViewOnClickListener = new OnClickListenerImpl8()) : mHandlerMagicAndroidViewViewOnClickListener).setValue(handler));
                }
        }
        // Uses the same mask as the block above. A null handler therefore clears every button's
        // listener instead of leaving the old handler attached.
        if ((dirtyFlags & 0xaL) != 0) {
            this.mboundView1.setOnClickListener(handlerPumpkinAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(handlerScanAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(handlerClothAndroidViewViewOnClickListener);
            this.mboundView5.setOnClickListener(handlerPrinterAndroidViewViewOnClickListener);
            this.mboundView6.setOnClickListener(handlerLinkAndroidViewViewOnClickListener);
            this.mboundView7.setOnClickListener(handlerCollectAndroidViewViewOnClickListener);
            this.mboundView8.setOnClickListener(handlerHairAndroidViewViewOnClickListener);
            this.mboundView9.setOnClickListener(handlerShareAndroidViewViewOnClickListener);
            this.mboundView10.setOnClickListener(handlerMagicAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The adapter skips the write when the text is unchanged, so text that just came from
            // typing is not set again.
            TextViewBindingAdapter.setText(this.search, modelSearchKeyGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The watcher depends on no variable and is installed only on a full rebind. It reads
            // mModel when it fires, so it follows later setModel calls.
            TextViewBindingAdapter.setTextWatcher(this.search, (BeforeTextChanged)null, (OnTextChanged)null, (AfterTextChanged)null, searchandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Main extends Show, so model.show drives the search results' visibility.
            this.searchLayout.setModel(model);
        }
        // Comes after setModel above, so the child binds the new model within this same pass
        // rather than in a later one.
        executeBindingsOn(searchLayout);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private MainAtHandler value;
        /**
         * Returns null for a null handler, so executeBindings installs no listener at all.
         */
        public OnClickListenerImpl setValue(MainAtHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.pumpkin(arg0);
        }
    }
    /**
     * Same forwarding stub, calling scan; installed on mboundView3.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private MainAtHandler value;
        public OnClickListenerImpl1 setValue(MainAtHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.scan(arg0);
        }
    }
    /**
     * Same forwarding stub, calling cloth; installed on mboundView4.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private MainAtHandler value;
        public OnClickListenerImpl2 setValue(MainAtHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.cloth(arg0);
        }
    }
    /**
     * Same forwarding stub, calling printer; installed on mboundView5.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private MainAtHandler value;
        public OnClickListenerImpl3 setValue(MainAtHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.printer(arg0);
        }
    }
    /**
     * Same forwarding stub, calling link; installed on mboundView6.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private MainAtHandler value;
        public OnClickListenerImpl4 setValue(MainAtHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.link(arg0);
        }
    }
    /**
     * Same forwarding stub, calling collect; installed on mboundView7.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private MainAtHandler value;
        public OnClickListenerImpl5 setValue(MainAtHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.collect(arg0);
        }
    }
    /**
     * Same forwarding stub, calling hair; installed on mboundView8.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private MainAtHandler value;
        public OnClickListenerImpl6 setValue(MainAtHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.hair(arg0);
        }
    }
    /**
     * Same forwarding stub, calling share; installed on mboundView9.
     */
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        private MainAtHandler value;
        public OnClickListenerImpl7 setValue(MainAtHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.share(arg0);
        }
    }
    /**
     * Same forwarding stub, calling magic; installed on mboundView10.
     */
    public static class OnClickListenerImpl8 implements android.view.View.OnClickListener{
        private MainAtHandler value;
        public OnClickListenerImpl8 setValue(MainAtHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.magic(arg0);
        }
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil, so inflating with a parent and an attach flag still yields
        // this binding for activity_main.
        return DataBindingUtil.<ActivityMainBinding>inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then validates and binds the detached root.
        return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this layout's tag throws, for example a view inflated from
        // activity_login.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
}
