package com.jaltatia.clientservices.provider.ppm;

import org.ksoap2.serialization.SoapObject;

/**
 * Criteria to query for data to be included in the call history.
 *
 */
public class CallHistoryCriteria
{
      /**
       * Boxed so it has three states: null means no bridged filter, while true and false filter.
       */
      private Boolean mBridged;

      public CallHistoryCriteria()
      {
      }

      /**
       * Sets the bridged status to be used to query call history data.
       *
       * @param is_bridged
       *            Indicates whether the bridged status should be set.
       */
      public void setBridged(boolean is_bridged)
      {
            mBridged = is_bridged;
      }

      /**
       * Gets the bridged status filter to be used for filtering call history data.
       *
       * @return The bridged status filter to be used for filtering call history data.
       */
      public Boolean getBridged()
      {
            // Null until setBridged has been called.
            return mBridged;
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

            if (mBridged != null)
            {
                  object.addProperty("Bridged", mBridged);
            }
            else
            {
                  // With no filter set, Bridged is still sent, as the string "ignore" rather than
                  // a boolean, so the element is always present.
                  object.addProperty("Bridged", "ignore");
            }

            return object;
      }
}
