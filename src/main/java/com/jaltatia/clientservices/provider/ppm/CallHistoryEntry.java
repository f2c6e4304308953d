package com.jaltatia.clientservices.provider.ppm;

import java.util.Date;

import org.ksoap2.serialization.SoapObject;

/**
 * Call history entries represent an event related to a user's call history such as a missed call or an outgoing message.
 *
 */
public class CallHistoryEntry
{
      private String mDialogID;
      private String mRemoteAddress;
      private String mLocalAddress;
      private String mName;
      private CallHistoryType mType;
      private boolean mBridged;
      private Date mDate;
      private int mDuration;

      /**
       * Every field comes through SoapUtils helpers, so their handling of missing elements decides
       * the defaults here.
       */
      public CallHistoryEntry(SoapObject object)
      {
            // Element names are case-sensitive: this reads "DialogId", while
            // CallHistoryDeleteCriteria writes "DialogID".
            mDialogID = SoapUtils.getString(object, "DialogId");
            mRemoteAddress = SoapUtils.getString(object, "Number");
            mLocalAddress = SoapUtils.getString(object, "LocalNumber");
            mName = SoapUtils.getString(object, "Name");
            // Any type string fromString cannot match, null included, becomes UNKNOWN rather than
            // throwing.
            mType = CallHistoryType.fromString(SoapUtils.getString(object, "Type"));
            mBridged = SoapUtils.getBoolean(object, "Bridged");
            mDate = SoapUtils.getDate(object, "Time");
            mDuration = SoapUtils.getDuration(object, "Duration");
      }

      /**
       * Gets the date that the event occurred at.
       *
       * @return The date that the event occurred at.
       */
      public Date getDate()
      {
            return mDate;
      }

      /**
       * Gets the dialog ID.
       *
       * @return The dialog ID.
       */
      public String getDialogID()
      {
            return mDialogID;
      }

      /**
       * Gets the duration for this call history event.
       *
       * @return The duration for this call history event.
       */
      public int getDuration()
      {
            return mDuration;
      }

      /**
       * Gets the local address associated to this call history event.
       *
       * @return The local address associated to this call history event.
       */
      public String getLocalAddress()
      {
            return mLocalAddress;
      }

      /**
       * Gets the name associated to this call history event.
       *
       * @return The name associated to this call history event.
       */
      public String getName()
      {
            return mName;
      }

      /**
       * Gets the remote address associated to this call history event.
       *
       * @return The remote address associated to this call history event.
       */
      public String getRemoteAddress()
      {
            return mRemoteAddress;
      }

      /**
       * Gets the call history event type.
       *
       * @return The call history event type.
       */
      public CallHistoryType getType()
      {
            return mType;
      }

      /**
       * Gets whether this call history event corresponds to a bridged event.
       *
       * @return True if this call history event corresponds to a bridged event, false otherwise.
       */
      public boolean isBridged()
      {
            return mBridged;
      }
}
