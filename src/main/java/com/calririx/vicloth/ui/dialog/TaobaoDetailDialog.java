/*
 * Lists the shop entries for one cloth id in a vertical, divider-separated list and reports the
 * chosen entry's getTaokeId value to a callback. onCreate builds the view and a data-binding
 * adapter over cloths, then loads the details for mClothId. The response replaces the list
 * contents and refreshes the adapter. Each item is bound with the shared clickHandler, which takes
 * the tapped entry from the view's tag.
 */
package com.calririx.vicloth.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.calririx.vicloth.BR;
import com.calririx.vicloth.R;
import com.calririx.vicloth.adapter.BaseRecyclerViewAdapter;
import com.calririx.vicloth.component.NetWorkErrorManager;
import com.calririx.vicloth.component.RetrofitSingleton;
import com.calririx.vicloth.domain.TaoBaoClothDetailAPI;
import com.calririx.vicloth.ui.dialog.callback.ITaoBaoDetailCallback;
import com.calririx.vicloth.ui.handler.ItemOnClickHandler;
import com.calririx.vicloth.view.MySplitterDecoration;

import java.util.ArrayList;
import java.util.List;

public class TaobaoDetailDialog extends Dialog {

    private RecyclerView recycler;

    private BaseRecyclerViewAdapter mAdapter;

    private List<Object> cloths;

    /**
     * Expects the tapped view's tag to hold the clicked item's detail object; it passes that
     * item's getTaokeId value on only when a callback exists, and dismisses in either case.
     */
    private ItemOnClickHandler clickHandler = (v) -> {
        if (this.mCallback != null) {
            TaoBaoClothDetailAPI api = ((TaoBaoClothDetailAPI) v.getTag());
            this.mCallback.onSelect(api.getTaokeId());
        }
        this.dismiss();
    };


    private String mClothId;

    public TaobaoDetailDialog(@NonNull Context context) {
        super(context);
    }

    public TaobaoDetailDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    private ITaoBaoDetailCallback mCallback;

    /**
     * Only this constructor sets the cloth id and the callback; the other constructors leave both
     * null, so a tap in such a dialog just dismisses it.
     */
    public TaobaoDetailDialog(@NonNull Context context, String clothId, ITaoBaoDetailCallback callback) {
        super(context, R.style.vicltoh_common_dialog);
        mClothId = clothId;
        mCallback = callback;
    }

    protected TaobaoDetailDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.taobao_detail_dialog_layout, null);
        super.setContentView(mView);

        // The response handler mutates this list in place and then notifies the adapter built on
        // it.
        cloths = new ArrayList<>();

        recycler = (RecyclerView) mView.findViewById(R.id.recycler);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);

        mAdapter = new BaseRecyclerViewAdapter(getContext(), cloths, R.layout.item_taoke_detail) {
            // data binding variable id of the item
            @Override
            public int getDataVariable(Object o, int i) {
                return BR.data;
            }

            // data binding variable id of the click handler
            @Override
            public int getHandlerBR() {
                return BR.handler;
            }

            // Returned as the handler variable for every item, so all rows share the same
            // clickHandler.
            @Override
            public Object getHandler() {
                return clickHandler;
            }
        };

        recycler.setAdapter(mAdapter);

        recycler.addItemDecoration(new MySplitterDecoration(getContext(), LinearLayoutManager.VERTICAL));

        // The load starts only after the adapter is attached, so the response's
        // notifyDataSetChanged refreshes a list that is already shown; clear then addAll replaces
        // any earlier rows.
        RetrofitSingleton.getJsonInstance()
                .loadTaoBaoClothDetail(mClothId)
                .subscribe(clothAPIs -> {
                    cloths.clear();
                    cloths.addAll(clothAPIs);
                    mAdapter.notifyDataSetChanged();
                }, throwable -> NetWorkErrorManager.managerError(throwable, getContext()));

    }


}
