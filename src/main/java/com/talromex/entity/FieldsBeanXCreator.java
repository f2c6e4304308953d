/*
 * Parcelable.Creator for the deeply nested FieldsBeanX type: it rebuilds instances from a Parcel
 * and allocates typed arrays of them.
 */
package com.talromex.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class FieldsBeanXCreator implements Parcelable.Creator<CardBoxInfo.CardInfoBean.GroupsBean.FieldsBeanX> {

        @Override
        public CardBoxInfo.CardInfoBean.GroupsBean.FieldsBeanX createFromParcel(Parcel source) {
            // Parcel values are read by position, so the constructor's read order must match the
            // order the fields were written.
            return new CardBoxInfo.CardInfoBean.GroupsBean.FieldsBeanX( source);
        }

        @Override
        public CardBoxInfo.CardInfoBean.GroupsBean.FieldsBeanX[] newArray(int size) {
            return new CardBoxInfo.CardInfoBean.GroupsBean.FieldsBeanX [ size ];
        }
    }
