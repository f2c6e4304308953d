package com.jaltatia.clientservices.media;

/**
 * Enum describing the different audio codec used
 */
public enum AudioCodec {
    /**
     * G.711a codec is PCM A-law. Uncompressed is a 64kBit/s codec. Works in all environments, but
     * needs large bandwidth
     */
    G711A,

    /**
     * G.711u codec is PCM u-law. Uncompressed is a 64kBit/s codec. Works in all environments, but
     * needs large bandwidth
     */
    G711U,
    
    /**
     * G722 codec is ITU G.722 codec. Uncompressed is a 64kBit/s codec. Uses wideband sampling providing better quality.
     * Works enterprise environment, but needs large bandwidth
     */
    G722,
    
    /**
     * G722_1 codec is ITU G.722.1 wide band codec.
     */
    G722_1,
    
    /**
     * G729 codec, with ITU and Annex B. Uncompressed is a 8kBit/s codec.
     * Works in wireless environments, with less bandwidth available
     */
    G729,
    /**
     * 
     * G729_A codec, without ITU and Annex B. Uncompressed is a 8kBit/s codec.
     * Works in wireless environments, with less bandwidth available
     */
    G729_A,
    
    /**
     * G726-32 codec is ITU G.726 codec with 32 kbps bit rate. 
     * Works enterprise environment , with less available bandwidth
     */

    G726_32,
    
    /**
    *   iSAC codec. This is a super wide band codec with automatic bitrate.
    */
    ISAC,
    
    /**
    *   Constrained Narrow Band Opus codec.
    *   Which bandwidth is used
    *               = 8000 for narrow band
    *               = 12000 for medium band
    *               = 16000 for wide band
    *               = 24000 for super wide band
    *
    */
    OPUS_CONSTRAINED_NARROW_BAND,
   
    /**
     *   Narrow Band Opus codec.
     *   Which bandwidth is used
     *               = 8000 for narrow band
     *               = 12000 for medium band
     *               = 16000 for wide band
     *               = 24000 for super wide band
     *
     */
    OPUS_NARROW_BAND,
    
    /**
        *   Wide Band Opus codec.
        *   Which bandwidth is used
        *               = 8000 for narrow band
        *               = 12000 for medium band
        *               = 16000 for wide band
        *               = 24000 for super wide band
     *
    */
    OPUS_WIDE_BAND,

    /**
        *   Super Wide Band Opus codec.
        *   Which bandwidth is used
        *               = 8000 for narrow band
        *               = 12000 for medium band
        *               = 16000 for wide band
        *               = 24000 for super wide band
     *
    */
    OPUS_SUPER_WIDE_BAND,
    
    /**
        *   Opus codec with a custom bit rate.
        *
        *   Note: Available network bandwidth must be considered when selecting this codec.
    */
    OPUS_CUSTOM_BIT_RATE,
    
    
}
