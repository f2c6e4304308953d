/*
 * Creator for CardBoxInfo.UserInfoBean.FieldsBean, kept apart from FieldsBeanXCreator, which
 * builds a different nested type; it parcels instances back and allocates arrays.
 */
package com.talromex.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class UserInfoFieldsBeanCreator implements Parcelable.Creator<CardBoxInfo.UserInfoBean.FieldsBean> {

        @Override
        public CardBoxInfo.UserInfoBean.FieldsBean createFromParcel(Parcel source) {
            // Read order inside the constructor must match the write order.
            return new CardBoxInfo.UserInfoBean.FieldsBean( source);
        }

        @Override
        public CardBoxInfo.UserInfoBean.FieldsBean[] newArray(int size) {
            return new CardBoxInfo.UserInfoBean.FieldsBean [ size ];
        }
    }
