package com.jaltatia.clientservices.call;

import java.util.List;

/**
 * This listener interface provides callbacks for event like call establishment, call hold and audio mute status change.
 * @see Call
 */
public interface CallListener {
		
	/**
	 * This event notifies the application that the media for this call is in place (late media negotiation) or the call has been answered with a 200 OK response (early media negotiation).  
	 * @param call Call that has been established.
	 */
	void onCallEstablished(Call call);
	
	/**
	 * Remote party alerting.
	 * After an outgoing call starts ringing at the remote end, the call enters the ALERTING state and this callback is issued.
	 * @param call The call transitioned to ALERTING
	 * @param earlyMedia true if early media is present.
	 * @see Call#getState()
	 */
	void onCallRemoteAlerting(Call call, boolean earlyMedia);
	
	/**
	 * This event notifies the application that the audio mute status of a call has changed. 
	 * @param call Call that has changed mute status
	 * @param muted Indicates true if call is muted, false if call is unmuted
	 */
	void onCallAudioMuteStatusChanged(Call call, boolean muted);
	
	/**
	 * This event notifies the application that the conference status of call has changed. 
	 * @param call Call that has changed conference status
	 * @param isConference Indicates true if call is in a conference, false if not
	 */
	void onCallConferenceStatusChanged(Call call, boolean isConference);
	
	/**
	 * This event notifies the application that the remote address of a call has changed. 
	 * @param call Call that has changed remote party
	 * @param remoteAddress The address of the new remote party
	 * @param address The old remote address
	 */
	void onCallRemoteAddressChanged(Call call, String remoteAddress, String address);
	
	/**
	 * This event notifies the application that the call has been placed on hold by the remote party.
	 * @param call Call that is now on hold
	 */
	void onCallHeldRemotely(Call call);
	
	/**
	 * This event notifies the application that the call has been taken off of hold by the remote party.
	 * @param call Call that is no longer on hold
	 */
	void onCallUnheldRemotely(Call call);
	
	/**
	 * This event notifies the application that a call has been successfully placed on hold.
	 * @param call Call that is now on hold
	 */
	void onCallHeld(Call call);
	
	/**
	 * This event notifies the application that the call has been taken off of hold.
	 * @param call Call that is no longer on hold
	 */
	void onCallUnheld(Call call);
	
	/**
	 * This event notifies the application that a video channel has been removed remotely.
	 * @param call Call which has had the video channel removed
	 * @param removedChannel Channel that has been removed from the call
	 */
	void onCallVideoRemovedRemotely(Call call, VideoChannel removedChannel);
	/**
	 * This event notifies the application that the video channel list of a call has been updated.
	 * @param call Call which has had the video channel list updated
	 * @param videoChannels The new video channel list
	 */
	void onCallVideoChannelsUpdated(Call call, List<VideoChannel> videoChannels);
	
	/**
	 * This event notifies the application that the capabilities of a call has been updated.
	 * @param call Call that has had its capabilities changed
	 */
	void onCallCapabilitiesChanged(Call call);
	
	/**
	 * This event notifies the application that the call service has become available for the call.
	 * @param call Call for which the service is available
	 */
	void onCallServiceAvailable(Call call);
	
	/**
	 * This event notifies the application that the call is queued.
	 * @param call Call which is queued
	 */
	void onCallQueued(Call call);
	
	/**
	 * This event notifies the application that the call has been redirected.
	 * @param call Call which has been redirected
	 */
	void onCallRedirected(Call call);
	
	/**
	 * This event notifies the application that the call service has become unavailable for the call.
	 * @param call Call for which the service is unavailable
	 */
	void onCallServiceUnavailable(Call call);
	
	/**
	 * This event notifies the application that a call has been failed
	 * @param call Call that has failed
	 * @param exception The exception that occurred
	 */
	void onCallFailed(Call call, CallException exception);
	
	/**
	 * This event notifies the application that a call has been ended.
	 * @param call Call that has ended
	 * @param redirected Indicates true if call was redirected, false if not
	 */
	void onCallEnded(Call call, boolean redirected);
	
	/**
	 * This event notifies the application that a call has been started but not connected.
	 * @param call The call that has started.
	 */
	void onCallStarted(Call call);
	
	/**
	 * This event notifies the application that a call has been joined.
	 * @param call Call that has been joined
	 */
	void onCallJoined(Call call);
	
	/**
	 * This event notifies the application that the call was ignored. 
	 * @param call Call that has been ignored
	 */
	void onCallIgnored(Call call);
	
	/**
	 * This event notifies the application that the call was denied.
	 * @param call Call that has been denied
	 */
	void onCallDenied(Call call);
	
	/**
	 * This event notifies the application that the call has received a video add request.
	 * @param call Call that has received an add video request
	 */
	void onCallIncomingVideoAddRequestReceived(Call call);
	
	/**
	 * This event notifies the application that the call's video add request was accepted.
	 * @param call Call which has been approved a video add request
	 * @param channel Channel that has been added to the call
	 */
	void onCallIncomingVideoAddRequestAccepted(Call call, VideoChannel channel);
	
	/**
	 * This event notifies the application that the call's video add request has been denied.
	 * @param call Call which has been denied a video add request
	 */
	void onCallIncomingVideoAddRequestDenied(Call call);
	
	/**
	 * This event notifies the application that the call's incoming video add request has timed out.
	 * @param call Call where the incoming video add request has timed out
	 */
	void onCallIncomingVideoAddRequestTimedout(Call call);
}
