package com.jaltatia.clientservices.provider.ppm;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

/**
 * Encapsulates data for a button.
 *
 */
public class Button
{
      /**
       * These are values to compare getType() against. The constructor stores ButtonType as-is and
       * does not check it against them.
       */
      public static final String TYPE_AUTODIAL = "autodial";
      public static final String TYPE_FNU = "FNU";
      public static final String TYPE_PUB = "PUB";
      public static final String TYPE_CALL_APPEARANCE = "call-appr";
      public static final String TYPE_BRIDGED_APPEARANCE = "brdg-appr";

      private short mLocation;
      private String mType;
      private String mLabel;
      private short mLineId;
      private String mAddress;
      private String mFNUType;
      private String mPUBType;
      private boolean mLineAppearanceRequired;
      private boolean mMediaRequired;
      private boolean mPickupByGoingOffHook;
      private boolean mSilentIfActive;
      private List<FNUData> mFNUData;
      private PublishPayload mPublishPayload;

      /**
       * Absent elements leave the shorts at 0, the booleans at false and the objects and lists
       * null.
       */
      Button(SoapObject input)
      {
            if (input.hasProperty("Location"))
            {
                  // Short.parseShort throws NumberFormatException on a non-numeric value or one
                  // outside -32768..32767 (for example "40000"), and that aborts the whole Button.
                  mLocation = Short.parseShort(input.getPrimitivePropertyAsString("Location"));
            }
            if (input.hasProperty("ButtonType"))
            {
                  mType = input.getPrimitivePropertyAsString("ButtonType");
            }
            if (input.hasProperty("Label"))
            {
                  mLabel = input.getPrimitivePropertyAsString("Label");
            }
            if (input.hasProperty("LineID"))
            {
                  mLineId = Short.parseShort(input.getPrimitivePropertyAsString("LineID"));
            }
            if (input.hasProperty("Address"))
            {
                  mAddress = input.getPrimitivePropertyAsString("Address");
            }
            if (input.hasProperty("FNUType"))
            {
                  mFNUType = input.getPrimitivePropertyAsString("FNUType");
            }
            if (input.hasProperty("PUBType"))
            {
                  mPUBType = input.getPrimitivePropertyAsString("PUBType");
            }
            if (input.hasProperty("App"))
            {
                  // Only an exact lower-case "true" sets a flag; "True", "1" and "y" give false.
                  // The same rule applies to the three flags below.
                  mLineAppearanceRequired = input.getPrimitivePropertyAsString("App").equals("true");
            }
            if (input.hasProperty("Media"))
            {
                  mMediaRequired = input.getPrimitivePropertyAsString("Media").equals("true");
            }
            if (input.hasProperty("PickupByGoingOffHook"))
            {
                  mPickupByGoingOffHook = input.getPrimitivePropertyAsString("PickupByGoingOffHook").equals("true");
            }
            if (input.hasProperty("SilentIfActive"))
            {
                  mSilentIfActive = input.getPrimitivePropertyAsString("SilentIfActive").equals("true");
            }
            if (input.hasProperty("FNUInfo"))
            {
                  mFNUData = new ArrayList<FNUData>();
                  // Unlike the endpoint lists, this uses the two-argument getList with no entry
                  // element name.
                  for (SoapObject fnuObject : SoapUtils.getList(input, "FNUInfo"))
                  {
                        mFNUData.add(new FNUData(fnuObject));
                  }
            }
            if (input.hasProperty("PUBPayload"))
            {
                  mPublishPayload = new PublishPayload((SoapObject)input.getProperty("PUBPayload"));
            }
      }

      /**
       * Gets the Address (Phone Number/URI) associated with this button.
       *
       * @return The Address associated with this button
       */
      public String getAddress()
      {
            return mAddress;
      }

      /**
       * Gets the FNU Data associated with this button.
       *
       * @return The FNU Data associated with this button.
       */
      public List<FNUData> getFNUData()
      {
            return mFNUData;
      }

      /**
       * Gets the FNU Type associated with this button.
       *
       * @return The FNU type associated with this button.
       */
      public String getFNUType()
      {
            return mFNUType;
      }

      /**
       * Gets the button label.
       *
       * @return The button label
       */
      public String getLabel()
      {
            return mLabel;
      }

      /**
       * Gets the responsible line id for this button.
       *
       * @return The responsible line id for this button.
       */
      public short getLineId()
      {
            // Returns 0 when LineID was absent, which cannot be told apart from an explicit 0.
            return mLineId;
      }

      /**
       * Gets the location for this button.
       *
       * @return The location for this button.
       */
      public short getLocation()
      {
            return mLocation;
      }

      /**
       * Gets the PUB Type associated with this button.
       *
       * @return The PUB Type associated with this button.
       */
      public String getPUBType()
      {
            return mPUBType;
      }

      /**
      * Gets the Publish Payload Info data associated with this button.
      *
      * @return The publish payload information.
      */
      public PublishPayload getPublishPayload()
      {
            return mPublishPayload;
      }

      /**
       * Gets the button type.
       *
       * @return The button type.
       */
      public String getType()
      {
            return mType;
      }

      /**
       * Indicates if a button requires a primary line appearance.
       *
       * @return True if the button requires a primary line appearance, false otherwise.
       */
      public boolean isLineAppearanceRequired()
      {
            return mLineAppearanceRequired;
      }

      /**
       * Indicates if media is required for this button.
       *
       * @return True if media is required, false otherwise.
       */
      public boolean isMediaRequired()
      {
            return mMediaRequired;
      }

      /**
       * Indicates whether silent if active is set.
       *
       * @return True if silent if active is set, false otherwise.
       */
      public boolean isSilentIfActive()
      {
            return mSilentIfActive;
      }

      /**
       * Indicates whether pickup by going off hook is set.
       *
       * @return True if pickup by going off hook is set, false otherwise.
       */
      public boolean pickupByGoingOffHook()
      {
            return mPickupByGoingOffHook;
      }
}
