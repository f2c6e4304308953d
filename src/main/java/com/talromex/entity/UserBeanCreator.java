/*
 * Parcelable.Creator for CardBoxInfo.CardInfoBean.UserBean: it turns a Parcel back into an object
 * through the Parcel constructor and allocates typed arrays.
 */
package com.talromex.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class UserBeanCreator implements Parcelable.Creator<CardBoxInfo.CardInfoBean.UserBean> {

        @Override
        public CardBoxInfo.CardInfoBean.UserBean createFromParcel(Parcel source) {
            // All decoding happens in the constructor; this method only forwards the parcel.
            return new CardBoxInfo.CardInfoBean.UserBean( source);
        }

        @Override
        public CardBoxInfo.CardInfoBean.UserBean[] newArray(int size) {
            return new CardBoxInfo.CardInfoBean.UserBean [ size ];
        }
    }
