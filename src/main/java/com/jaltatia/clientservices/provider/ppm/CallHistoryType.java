/*
 * Turns a call history type string into one of these constants, ignoring case and falling back to
 * UNKNOWN for anything unmatched.
 */
package com.jaltatia.clientservices.provider.ppm;

import java.util.Locale;

/**
 * Type of call history entry.
 */
public enum CallHistoryType
{
      UNKNOWN,
      OUTGOING,
      ANSWERED,
      MISSED,
      REDIRECTED;

      static CallHistoryType fromString(String type)
      {
            try
            {
                  // The fixed English locale keeps uppercasing independent of the device default;
                  // "missed" gives MISSED, while null or "forwarded" throws and yields UNKNOWN.
                  return Enum.valueOf(CallHistoryType.class, type.toUpperCase(Locale.ENGLISH));
            }

            catch (Exception e)
            {
                  return UNKNOWN;
            }
      }
};
