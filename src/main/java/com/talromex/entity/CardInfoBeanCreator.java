/*
 * Restores CardBoxInfo.CardInfoBean instances from a Parcel through that nested class's Parcel
 * constructor, and creates typed arrays for the Parcelable framework.
 */
package com.talromex.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class CardInfoBeanCreator implements Parcelable.Creator<CardBoxInfo.CardInfoBean> {

        @Override
        public CardBoxInfo.CardInfoBean createFromParcel(Parcel source) {
            return new CardBoxInfo.CardInfoBean( source);
        }

        @Override
        public CardBoxInfo.CardInfoBean[] newArray(int size) {
            // Returns an array of nulls of the requested size.
            return new CardBoxInfo.CardInfoBean [ size ];
        }
    }
