package com.jaltatia.clientservices.media;

/**
 * The Enum {@link VideoResolution}.
 */
public enum VideoResolution
{

        /** The resolution 174x144. */
        RESOLUTION_174x144,    /** The resolution 320x180. */
        RESOLUTION_320x180,    /** The resolution 352x288. */
        RESOLUTION_352x288,    /** The resolution 640x360. */
        RESOLUTION_640x360,    /** The resolution 640x480. */
        RESOLUTION_640x480,    /** The resolution 960x720. */
        RESOLUTION_960x720,    /** The resolution 1280x720. */
        RESOLUTION_1280x720,    /** The resolution 1920x1080. */
        /**
         * The widths and heights arrays run parallel to this declaration order. A new constant
         * needs entries at the same position in both arrays, or width() and height() return the
         * wrong size or go out of bounds.
         */
        RESOLUTION_1920x1080;

        /** The values. */
        private static final VideoResolution[] values = values();

        /** The widths. */
        private static final int[] widths = { 174, 320, 352, 640, 640, 960, 1280, 1920 };

        /** The heights. */
        private static final int[] heights = { 144, 180, 288, 360, 480, 720, 720, 1080 };

        /** The names. */
        public static final String[] names = {
                RESOLUTION_174x144.toString(),
                RESOLUTION_320x180.toString(),
                RESOLUTION_352x288.toString(),
                RESOLUTION_640x360.toString(),
                RESOLUTION_640x480.toString(),
                RESOLUTION_960x720.toString(),
                RESOLUTION_1280x720.toString(),
                RESOLUTION_1920x1080.toString()
        };

        /**
         * From int.
         * 
         * @param i
         *                the i
         * @return the video resolution
         */
        public static VideoResolution fromInt (int i)
        {
                // Valid input is 0 to 7 (the ordinal). Anything else throws
                // ArrayIndexOutOfBoundsException.
                return values[i];
        }

        /**
         * Height.
         * 
         * @return the int
         */
        public int height ()
        {
                return heights[intValue ()];
        }

        /**
         * Int value.
         * 
         * @return the int
         */
        public int intValue ()
        {
                return ordinal ();
        }

        /*
         * (non-Javadoc)
         * 
         * @see java.lang.Enum#toString()
         */
        @Override
        public String toString ()
        {
                // Keeps the text after the first underscore, so RESOLUTION_640x480 gives 640x480.
                // The public names array is built from these strings.
                return name ().substring (name ().indexOf (95) + 1);
        }

        /**
         * Width.
         * 
         * @return the int
         */
        public int width ()
        {
                // Looks up by ordinal, so RESOLUTION_960x720 (ordinal 5) gives widths[5] = 960.
                return widths[intValue ()];
        }

}
