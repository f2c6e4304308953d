/*
 * Rebuilds CardBoxInfo.CardInfoBean.GroupsBean objects from a Parcel through the class's Parcel
 * constructor, and makes typed arrays of them.
 */
package com.talromex.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class GroupsBeanCreator implements Parcelable.Creator<CardBoxInfo.CardInfoBean.GroupsBean> {

        @Override
        public CardBoxInfo.CardInfoBean.GroupsBean createFromParcel(Parcel source) {
            return new CardBoxInfo.CardInfoBean.GroupsBean( source);
        }

        @Override
        public CardBoxInfo.CardInfoBean.GroupsBean[] newArray(int size) {
            // Slots start null; a size of zero gives an empty array.
            return new CardBoxInfo.CardInfoBean.GroupsBean [ size ];
        }
    }
