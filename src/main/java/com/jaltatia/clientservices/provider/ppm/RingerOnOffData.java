/*
 * Decodes a ringer on/off setting from a SOAP object into typed fields. The constructor reads five
 * optional properties: the two text-coded ones go through the nested enums, and the two numeric
 * ones are parsed as shorts. Getters return the stored values, which stay null or 0 when a
 * property is absent.
 */
package com.jaltatia.clientservices.provider.ppm;

import org.ksoap2.serialization.SoapObject;

public class RingerOnOffData
{
    public enum RingPattern
    {
        HALF_RING("half-ring"), INTERCOM_RING("intercom-ring"), UNKNOWN("unknown");

        private String mStringRep;

        RingPattern (String value)
        {
            mStringRep = value;
        }

        /**
         * Scans the constants and compares the wire string exactly, case included. For example,
         * "half-ring" gives HALF_RING, while "Half-Ring", null or any unlisted text gives UNKNOWN.
         */
        public static RingPattern fromString (String value)
        {
            for (RingPattern type : values ())
            {
                if (type.mStringRep.equals (value))
                {
                    return type;
                }
            }
            return UNKNOWN;
        }

        /**
         * Returns the wire string rather than the constant name, so HALF_RING prints as
         * "half-ring".
         */
        @Override
        public String toString ()
        {
            return mStringRep;
        }
    }

    public enum RingType
    {
        /**
         * INTERCOM is spelled "icom" on the wire, so fromString("intercom") yields UNKNOWN.
         */
        ABBREVIATED("abbreviated"), DELAYED("delayed"), INTERCOM("icom"), ON("on"), OFF("off"), CONTINUOUS("continuous"), IF_BUSY_SILENT("if-busy-silent"), IF_BUSY_SINGLE("if-busy-single"), SINGLE(
                "single"), UNKNOWN("unknown");

        private String mStringRep;

        RingType (String value)
        {
            mStringRep = value;
        }

        /**
         * Uses the same exact-match scan as RingPattern.fromString, so unmatched or null input
         * maps to UNKNOWN rather than throwing.
         */
        public static RingType fromString (String value)
        {
            for (RingType type : values ())
            {
                if (type.mStringRep.equals (value))
                {
                    return type;
                }
            }
            return UNKNOWN;
        }

        @Override
        public String toString ()
        {
            return mStringRep;
        }
    }

    private String mAddress;

    private short mAutoAbbrDelayedTransInterval;

    private short mButtonNumber;

    private RingPattern mPattern;

    private RingType mType;

    RingerOnOffData (SoapObject data)
    {
        if (data.hasProperty ("OnOffSet"))
            mType
                = RingType.fromString (
                        data.getPrimitivePropertyAsString ("OnOffSet"));

        // Short.parseShort throws NumberFormatException for non-numeric text or for values beyond
        // -32768..32767.
        if (data.hasProperty ("ButtonNumber"))
            mButtonNumber
                = Short.parseShort (
                        data.getPrimitivePropertyAsString ("ButtonNumber"));

        if (data.hasProperty ("Address"))
            mAddress = data.getPrimitivePropertyAsString ("Address");
        
        if (data.hasProperty ("Pattern"))
            mPattern
                = RingPattern.fromString (
                        data.getPrimitivePropertyAsString ("Pattern"));

        // This value is parsed the same way as ButtonNumber, so the same range and exception
        // apply.
        if (data.hasProperty ("AutoAbbrDelayedTransInterval"))
            mAutoAbbrDelayedTransInterval
                = Short.parseShort (
                        data.getPrimitivePropertyAsString (
                                "AutoAbbrDelayedTransInterval"));
    }

    public String getAddress ()
    {
        return mAddress;
    }

    public short getAutomaticAbbreviatedDelayedTransitionInterval ()
    {
        return mAutoAbbrDelayedTransInterval;
    }

    public short getButtonNumber ()
    {
        return mButtonNumber;
    }

    public RingPattern getRingPattern ()
    {
        return mPattern;
    }

    public RingType getType ()
    {
        return mType;
    }
}
