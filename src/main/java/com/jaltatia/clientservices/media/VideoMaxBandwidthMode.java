package com.jaltatia.clientservices.media;

/**
 * The Enum {@link VideoMaxBandwidthMode}.
 */
public enum VideoMaxBandwidthMode
{

        /** Disables video when on certain network */
        BLOCKED,

        AUTO_HD,

        VERY_LOW,

        LOW,

        MEDIUM;

        /** The values. */
        private static final VideoMaxBandwidthMode[] values = values();

        /**
         * From int.
         * 
         * @param i
         *                the i
         * @return the video max bandwidth mode
         */
        public static VideoMaxBandwidthMode fromInt (int i)
        {
                // Index is the ordinal, so valid input is 0 to 4. Anything else throws
                // ArrayIndexOutOfBoundsException. The values array is cached once because values()
                // returns a new array on each call.
                return values[i];
        }

        /**
         * Int value.
         * 
         * @return the int
         */
        public int intValue ()
        {
                // Ordinal follows declaration order, so reordering or inserting constants changes
                // every stored int and what fromInt returns.
                return ordinal ();
        }
}
