/*
 * Lists the states of a call's lifecycle and gives each one a human-readable label through
 * toString.
 */
package com.jaltatia.clientservices.call;

public enum CallState {
	IDLE, INITIATING, REMOTE_ALERTING, ALERTING, ESTABLISHED, HOLDING, HELD, UNHOLDING, TRANSFERRING, BEING_TRANSFERRED, IGNORED, ENDING, ENDED, FAILED, RENEGOTIATING, FAR_END_RENEGOTIATING;

	/**
	 * Multiword states get spaced labels, such as REMOTE_ALERTING becoming "Remote alerting".
	 * FAR_END_RENEGOTIATING is the exception and becomes "FarEndRenegotiating". Because the labels
	 * differ from name(), valueOf("Held") throws IllegalArgumentException; use name() when text
	 * must map back to a constant.
	 */
	@Override
	public String toString() {
		switch (this) {
		case IDLE:
			return "Idle";
		case INITIATING:
			return "Initiating";
		case REMOTE_ALERTING:
			return "Remote alerting";
		case ALERTING:
			return "Alerting";
		case ESTABLISHED:
			return "Established";
		case HOLDING:
			return "Holding";
		case HELD:
			return "Held";
		case UNHOLDING:
			return "Unholding";
		case TRANSFERRING:
			return "Transferring";
		case BEING_TRANSFERRED:
			return "Being transferred";
		case IGNORED:
			return "Ignored";
		case ENDING:
			return "Ending";
		case ENDED:
			return "Ended";
		case FAILED:
			return "Failed";
		case RENEGOTIATING:
			return "Renegotiating";
		case FAR_END_RENEGOTIATING:
			return "FarEndRenegotiating";
		}
		// Every constant has a case, so this line is reached only if a constant is added without
		// one. The compiler still needs a return after the switch.
		return "Idle";
	}

}
