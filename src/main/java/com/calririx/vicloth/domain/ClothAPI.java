/*
 * Carries one shop cloth's ids, names, links, gender, try-on flag, price and discount, and turns
 * them into an Android Parcel and back so the object can be passed between components. The Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them, and CREATOR calls
 * that constructor to rebuild single objects and arrays.
 */
package com.calririx.vicloth.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A shop cloth; enable "1" means it can be tried on. Parcelable: it travels as the "cloth" extra.
 */
public class ClothAPI implements Parcelable {

    private String clothId;
    private String brandId;
    private String brandName;
    private String name;
    private String url;
    private String link;
    private String gender;
    private String enable;
    private float price;
    private float discount;

    /**
     * Leaves every string null and both prices 0.
     */
    public ClothAPI() {
    }

    /**
     * Reads eight strings, then price, then discount, in the same order writeToParcel writes them.
     * Reordering only one side shifts every later field.
     */
    protected ClothAPI(Parcel in) {
        clothId = in.readString();
        brandId = in.readString();
        brandName = in.readString();
        name = in.readString();
        url = in.readString();
        link = in.readString();
        gender = in.readString();
        enable = in.readString();
        price = in.readFloat();
        discount = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor: clothId through enable as strings,
        // then the two floats.
        dest.writeString(clothId);
        dest.writeString(brandId);
        dest.writeString(brandName);
        dest.writeString(name);
        dest.writeString(url);
        dest.writeString(link);
        dest.writeString(gender);
        dest.writeString(enable);
        dest.writeFloat(price);
        dest.writeFloat(discount);
    }

    @Override
    public int describeContents() {
        // 0 because no field is a file descriptor.
        return 0;
    }

    /**
     * Parcel looks up this static field by the name CREATOR to rebuild ClothAPI objects.
     */
    public static final Creator<ClothAPI> CREATOR = new Creator<ClothAPI>() {
        @Override
        public ClothAPI createFromParcel(Parcel in) {
            return new ClothAPI(in);
        }

        @Override
        public ClothAPI[] newArray(int size) {
            return new ClothAPI[size];
        }
    };

    public String getClothId() {
        return clothId;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getLink() {
        return link;
    }

    public String getGender() {
        return gender;
    }

    public String getEnable() {
        return enable;
    }

    public float getPrice() {
        return price;
    }

    public float getDiscount() {
        return discount;
    }
}
