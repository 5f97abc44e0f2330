/*
 * Checks that a cloth parsed from JSON by Gson keeps its fields after being written to an Android
 * Parcel and read back. Robolectric provides a working Parcel on the JVM.
 */
package com.calririx.vicloth.domain;

import android.os.Parcel;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ClothAPITest {

    @Test
    public void clothSurvivesAParcel() {
        // The JSON gives price and discount as numbers and every other field as a string. url is
        // set but is not checked after the round trip.
        ClothAPI cloth = new Gson().fromJson("{\"clothId\":\"20001\",\"name\":\"衬衫\",\"brandName\":\"青禾\","
                + "\"gender\":\"female\",\"enable\":\"1\",\"price\":399.0,\"discount\":269.5,\"url\":\"u\",\"link\":\"l\"}",
                ClothAPI.class);
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(cloth, 0);
        // Writing leaves the position at the end of the data, so it is rewound to zero before
        // reading.
        parcel.setDataPosition(0);
        ClothAPI copy = parcel.readParcelable(ClothAPI.class.getClassLoader());

        assertEquals("20001", copy.getClothId());
        assertEquals("衬衫", copy.getName());
        assertEquals("青禾", copy.getBrandName());
        assertEquals("female", copy.getGender());
        assertEquals("1", copy.getEnable());
        assertEquals("l", copy.getLink());
        // Floats are compared with zero tolerance; 399.0 and 269.5 are exact in float, so no
        // rounding can creep in.
        assertEquals(399f, copy.getPrice(), 0f);
        assertEquals(269.5f, copy.getDiscount(), 0f);
    }
}
