/*
 * Declares the operations and queries on a single call session. Some actions return nothing and
 * report no result, such as accept, end, start and ignore. Others take a completion handler that
 * receives the outcome later. Capability getters let a caller check whether an action such as
 * hold, mute or transfer is available before invoking it. Per-call events reach listeners
 * registered through addListener and removeListener.
 */
package com.jaltatia.clientservices.call;

import com.jaltatia.clientservices.call.conference.Conference;
import com.jaltatia.clientservices.call.conference.Participant;
import com.jaltatia.clientservices.common.Capability;

import java.util.List;

/**
 * An instance of a call session. Call objects are obtained from the
 * CallService.
 *
 */
public interface Call {

	void accept();

	void acceptVideo(VideoChannel videoChannel, CallCompletionHandler completionHandler);

	void addCollaboration(CallCompletionHandler completionHandler);

	void addListener(CallListener listener);

	boolean canAutoAnswer();

	void deny(CallCompletionHandler completionHandler);

	/**
	 * Lets the caller give a reason for refusing. The other overload takes only the handler.
	 */
	void deny(CallDenialReason reason, CallCompletionHandler completionHandler);

	void denyVideo(CallCompletionHandler completionHandler);

	void end();

	AlertType getAlertType();

	int getCallId();

	Conference getConference();

	Capability getHoldCapability();

	long getHoldStartTimeMillis();

	Capability getJoinCapability();

	Capability getMuteCapability();

	String getRemoteAddress();

	String getRemoteDisplayName();

	String getRemoteNumber();

	Participant getRemoteParticipant();

	Capability getSendDTMFCapability();

	long getStartTimeMillis();

	CallState getState();

	String getSubject();

	Capability getTransferCapability();

	/**
	 * Unlike the other capability getters, this one depends on the target call passed in.
	 */
	Capability getTransferToCapability(Call toCall);

	Capability getUnholdCapability();

	Capability getUnmuteCapability();

	Capability getUpdateVideoChannelsCapability();

	List<VideoChannel> getVideoChannels();

	/**
	 * The result comes back through the handler, not a return value, so callers must not assume
	 * the call is held when this method returns.
	 */
	void hold(CallCompletionHandler completionHandler);

	void ignore();

	boolean isAudioMuted();

	boolean isCallerIdentityPrivate();

	boolean isConference();

	boolean isIgnored();

	boolean isIncoming();

	boolean isMissed();

	boolean isRemote();

	boolean isServiceAvailable();

	void join(CallCompletionHandler completionHandler);

	void muteAudio(boolean mute, CallCompletionHandler completionHandler);

	/**
	 * Returns nothing; the details are delivered to the handler.
	 */
	void readAudioDetails(AudioDetailsCompletionHandler completionHandler);

	void readVideoDetails(VideoDetailsCompletionHandler completionHandler);

	void removeAllVideoChannels(CallCompletionHandler completionHandler);

	void removeListener(CallListener listener);

	void sendDTMF(DTMFType dtmfType);

	void setRemoteAddress(String address);

	void setSubject(String subject);

	void setVideoChannels(List<VideoChannel> channels, CallCompletionHandler completionHandler);

	void start();

	/**
	 * The transfer target can be an existing Call, or an address string in the overload below.
	 */
	void transfer(Call callToTransferTo, TransferCompletionHandler completionHandler);

	void transfer(String callToTransferTo, TransferCompletionHandler completionHandler);

	void unhold(CallCompletionHandler completionHandler);

	/**
	 * Reports the incoming video offer as one of the three VideoNetworkSignalingType values.
	 */
	VideoNetworkSignalingType IncomingVideoOffered();

	/**
	 * Nested in an interface, so the enum is implicitly public and static.
	 */
	public static enum VideoNetworkSignalingType {
        OFF,
        INDEFINITE,
        SUPPORTED,
    };
}
