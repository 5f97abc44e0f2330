/*
 * Checks layouts and their data bindings. The first test inflates each file under
 * src/main/res/layout and, for those with a binding, checks the binding's class name and that
 * every public instance field holds a view. The other tests bind item_shop_cloth and
 * item_size_view and check the texts, strike-through and visibility they show.
 */
package com.calririx.vicloth.databinding;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calririx.vicloth.BR;
import com.calririx.vicloth.R;
import com.calririx.vicloth.domain.ClothAPI;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    /**
     * Gives the inflaters a context; the parent only lends layout params, as nothing is attached
     * to it.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FrameLayout parent = new FrameLayout(activity);

    @Test
    public void everyLayoutInflatesAndEveryBindingGetsItsViews() throws Exception {
        int bound = 0;
        // Relative to the test's working directory; each name without .xml must be an R.layout
        // field, or getField throws.
        for (String file : new File("src/main/res/layout").list()) {
            Field layout = R.layout.class.getField(file.replace(".xml", ""));
            int id = layout.getInt(null);
            View plain = LayoutInflater.from(activity).inflate(id, parent, false);
            Object tag = plain.getTag();
            // Only a binding layout's root carries a tag starting with layout/; the rest have no
            // binding and are skipped.
            if (!(tag instanceof String) || !((String) tag).startsWith("layout/")) {
                continue;
            }
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), id, parent, false);
            assertNotNull(layout.getName(), binding);
            String expected = binding.getClass().getSimpleName().toLowerCase();
            // Example: item_shop_cloth gives itemshopclothbinding, the same as
            // ItemShopClothBinding in lower case.
            assertEquals(expected, layout.getName().replace("_", "") + "binding");
            for (Field field : binding.getClass().getFields()) {
                // Fields whose names start with two underscores are left out; each other instance
                // field must have found its view.
                if (!Modifier.isStatic(field.getModifiers()) && !field.getName().startsWith("__")) {
                    assertNotNull(layout.getName() + "." + field.getName(), field.get(binding));
                }
            }
            bound++;
        }
        // Fails if the folder yields too few bindings, which would otherwise pass without checking
        // anything.
        assertTrue(bound >= 51);
    }

    @Test
    public void shopClothShowsNameAndFormattedPrices() {
        ClothAPI cloth = new Gson().fromJson("{\"name\":\"衬衫\",\"brandName\":\"青禾\",\"enable\":\"1\","
                + "\"price\":399.0,\"discount\":269.5,\"url\":\"http://127.0.0.1/c.png\"}", ClothAPI.class);
        ItemShopClothBinding binding = ItemShopClothBinding.inflate(LayoutInflater.from(activity), parent, false);
        // executePendingBindings applies the values now rather than on the next frame.
        binding.setVariable(BR.data, cloth);
        binding.executePendingBindings();

        List<TextView> texts = new ArrayList<>();
        collect(binding.getRoot(), texts);
        List<String> shown = new ArrayList<>();
        for (TextView text : texts) {
            shown.add(text.getText().toString());
        }
        assertEquals("衬衫", binding.categoryImageExplain.getText().toString());
        assertTrue(shown.toString(), shown.contains("青禾"));
        assertTrue(shown.toString(), shown.contains("￥269.5"));
        // indexOf gives -1 if the price text is missing, and get then throws.
        TextView price = texts.get(shown.indexOf("￥399.0"));
        assertTrue((price.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
    }

    @Test
    public void unsetValuesHideTheMarkAndShowNoSize() {
        ItemShopClothBinding cloth = ItemShopClothBinding.inflate(LayoutInflater.from(activity), parent, false);
        cloth.setVariable(BR.data, new Gson().fromJson("{\"name\":\"衬衫\"}", ClothAPI.class));
        cloth.executePendingBindings();
        // The second child of the root's first child.
        View mark = ((ViewGroup) ((ViewGroup) cloth.getRoot()).getChildAt(0)).getChildAt(1); // the enabled star
        assertEquals(View.GONE, mark.getVisibility());

        ItemSizeViewBinding size = ItemSizeViewBinding.inflate(LayoutInflater.from(activity), parent, false);
        size.setVariable(BR.data, null);
        size.executePendingBindings();
        // With null data the size shows a single space.
        assertEquals(" ", ((TextView) ((ViewGroup) size.getRoot()).getChildAt(0)).getText().toString());
    }

    /**
     * Depth first, in layout order; a TextView's own children, if any, are not searched.
     */
    private static void collect(View view, List<TextView> out) {
        if (view instanceof TextView) {
            out.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
