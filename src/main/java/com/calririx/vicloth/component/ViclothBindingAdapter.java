/*
 * Supplies static binding adapters that layouts reach through custom attributes. They load image
 * URLs into Fresco views, give those views a rounded placeholder hierarchy, toggle visibility from
 * a flag string, show prices with a smaller currency sign, and turn a numeric size code into a
 * label. The hierarchy builder and the rounding parameters are built once when the class loads,
 * from the application context, and every call shares them.
 */
package com.calririx.vicloth.component;

import android.databinding.BindingAdapter;
import android.graphics.Paint;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calririx.vicloth.application.GlobalContext;
import com.calririx.vicloth.support.utils.PxUtils;
import com.calririx.vicloth.ui.cache.ColorDrawableCache;

public class ViclothBindingAdapter {
    private static final String sColor = "#808080";
    /**
     * One mutable builder serves all views. setImgFg sets fade, placeholder and rounding on it
     * before every build, so each hierarchy gets the colour of its own call.
     */
    private static GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(GlobalContext.getInstance()
            .getResources());
    /**
     * 8 dp is converted to pixels once, with the screen density known at class load.
     */
    private static RoundingParams params = new RoundingParams().setCornersRadius(
            PxUtils.Dp2Px(GlobalContext.getInstance(), 8f));
    /**
     * The currency sign is the first character of the result, which is why the price adapters
     * resize only the span 0..1.
     */
    private static String sPriceFormat = "￥%1$s";

    @BindingAdapter("url")
    public static void setUrl (View view, String url) {
        // A null or empty URL leaves the view's current image in place.
        if (TextUtils.isEmpty(url)) return;
        ((SimpleDraweeView) view).setImageURI(url);
    }

    @BindingAdapter("renderImgUrl")
    public static void setRenderImgUrl (SimpleDraweeView view, String url) {
        if (TextUtils.isEmpty(url)) return;
        // Only the part before the first ';' is used, percent-decoded: "a%20b.jpg;c.jpg" loads "a
        // b.jpg". Without a ';' the whole string is decoded.
        view.setImageURI(Uri.decode(url.split(";")[0]));
    }

    @BindingAdapter("imgFg")
    public static void setImgFg (SimpleDraweeView view, String color) {
        // A missing colour falls back to the grey placeholder.
        if (color == null) {
            color = sColor;
        }
        GenericDraweeHierarchy hierarchy =
                builder.setFadeDuration(300).setPlaceholderImage(ColorDrawableCache.getDrawable(color)).setRoundingParams(
                        params).build();
        view.setHierarchy(hierarchy);
    }

    @BindingAdapter("display")
    public static void setDisplay (View view, String enable) {
        // Only "1", after trimming, shows the view. Any other value, or none, removes it from layout
        // with GONE.
        if (enable != null && enable.trim().equals("1")) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @BindingAdapter("price")
    public static void setPrice (View view, float price) {
        // String.valueOf(float) keeps a decimal point, so 100f shows as ￥100.0 and 99.5f shows as
        // ￥99.5.
        Spannable WordtoSpan = new SpannableString(String.format(sPriceFormat, String.valueOf(price)));
        WordtoSpan.setSpan(new RelativeSizeSpan(0.7f), 0, 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) view).setText(WordtoSpan);
        ((TextView) view).getPaint().setFlags (Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    @BindingAdapter("discount")
    public static void setDiscount (View view, float price) {
        Spannable WordtoSpan = new SpannableString(String.format(sPriceFormat, String.valueOf(price)));
        // Same text and sign size as setPrice, but the paint flags are left untouched.
        WordtoSpan.setSpan(new RelativeSizeSpan(0.7f), 0, 1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) view).setText(WordtoSpan);
    }

    @BindingAdapter("size")
    public static void setSize(View view, Integer size) {
        ((TextView) view).setText(size == null ? " " : analysisSize(size));
    }

    private static String analysisSize(int size)
    {
        String  sizeName=null;
        // -1 and 0 both give XS, and 5 and 6 both give XXL. Any code outside -1..6 gives a space;
        // for example, 3 gives L.
        switch (size) {
            case -1:
                sizeName = "XS";
                break;
            case 0:
                sizeName = "XS";
                break;
            case 1:
                sizeName = "S";
                break;
            case 2:
                sizeName = "M";
                break;
            case 3:
                sizeName = "L";
                break;
            case 4:
                sizeName = "XL";
                break;
            case 5:
                sizeName = "XXL";
                break;
            case 6:
                sizeName = "XXL";
                break;
            default:
                sizeName = " ";
        }
        return sizeName;
    }
}
