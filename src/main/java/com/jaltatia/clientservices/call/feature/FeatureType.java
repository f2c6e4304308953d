package com.jaltatia.clientservices.call.feature;

/**
 * Each constant carries an explicit common code, 0 through 25, equal to its ordinal in the current
 * order. Reordering constants changes ordinal() but not getCommonCode(), so use the common code
 * wherever a value must stay stable. Nothing here checks that codes stay unique when constants are
 * added.
 */
public enum FeatureType {

    /**
     * The undefined type.
     */
    UNDEFINED(0),

    /**
     * The send all calls type.
     */
    SEND_ALL_CALLS(1),

    /**
     * The forward all calls type.
     */
    FORWARD_ALL_CALLS(2),

    /**
     * The forward busy no answer calls type.
     */
    FORWARD_BUSY_NO_ANSWER_CALLS(3),

    /**
     * The exclusion type.
     */
    EXCLUSION(4),

    /**
     * The ec500 type.
     */
    EC500(5),

    /**
     * The delayed ec500 type.
     */
    DELAYED_EC500(6),

    /**
     * The extend call type.
     */
    EXTEND_CALL(7),

    /**
     * The call park type.
     */
    CALL_PARK(8),

    /**
     * The call unpark type.
     */
    CALL_UNPARK(9),

    /**
     * The auto callback type.
     */
    AUTO_CALLBACK(10),

    /**
     * The whisper page type.
     */
    WHISPER_PAGE(11),

    /**
     * The line reservation type.
     */
    LINE_RESERVATION(12),

    /**
     * The group call pickup type.
     */
    GROUP_CALL_PICKUP(13),

    /**
     * The extended group call pickup type.
     */
    EXTENDED_GROUP_CALL_PICKUP(14),

    /**
     * The calling party number block type.
     */
    CALLING_PARTY_NUMBER_BLOCK(15),

    /**
     * The calling party number unblock type.
     */
    CALLING_PARTY_NUMBER_UNBLOCK(16),

    /**
     * The one touch recording type.
     */
    ONE_TOUCH_RECORDING(17),

    /**
     * The computer telephony interface (CTI) third party call control make call type.
     */
    THIRD_PARTY_CALL_CONTROL_MAKE_CALL(18),

    /**
     * The computer telephony interface (CTI) third party call control answer type.
     */
    THIRD_PARTY_CALL_CONTROL_ANSWER(19),

    /**
     * The computer telephony interface (CTI) third party call control hold type.
     */
    THIRD_PARTY_CALL_CONTROL_HOLD(20),

    /**
     * The computer telephony interface (CTI) third party call control unhold type.
     */
    THIRD_PARTY_CALL_CONTROL_UNHOLD(21),

    /**
     * The directed call pickup type.
     */
    DIRECTED_CALL_PICKUP(22),

    /**
     * The priority call type.
     */
    PRIORITY_CALL(23),

    /**
     * The enhanced call forwarding type.
     */
    ENHANCED_CALL_FORWARDING(24),

    /**
     * The busy indicator type.
     */
    BUSY_INDICATOR(25);

    /**
     * Fixed per constant at construction and independent of declaration order.
     */
    private final int mCommonCode;

    /**
     * Returns the common code.
     */
    public int getCommonCode() {
        return mCommonCode;
    }

    private FeatureType(int commCode) {
        mCommonCode = commCode;
    }

}
