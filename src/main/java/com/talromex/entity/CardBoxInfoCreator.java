/*
 * Rebuilds CardBoxInfo objects from an Android Parcel by passing the parcel to CardBoxInfo's
 * Parcel constructor, and allocates typed CardBoxInfo arrays.
 */
package com.talromex.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class CardBoxInfoCreator implements Parcelable.Creator<CardBoxInfo> {

        @Override
        public CardBoxInfo createFromParcel(Parcel source) {
            return new CardBoxInfo( source);
        }

        @Override
        public CardBoxInfo[] newArray(int size) {
            // Every slot starts as null; the caller fills it.
            return new CardBoxInfo [ size ];
        }
    }
