/*
 * Rebuilds CardBoxInfo.UserInfoBean objects from a Parcel by forwarding the parcel to the Parcel
 * constructor, and creates typed arrays.
 */
package com.talromex.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class UserInfoBeanCreator implements Parcelable.Creator<CardBoxInfo.UserInfoBean> {

        @Override
        public CardBoxInfo.UserInfoBean createFromParcel(Parcel source) {
            return new CardBoxInfo.UserInfoBean( source);
        }

        @Override
        public CardBoxInfo.UserInfoBean[] newArray(int size) {
            // Returns nulls that the caller fills.
            return new CardBoxInfo.UserInfoBean [ size ];
        }
    }
