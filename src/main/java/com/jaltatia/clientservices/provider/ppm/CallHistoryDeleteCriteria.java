package com.jaltatia.clientservices.provider.ppm;

import org.ksoap2.serialization.SoapObject;

/**
 * Criteria used to delete certain call history entries.
 *
 */
public class CallHistoryDeleteCriteria
{
      /**
       * Either field may be null. Null fields are left out of the request by toSoapObject.
       */
      private String mDialogID;
      private String mRemoteAddress;

      /** Main Constructor. */
      public CallHistoryDeleteCriteria()
      {
      }

      /**
       * Constructor used to instantiate a CallHistoryDeleteCriteria object.
       *
       * @param dialogID
       *            The dialog ID of the call history entry to delete.
       * @param remoteAddress
       *            The remoteAddressID of the call history events to delete.
       */
      public CallHistoryDeleteCriteria(String dialogID, String remoteAddress)
      {
            // Both arguments may be null, and a null field is simply not sent.
            mDialogID = dialogID;
            mRemoteAddress = remoteAddress;
      }

      /**
       * Gets the dialog ID of the call history entry to delete.
       *
       * @return The dialog ID of the call history entry.
       */
      public String getDialogID()
      {
            return mDialogID;
      }

      /**
       * Gets the remote address of the call history entries to delete.
       *
       * @return The remote address of the call history entries.
       */
      public String getRemoteAddress()
      {
            return mRemoteAddress;
      }

      /**
       * Sets the dialog ID of the call history entry to delete.
       *
       * @param dialogID
       *            The dialog ID of the call history entry.
       */
      public void setDialogID(String dialogID)
      {
            mDialogID = dialogID;
      }

      /**
       * Sets the remote address of the call history entries to delete.
       *
       * @param remoteAddress
       *            The remote address of the call history entries.
       */
      public void setRemoteAddress(String remoteAddress)
      {
            mRemoteAddress = remoteAddress;
      }

      /**
       * Method creates the necessary structure for the properties for this object.
       *
       * @param namespace
       *            The namespace that this object is contained within.
       * @param name
       *            The name of this object.
       * @return The complete SOAP Object.
       */
      SoapObject toSoapObject(String namespace, String name)
      {
            SoapObject object = new SoapObject(namespace, name);

            // addPropertyIfValue skips null values, so an unset criterion produces no element at
            // all.
            object.addPropertyIfValue("DialogID", mDialogID);
            // The remote address travels as "Number", the same element CallHistoryEntry reads its
            // remote address from.
            object.addPropertyIfValue("Number", mRemoteAddress);

            return object;
      }
}
