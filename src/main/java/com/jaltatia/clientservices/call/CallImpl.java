package com.jaltatia.clientservices.call;

import com.jaltatia.clientservices.call.conference.Conference;
import com.jaltatia.clientservices.call.conference.Participant;
import com.jaltatia.clientservices.common.Capability;
import com.jaltatia.clientservices.common.CapabilityDenialReason;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Call represents an audio and/or video media session along with
 * additional associated attributes for a multimedia call.
 * @see Conference
 */
@SuppressWarnings("nls")
class CallImpl implements Call
{
    private static final String TAG = "Call";

    /// <summary>Pointer to stored native call data</summary>
    private long mNativeStorage = 0;

    /// <summary>Call identifier, -1 until read from the native call</summary>
    protected int mSessionId = -1;

    /// <summary>Call alerting type</summary>
    /// <see cref="AlertType"/>
    protected AlertType mAlertType = AlertType.UNSPECIFIED;

    /// <summary>Call start time</summary>
    protected long mStartTimeMillis = 0;

    /// <summary>Call hold start time</summary>
    protected long mHoldStartTimeMillis = 0;

    /// <summary>Remote display name</summary>
    String mRemoteDisplayName;

    /// <summary>Line appearance owner's address</summary>
    String mLineAppearanceOwnerAddress;

    /// <summary>Remote address</summary>
    String mRemoteAddress;

    // a peer participant of a peer-peer call
    Participant mRemoteParticipant;

    /// <summary>Call subject</summary>
    String mSubject;

    /// <summary>Remote number</summary>
    String mRemoteNumber;

    /// <summary>Call state</summary>
    /// <see cref="CallState"/>
    CallState mState;

    /// <summary>List of owned video channels</summary>
    /// <see cref="VideoChannel"/>
    List<VideoChannel> mVideoChannels = new CopyOnWriteArrayList<VideoChannel>();

    Conference mConference;

    /// <summary>Indicates whether the call is an incoming call</summary>
    boolean mIsIncoming = false;

    /// <summary>Indicates whether the call is conference</summary>
    boolean mIsConference = false;

    /// <summary>Indicates whether the calling party's identity is not provided</summary>
    boolean mIsCallerIdentityPrivate = false;

    /// <summary>Indicates whether call's end point is remote</summary>
    boolean mIsRemote = false;

    /// <summary>Indicates whether call services are available</summary>
    boolean mIsServiceAvailable = true;

    /// <summary>Indicates whether the call was missed</summary>
    boolean mMissed = false;

    /// <summary>Indicates whether call audio is muted</summary>
    boolean mAudioMuted = false;

    /// <summary>Line appearance ID of the call</summary>
    int mLineAppearanceId = 0;

    int mJaltatiaLineID = 0;

    /// <summary>Indicates whether call is ignored</summary>
    boolean mIsIgnored = false;

    /**
     * Creates a call object.
     * @param isIncoming Boolean value indicating whether the call is incoming
     */
    protected CallImpl(boolean isIncoming)
    {
        // This is the only place the incoming flag is set, so it stays fixed for the life of the
        // object.
        mIsIncoming = isIncoming;
    }

    /**
     * Listeners may add or remove themselves while an event is being delivered: iteration works on
     * a snapshot, so the change takes effect from the next event. Adding the same listener twice
     * keeps one entry, so it is notified once.
     */
    CopyOnWriteArraySet<CallListener> mListeners = new CopyOnWriteArraySet<CallListener>();

    /**
     * Each handler field holds the one pending request of its kind. It is set just before the
     * matching native request and cleared once the success or failure callback has run. Null means
     * nothing is pending.
     */
    CallCompletionHandler mMuteAudioHandler;

    CallCompletionHandler mJoinHandler;

    CallCompletionHandler mHoldHandler;

    CallCompletionHandler mUnholdHandler;

    CallCompletionHandler mSetVideoChannelsHandler;

    CallCompletionHandler mAcceptVideoHandler;

    CallCompletionHandler mDenyHandler;

    CallCompletionHandler mDenyVideoHandler;

    TransferCompletionHandler mTransferHandler;

    // Refreshes the cached call details from the native call.
    private void getCallDetails()
    {
        // Each getter called here refreshes its cached field as a side effect, and the return
        // values are discarded. Remote number, mute state, conference and ignored flags are not
        // refreshed by this method.
        this.getRemoteAddress();
        this.isCallerIdentityPrivate();
        this.isRemote();
        this.isServiceAvailable();
        this.isMissed();
        this.getRemoteDisplayName();
        this.getLineAppearanceOwnerAddress();
        this.getLineAppearanceId();
        this.getSubject();
        this.getState();
    }

    private long getCallEstablishedTimeStamp()
    {
        if (this.hasNativeCall())
        {
            return this.nativeGetCallEstablishedTimeStamp();
        }
        return 0;
    }

    private long getCallHeldTimeStamp()
    {
        if (this.hasNativeCall())
        {
            return this.nativeGetCallHeldTimeStamp();
        }
        return 0;
    }

    // returns whether the call is associated with a native call.
    private boolean hasNativeCall()
    {
        // Zero means no native call is attached. Almost every operation and getter checks this
        // first and falls back to cached fields, a fixed default or an error report.
        return (mNativeStorage != 0);
    }

    /**
     * Call has failed to accept the video offer.
     *
     * @param reason Reason code why call failed (mapped to platform-specific
     *            code)
     * @param reasonCode Platform-specific reason the call failed
     * @param reasonText Human readable format of call failure
     */
    private void onCallAcceptVideoFailed(CallError reason, int reasonCode, String reasonText)
    {
        if (mAcceptVideoHandler != null)
        {
            mAcceptVideoHandler.onError(new CallException("Call accept video failed: " + reason.toString(), reason,
                            reasonCode, reasonText));
            mAcceptVideoHandler = null;
        }
    }

    /**
     * Collaboration has failed to be added.
     * @param reason Reason code why collaboration failed to be added (mapped to platform-specific code)
     * @param reasonCode Platform-specific reason the collaboration failed to be added to call
     * @param reasonText Human readable format of call failure
     * @param completionHandler Async operation result handler
     */
    private void onCallAddCollaborationFailed(CallError reason, int reasonCode, String reasonText,
                    CallCompletionHandler completionHandler)
    {
        if (completionHandler != null)
        {
            completionHandler.onError(new CallException("Add collaboration failed: " + reason.toString(), reason,
                            reasonCode, reasonText));
        }
    }

    /**
     * Collaboration has been successfully added to call.
     * @param completionHandler Async operation result handler
     */
    private void onCallAddCollaborationSuccessful(CallCompletionHandler completionHandler)
    {
        if (completionHandler != null)
        {
            completionHandler.onSuccess();
        }
    }

    /**
     * Audio details for the call are available.
     * @param audioDetails Audio details for current call
     * @param audioDetailsHandler Audio details handler
     */
    private void onCallAudioDetailsAvailable(AudioDetails audioDetails,
                    AudioDetailsCompletionHandler audioDetailsHandler)
    {
        if (audioDetailsHandler != null)
        {
            audioDetailsHandler.onCompleted(audioDetails);
        }
    }

    /**
     * Call has failed to change the mute audio state.
     *
     * @param muted mute status to be changed to
     * @param reason Reason code why call failed (mapped to platform-specific
     *            code)
     */
    private void onCallAudioMuteFailed(boolean muted, CallError reason)
    {
        if (mMuteAudioHandler != null)
        {
            // This failure path carries no platform reason, so the exception gets code 0 and empty
            // text.
            mMuteAudioHandler.onError(new CallException("Call mute audio failed: " + reason.toString(), reason, 0, ""));
            mMuteAudioHandler = null;
        }
    }

    /**
     * Call audio mute status has changed.
     * @param muted Call audio mute status
     */
    private void onCallAudioMuteStatusChanged(boolean muted)
    {
        // Listeners are notified before the completion handler, so by the time the requester's
        // onSuccess runs, every listener has seen the new mute state.
        for (CallListener listener : mListeners)
        {
            listener.onCallAudioMuteStatusChanged(this, muted);
        }
        if (mMuteAudioHandler != null)
        {
            mMuteAudioHandler.onSuccess();
            mMuteAudioHandler = null;
        }
    }

    /**
     * Call capabilities have been changed.
     */
    private void onCallCapabilitiesChanged()
    {
        for (CallListener listener : mListeners)
        {
            listener.onCallCapabilitiesChanged(this);
        }
    }

    /**
     * Call conference participant matched contacts have changed. Not handled.
     */
    private void onCallParticipantMatchedContactsChanged()
    {
    }

    /**
     * Call conference status has been changed.
     * @param conference Boolean value that specifies whether call is a conference
     */
    private void onCallConferenceStatusChanged(boolean conference)
    {
        // The flag is stored before notification so the cached value matches what listeners
        // receive. isConference re-reads the native value while a native call exists.
        mIsConference = conference;

        for (CallListener listener : mListeners)
        {
            listener.onCallConferenceStatusChanged(this, mIsConference);
        }
    }

    /**
     * Call has failed to be denied.
     *
     * @param reason Reason code why call failed (mapped to platform-specific
     *            code)
     * @param reasonCode Platform-specific reason the call failed
     * @param reasonText Human readable format of call failure
     */
    private void onCallDenialFailed(CallError reason, int reasonCode, String reasonText)
    {
        if (mDenyHandler != null)
        {
            mDenyHandler.onError(new CallException("Call deny failed: " + reason.toString(), reason, reasonCode,
                            reasonText));
            mDenyHandler = null;
        }
    }

    /**
     * Call has been denied.
     */
    private void onCallDenied()
    {
        for (CallListener listener : mListeners)
        {
            listener.onCallDenied(this);
        }
        if (mDenyHandler != null)
        {
            mDenyHandler.onSuccess();
            mDenyHandler = null;
        }
    }

    /**
     * Call has failed to deny video.
     *
     * @param reason Reason code why call failed (mapped to platform-specific
     *            code)
     * @param reasonCode Platform-specific reason the call failed
     * @param reasonText Human readable format of call failure
     */
    private void onCallDenyVideoFailed(CallError reason, int reasonCode, String reasonText)
    {
        if (mDenyVideoHandler != null)
        {
            mDenyVideoHandler.onError(new CallException("Call deny video failed: " + reason.toString(), reason,
                            reasonCode, reasonText));
            mDenyVideoHandler = null;
        }
    }

    /**
     * Call has ended.
     * @param isRemoteRequest Boolean value passed on to the listeners
     */
    private void onCallEnded(boolean isRemoteRequest)
    {
        for (CallListener listener : mListeners)
        {
            listener.onCallEnded(this, isRemoteRequest);
        }

        // Native storage is released only after every listener has returned, so listeners can
        // still read live call data inside onCallEnded.
        this.dispose();
    }

    /**
     * Call has been established.
     */
    private void onCallEstablished()
    {
        // The start time is read before listeners run so getStartTimeMillis is set when they are
        // notified. It stays 0 if no native call is attached.
        mStartTimeMillis = this.getCallEstablishedTimeStamp();
        this.getCallDetails();
        for (CallListener listener : mListeners)
        {
            listener.onCallEstablished(this);
        }
    }

    /**
     * The call has failed.
     */
    private void onCallFailed(CallError reason, int reasonCode, String reasonText)
    {
        CallException callException = new CallException("Call failed: " + reason.toString(), reason, reasonCode,
                        reasonText);

        for (CallListener listener : mListeners)
        {
            listener.onCallFailed(this, callException);
        }
    }

    /**
     * Call has been placed on hold.
     */
    private void onCallHeld()
    {
        // This records the hold time before listeners and the hold handler run. Nothing in this
        // class clears it when the call is unheld.
        mHoldStartTimeMillis = this.getCallHeldTimeStamp();

        for (CallListener listener : mListeners)
        {
            listener.onCallHeld(this);
        }

        if (mHoldHandler != null)
        {
            mHoldHandler.onSuccess();
            mHoldHandler = null;
        }
    }

    /**
     * Call has been put on hold by remote end.
     */
    private void onCallHeldRemotely()
    {
        for (CallListener listener : mListeners)
        {
            listener.onCallHeldRemotely(this);
        }
    }

    /**
     * Call has failed to be placed on hold.
     * @param reason Reason code why call failed (mapped to platform-specific code)
     * @param reasonCode Platform-specific reason the call failed
     * @param reasonText Human readable format of call failure
     */
    private void onCallHoldFailed(CallError reason, int reasonCode, String reasonText)
    {
        if (mHoldHandler != null)
        {
            mHoldHandler.onError(new CallException("Call hold failed: " + reason.toString(), reason, reasonCode,
                            reasonText));
            // The handler is cleared only after onError returns. A new hold started from inside
            // onError still sees the old handler and is rejected with CALL_STATE_MISMATCH.
            mHoldHandler = null;
        }
    }

    /**
     * Call has been ignored.
     */
    private void onCallIgnored()
    {
        for (CallListener listener : mListeners)
        {
            listener.onCallIgnored(this);
        }
    }

    /**
     * Remote incoming video add request is accepted.
     * @param videoChannel Current video channel
     */
    private void onCallIncomingVideoAddRequestAccepted(VideoChannel videoChannel)
    {
        for (CallListener listener : mListeners)
        {
            listener.onCallIncomingVideoAddRequestAccepted(this, videoChannel);

        }
        if (mAcceptVideoHandler != null)
        {
            mAcceptVideoHandler.onSuccess();
            mAcceptVideoHandler = null;
        }
    }

    /**
     * Remote incoming video add request is denied.
     */
    private void onCallIncomingVideoAddRequestDenied()
    {
        for (CallListener listener : mListeners)
        {
            listener.onCallIncomingVideoAddRequestDenied(this);
        }
        if (mDenyVideoHandler != null)
        {
            mDenyVideoHandler.onSuccess();
            mDenyVideoHandler = null;
        }
    }

    /**
     * Remote incoming video add request is received.
     */
    private void onCallIncomingVideoAddRequestReceived()
    {
        for (CallListener listener : mListeners)
        {
            listener.onCallIncomingVideoAddRequestReceived(this);
        }
    }

    /**
     * Remote incoming video add request is timed out.
     */
    private void onCallIncomingVideoAddRequestTimedout()
    {
        for (CallListener listener : mListeners)
        {
            listener.onCallIncomingVideoAddRequestTimedout(this);
        }

    }

    /**
     * Call has failed to be joined.
     * @param reason Reason code why call failed (mapped to platform-specific code)
     * @param reasonCode Platform-specific reason the call failed
     * @param reasonText Human readable format of call failure
     */
    private void onCallJoinFailed(CallError reason, int reasonCode, String reasonText)
    {
        if (mJoinHandler != null)
        {
            mJoinHandler.onError(new CallException("Call join failed: " + reason.toString(), reason, reasonCode,
                            reasonText));
            mJoinHandler = null;
        }
    }

    /**
     * Call has been joined.
     */
    private void onCallJoined()
    {
        // call details should be captured again
        this.getCallDetails();
        for (CallListener listener : mListeners)
        {
            listener.onCallJoined(this);
        }
        if (mJoinHandler != null)
        {
            mJoinHandler.onSuccess();
            mJoinHandler = null;
        }
    }

    /**
     * Call has been queued.
     */
    private void onCallQueued()
    {
        for (CallListener listener : mListeners)
        {
            listener.onCallQueued(this);
        }
    }

    /**
     * Call has been redirected.
     */
    private void onCallRedirected()
    {
        for (CallListener listener : mListeners)
        {
            listener.onCallRedirected(this);
        }
    }

    /**
     * Remote address has changed.
     * @param remoteAddress Remote address
     * @param remoteDisplayName Remote display name
     */
    private void onCallRemoteAddressChanged(String remoteAddress, String remoteDisplayName)
    {
        // The cache is updated before listeners run. While a native call exists, the next
        // getRemoteAddress or getRemoteDisplayName still replaces these values with the native
        // ones.
        mRemoteDisplayName = remoteDisplayName;
        mRemoteAddress = remoteAddress;
        for (CallListener listener : mListeners)
        {
            listener.onCallRemoteAddressChanged(this, mRemoteAddress, mRemoteDisplayName);
        }
    }

    /**
     * Remote end is alerting.
     * @param isAlerting Boolean value passed on to the listeners
     */
    private void onCallRemoteAlerting(boolean isAlerting)
    {
        for (CallListener listener : mListeners)
        {
            listener.onCallRemoteAlerting(this, isAlerting);
        }
    }

    /**
     * Call services are available on this Call.
     */
    private void onCallServiceAvailable()
    {
        mIsServiceAvailable = true;
        for (CallListener listener : mListeners)
        {
            listener.onCallServiceAvailable(this);
        }
    }

    /**
     * Call services are unavailable on this Call.
     */
    private void onCallServiceUnavailable()
    {
        mIsServiceAvailable = false;
        for (CallListener listener : mListeners)
        {
            listener.onCallServiceUnavailable(this);
        }
    }

    /**
     * Call has failed to set the video channels.
     * @param reason Reason code why call failed (mapped to platform-specific code)
     * @param reasonCode Platform-specific reason the call failed
     * @param reasonText Human readable format of call failure
     */
    private void onCallSetVideoChannelsFailed(CallError reason, int reasonCode, String reasonText)
    {
        if (mSetVideoChannelsHandler != null)
        {
            mSetVideoChannelsHandler.onError(new CallException("Call video add failed: " + reason.toString(), reason,
                            reasonCode, reasonText));
            mSetVideoChannelsHandler = null;
        }

    }

    /**
     * Call has been started.
     */
    private void onCallStarted()
    {
        for (CallListener listener : mListeners)
        {
            listener.onCallStarted(this);
        }
    }

    /**
     * Call has failed to be transferred.
     * @param reason Reason code why call failed (mapped to platform-specific code)
     * @param reasonCode Platform-specific reason the call failed
     * @param reasonText Human readable format of call failure
     */
    private void onCallTransferFailed(CallError reason, int reasonCode, String reasonText)
    {
        if (mTransferHandler != null)
        {
            mTransferHandler.onError(new CallException("Transfer failed: " + reason.toString(), reason, reasonCode,
                            reasonText));
            mTransferHandler = null;
        }
    }

    /**
     * Transfer progress report.
     * @param progressCode Transfer progress code
     */
    private void onCallTransferProgressUpdate(TransferProgressCode progressCode)
    {
        if (mTransferHandler != null)
        {
            // A progress update leaves the handler registered. Only success or failure clears it,
            // so another transfer is rejected until one of them arrives.
            mTransferHandler.onProgressUpdate(progressCode);
        }
    }

    /**
     * Call transfer has been successfully completed.
     */
    private void onCallTransferSuccessful()
    {
        if (mTransferHandler != null)
        {
            mTransferHandler.onSuccess();
            mTransferHandler = null;
        }
    }

    /**
     * Call has been unheld.
     */
    private void onCallUnheld()
    {
        for (CallListener listener : mListeners)
        {
            listener.onCallUnheld(this);
        }
        if (mUnholdHandler != null)
        {
            mUnholdHandler.onSuccess();
            mUnholdHandler = null;
        }
    }

    /**
     * Call has been taken off hold by remote end.
     */
    private void onCallUnheldRemotely()
    {
        for (CallListener listener : mListeners)
        {
            listener.onCallUnheldRemotely(this);
        }
    }

    /**
     * Call has failed to be taken off hold.
     * @param reason Reason code why call failed (mapped to platform-specific code)
     * @param reasonCode Platform-specific reason the call failed
     * @param reasonText Human readable format of call failure
     */
    private void onCallUnholdFailed(CallError reason, int reasonCode, String reasonText)
    {
        if (mUnholdHandler != null)
        {
            mUnholdHandler.onError(new CallException("Call unhold failed: " + reason.toString(), reason, reasonCode,
                            reasonText));
            mUnholdHandler = null;
        }
    }

    /**
     * The call video channels have been set.
     * @param videoChannel Array of current video channels
     */
    private void onCallVideoChannelsSet(VideoChannel[] videoChannel)
    {
        this.updateVideoChannels(videoChannel);
        if (mSetVideoChannelsHandler != null)
        {
            mSetVideoChannelsHandler.onSuccess();
            mSetVideoChannelsHandler = null;
        }
    }

    /**
     * Call video channels have been updated.
     * @param videoChannels Current video channels
     */
    private void onCallVideoChannelsUpdated(VideoChannel[] videoChannels)
    {
        this.updateVideoChannels(videoChannels);
        for (CallListener listener : mListeners)
        {
            // Listeners receive a second fixed-size view over the same array that was just cached.
            listener.onCallVideoChannelsUpdated(this, Arrays.asList(videoChannels));
        }
    }

    /**
     * Call has delivered video details
     * @param videoDetails Video details
     * @param videoDetailsHandler Video details handler
     */
    private void onCallVideoDetailsAvailable(List<VideoDetails> videoDetails,
                    VideoDetailsCompletionHandler videoDetailsHandler)
    {
        if (videoDetailsHandler != null)
        {
            videoDetailsHandler.onCompleted(videoDetails);
        }
    }

    /**
     * The remote side has removed the video channel.
     * @param failedVideoChannel Video channel that was removed
     */
    private void onCallVideoRemovedRemotely(VideoChannel failedVideoChannel)
    {
        for (CallListener listener : mListeners)
        {
            listener.onCallVideoRemovedRemotely(this, failedVideoChannel);
        }
    }

    /**
     * Helper to report an error to a completion handler
     * @param handler
     * @param error
     *
     */
    private void reportError(CallCompletionHandler handler, CallError error)
    {
        if (handler != null)
        {
            // This exception carries only the error, with no platform reason code or text.
            handler.onError(new CallException(error));
        }
    }

    /**
     * Stores the native video channels as a list.
     * @param videoChannelsArray Current video channels
     */
    private void updateVideoChannels(VideoChannel[] videoChannelsArray)
    {
        // This replaces the initial CopyOnWriteArrayList with a fixed-size view backed by the
        // given array. From then on, add or remove on the list from getVideoChannels throws
        // UnsupportedOperationException, and writes to the array show through.
        mVideoChannels = Arrays.asList(videoChannelsArray);
    }

    /**
     * Incoming call's type indicates if call offers any video sessions.
     *
     * @return Enum for if/how video has been offered with the incoming invite.
     *         {@link Call.VideoNetworkSignalingType}
     */
    @Override
    public Call.VideoNetworkSignalingType IncomingVideoOffered()
    {
        if (hasNativeCall())
        {
            return nativeIncomingVideoOffered();
        }
        else
        {
            // With no native call there is no offer to inspect, so video is reported as OFF.
            return Call.VideoNetworkSignalingType.OFF;
        }
    }

    /// <summary>Accept the incoming call.</summary>
    /// <remarks>Without a native call, listeners are notified of a call failure.</remarks>
    @Override
    public void accept()
    {
        if (hasNativeCall())
        {
            nativeAccept();
        }
        else
        {
            // With no native call there is no handler to report to, so every listener receives
            // onCallFailed with INTERNAL_ERROR.
            CallException ce = new CallException(CallError.INTERNAL_ERROR);
            for (CallListener handler : mListeners)
            {
                handler.onCallFailed(this, ce);
            }
        }
    }

    @Override
    public void acceptVideo(VideoChannel denitions, CallCompletionHandler handler)
    {
        if (this.isOperationInProgress(mAcceptVideoHandler))
        {
            this.reportError(handler, CallError.CALL_STATE_MISMATCH);
            return;
        }

        if (this.hasNativeCall())
        {
            mAcceptVideoHandler = handler;
            nativeAcceptVideo(denitions);
        }
        else
        {
            this.reportError(handler, CallError.INTERNAL_ERROR);
        }
    }

    /**
     * Request that a collaboration be added to the call.
     *
     * @param handler to receive an error if there is no native call
     */
    @Override
    public void addCollaboration(CallCompletionHandler handler)
    {
        if (hasNativeCall())
        {
            nativeAddCollaboration();
        }
        else
        {
            // The handler is used only when there is no native call. In that case the error is
            // CALL_STATE_MISMATCH, whereas the other operations report INTERNAL_ERROR.
            this.reportError(handler, CallError.CALL_STATE_MISMATCH);
        }
    }

    /**
     * Add listener to receive call's events.
     *
     * @param listener to be added to the list of listener to receive events for
     *            this call
     * @see com.jaltatia.clientservices.call.CallListener
     */
    @Override
    public void addListener(CallListener listener)
    {
        mListeners.add(listener);
    }

    /**
     * Indicates that call can be auto-answered.
     *
     * @return boolean Flag indicating that call can be auto-answered
     */
    @Override
    public boolean canAutoAnswer()
    {
        if (this.hasNativeCall())
        {
            return this.nativeCanAutoAnswer();
        }
        else
        {
            // Without a native call, auto-answer is always refused.
            return false;
        }
    }

    /**
     * Deny the incoming call with the specified reason.
     *
     * @param reason for denying the call
     * @param completionHandler to receive notification of completion
     */
    @Override
    public void deny(CallDenialReason reason, CallCompletionHandler completionHandler)
    {
        if (this.isOperationInProgress(mDenyHandler))
        {
            this.reportError(completionHandler, CallError.CALL_STATE_MISMATCH);
            return;
        }

        if (hasNativeCall())
        {
            mDenyHandler = completionHandler;
            // The denial reason crosses to native code as its enum ordinal, so reordering the
            // CallDenialReason constants changes the value sent. A null reason throws
            // NullPointerException here.
            nativeDeny(reason.ordinal());
        }
        else
        {
            this.reportError(completionHandler, CallError.CALL_STATE_MISMATCH);
        }
    }

    /**
     * Deny the video add request.
     *
     * @param completionHandler to receive notification of completion
     */
    @Override
    public void denyVideo(CallCompletionHandler completionHandler)
    {
        if (this.isOperationInProgress(mDenyVideoHandler))
        {
            this.reportError(completionHandler, CallError.CALL_STATE_MISMATCH);
            return;
        }

        // With no native call this returns without storing or calling the handler, so the
        // requester gets no callback.
        if (hasNativeCall())
        {
            mDenyVideoHandler = completionHandler;
            nativeDenyVideo();
        }
    }

    /**
     * Dispose of the underlying native storage for the call.
     */
    public void dispose()
    {
        // Cache the call details before the native call is deleted.
        this.getRemoteAddress();
        this.getRemoteDisplayName();
        this.getLineAppearanceOwnerAddress();
        this.getLineAppearanceId();

        // The remote number and the mute state are not covered by getCallDetails, so they are
        // cached separately here.
        this.getRemoteNumber();

        this.getCallDetails();

        this.isAudioMuted();

        // Native storage is deleted last, after every cached field has been refreshed from it.
        nativeDelete();
    }

    /**
     * End the call.<br>
     * Without a native call, listeners are notified that the call has ended.
     * @see com.jaltatia.clientservices.call.CallListener
     */
    @Override
    public void end()
    {

        if (this.hasNativeCall())
        {
            this.nativeEnd();
        }
        else
        {
            // Without a native call, listeners get onCallEnded with isRemoteRequest false
            // directly. dispose is not called on this path.
            for (CallListener handler : mListeners)
            {
                handler.onCallEnded(this, false);
            }
        }

    }

    /**
     * @return alert type of the call.
     * @see com.jaltatia.clientservices.call.AlertType
     *
     */
    @Override
    public AlertType getAlertType()
    {
        return mAlertType;
    }

    /**
     * Call identifier.
     *
     * @return Call Id.
     */
    @Override
    public int getCallId()
    {
        // -1 is the "not yet read" marker. The id is fetched from native code at most once per
        // successful read. Without a native call it stays -1, and a native result of -1 is fetched
        // again on the next call.
        if (mSessionId == -1)
        {
            if (this.hasNativeCall())
            {
                // Once cached, the id is returned even after the native call is gone.
                mSessionId = this.nativeGetCallId();
            }

        }
        return mSessionId;
    }

    /**
     * Return the conference associated with this call.
     *
     * @return conference or null
     */
    @Override
    public Conference getConference()
    {
        return this.mConference;
    }

    /**
     * Describes capability of the call to indicate if call can be placed on
     * hold.
     *
     * @return capability to indicate if call can be places on hold
     */
    @Override
    public Capability getHoldCapability()
    {
        if (this.hasNativeCall())
        {
            return this.nativeGetHoldCapability();
        }
        else
        {
            // Every capability query without a native call reports INVALID_STATE.
            return new Capability(CapabilityDenialReason.INVALID_STATE);
        }
    }

    /**
     * Hold start time.
     *
     * @return 0 for non-held call, or time at which call was held
     */
    @Override
    public long getHoldStartTimeMillis()
    {
        return mHoldStartTimeMillis;
    }

    /**
     * Describes capability of the call to indicate if call can be joined.
     *
     * @return object with the status of the capability
     */
    @Override
    public Capability getJoinCapability()
    {
        if (this.hasNativeCall())
        {
            return this.nativeGetJoinCapability();
        }
        else
        {
            return new Capability(CapabilityDenialReason.INVALID_STATE);
        }
    }

    /**
     * Line appearance of the call.
     *
     * @return Line appearance of the call.
     */
    public int getLineAppearanceId()
    {
        if (this.hasNativeCall())
        {
            // Read-through cache: with a native call the value is refreshed on every read; without
            // one, the last refreshed value is returned. The remote, subject, state and flag
            // getters below follow the same rule.
            this.mLineAppearanceId = this.nativeGetLineAppearanceId();
        }

        return mLineAppearanceId;

    }

    public String getLineAppearanceOwnerAddress()
    {
        if (this.hasNativeCall())
        {
            this.mLineAppearanceOwnerAddress = this.nativeGetLineAppearanceOwnerAddress();
        }
        return this.mLineAppearanceOwnerAddress;
    }

    /**
     * Remote end point address for the call.
     *
     * @return Remote end address of the call.
     */
    @Override
    public String getRemoteAddress()
    {
        if (this.hasNativeCall())
        {
            this.mRemoteAddress = this.nativeGetRemoteAddress();
        }
        return mRemoteAddress;

    }

    /**
     * Remote end point display name for call.
     *
     * @return The remote display name of the Call.
     */
    @Override
    public String getRemoteDisplayName()
    {
        if (this.hasNativeCall())
        {
            mRemoteDisplayName = this.nativeGetRemoteName();
        }

        return mRemoteDisplayName;
    }

    @Override
    public String getRemoteNumber()
    {
        if (this.hasNativeCall())
        {
            mRemoteNumber = this.nativeGetRemoteNumber();
        }

        return mRemoteNumber;
    }

    @Override
    public Participant getRemoteParticipant()
    {
        if (this.hasNativeCall())
        {
            mRemoteParticipant = this.nativeGetRemoteParticipant();
        }

        return mRemoteParticipant;
    }

    /**
     * Describes capability of the call to indicate if DTMF digits can be
     * sent to the other end.
     *
     * @return object with the status of the capability
     */
    @Override
    public Capability getSendDTMFCapability()
    {
        if (this.hasNativeCall())
        {
            return this.nativeGetSendDTMFCapability();
        }
        else
        {
            return new Capability(CapabilityDenialReason.INVALID_STATE);
        }
    }

    /**
     * Call start time.
     *
     * @return 0 for non-established call, or time at which call was established
     */
    @Override
    public long getStartTimeMillis()
    {
        return mStartTimeMillis;
    }

    @Override
    public CallState getState()
    {
        if (this.hasNativeCall())
        {
            this.mState = this.nativeGetState();
        }

        return this.mState;
    }

    /**
     * @return String call subject
     */
    @Override
    public String getSubject()
    {
        if (this.hasNativeCall())
        {
            mSubject = this.nativeGetSubject();
        }

        return mSubject;
    }

    /**
     * Describes capability of the call to indicate if call can be transferred.
     *
     * @return object with the status of the capability
     */
    @Override
    public Capability getTransferCapability()
    {
        if (this.hasNativeCall())
        {
            return this.nativeGetTransferCapability();
        }
        else
        {
            return new Capability(CapabilityDenialReason.INVALID_STATE);
        }
    }

    /**
     * Describes capability of the call to indicate if call can be transferred
     * to target call.
     *
     * @param otherCall to target for transfer
     * @return object with the status of the capability
     */
    @Override
    public Capability getTransferToCapability(Call otherCall)
    {
        if (this.hasNativeCall())
        {
            // only a CallImpl can be passed to the native side
            if (otherCall instanceof CallImpl)
            {
                return this.nativeGetTransferToCapability(((CallImpl) otherCall));
            }

        }
        // Both a missing native call and a target that is not a CallImpl end up here with
        // INVALID_STATE.
        return new Capability(CapabilityDenialReason.INVALID_STATE);
    }

    /**
     * Describes capability of the call to indicate if call can be taken off
     * hold.
     *
     * @return capability to indicate if call can be taken off hold
     */
    @Override
    public Capability getUnholdCapability()
    {
        if (this.hasNativeCall())
        {
            return this.nativeGetUnholdCapability();
        }
        else
        {
            return new Capability(CapabilityDenialReason.INVALID_STATE);
        }
    }

    /**
     * Indicates capability of the call to update video channels.
     *
     * @return object with the status of the capability
     */
    @Override
    public Capability getUpdateVideoChannelsCapability()
    {
        if (this.hasNativeCall())
        {
            return this.nativeGetUpdateVideoChannelsCapability();
        }
        else
        {
            return new Capability(CapabilityDenialReason.INVALID_STATE);
        }
    }

    /**
     * Video channels of the call.
     *
     * @return list of video channels
     * @see com.jaltatia.clientservices.call.VideoChannel
     */
    @Override
    public List<VideoChannel> getVideoChannels()
    {

        // This returns the field itself, not a copy. Before any update it is the mutable initial
        // list; afterwards it is the array-backed view.
        return mVideoChannels;
    }

    /**
     * Read video details of the call.
     *
     * @param videoDetailsHandler for receiving the results
     */
    @Override
    public native void readVideoDetails(VideoDetailsCompletionHandler videoDetailsHandler);

    VideoDetails getVideoDetails(VideoChannel focus)
    {
        if (this.hasNativeCall())
        {
            return this.nativeGetVideoDetails(focus);
        }
        // Callers must handle null, returned when no native call is attached.
        return null;
    }

    /**
     * Hold the call.
     *
     * @param holdHandler to receive the notification of completion
     */
    @Override
    public void hold(CallCompletionHandler holdHandler)
    {
        // A second hold while one is pending is reported to the new handler with
        // CALL_STATE_MISMATCH. The first handler stays registered and still gets the real result.
        if (this.isOperationInProgress(mHoldHandler))
        {
            this.reportError(holdHandler, CallError.CALL_STATE_MISMATCH);
            return;
        }

        if (this.hasNativeCall())
        {
            // The handler is stored before the native request, so the completion callback finds it
            // whether it arrives during this call or later.
            mHoldHandler = holdHandler;
            this.nativeHold();
        }
        else
        {
            this.reportError(holdHandler, CallError.INTERNAL_ERROR);
        }
    }

    /**
     * Ignore the call.
     */
    @Override
    public void ignore()
    {
        if (this.hasNativeCall())
        {

            this.nativeIgnore();
        }
    }

    /**
     * Indicates that call audio is muted.
     *
     * @return boolean Audio mute status
     */
    @Override
    public boolean isAudioMuted()
    {
        // The mute state is cached so it stays readable after dispose has released native storage.
        if (this.hasNativeCall())
        {
            mAudioMuted = this.nativeIsAudioMuted();
        }

        return mAudioMuted;

    }

    /**
     * Indicates if the caller identity is private.
     *
     * @return boolean Call is caller identity private
     */
    @Override
    public boolean isCallerIdentityPrivate()
    {
        if (this.hasNativeCall())
        {
            mIsCallerIdentityPrivate = this.nativeIsCallerIdentityPrivate();
        }
        return mIsCallerIdentityPrivate;
    }

    /**
     * Indicates if call is Conference
     * @return boolean Call is a Conference
     */
    @Override
    public boolean isConference()
    {
        if (this.hasNativeCall())
        {
            mIsConference = this.nativeIsConference();
        }
        return mIsConference;
    }

    /**
     * Indicates if call is Ignored
     * @return boolean Call is ignored
     */
    @Override
    public boolean isIgnored()
    {
        if (this.hasNativeCall())
        {
            mIsIgnored = this.nativeIsIgnored();
        }
        return mIsIgnored;
    }

    /**
     * Indicates whether the call is incoming.
     *
     * @return boolean flag indicating whether the call is incoming
     */
    @Override
    public boolean isIncoming()
    {
        return mIsIncoming;
    }

    /**
     * Indicates if call is missed.
     *
     * @return boolean indicating if call is missed.
     */
    @Override
    public boolean isMissed()
    {
        if (this.hasNativeCall())
        {
            mMissed = this.nativeIsMissed();
        }
        return mMissed;
    }

    /**
     * Indicates if call is remote.
     *
     * @return boolean indicating if call is remote.
     */
    @Override
    public boolean isRemote()
    {
        if (this.hasNativeCall())
        {
            mIsRemote = this.nativeIsRemote();
        }
        return mIsRemote;

    }

    /**
     * Indicates if call service is available.
     *
     * @return boolean indicating if call service is available
     */
    @Override
    public boolean isServiceAvailable()
    {
        if (this.hasNativeCall())
        {
            mIsServiceAvailable = this.nativeIsServiceAvailable();
        }

        return mIsServiceAvailable;

    }

    /**
     * Join the call.
     *
     * @param joinHandler to receive notification of completion
     */
    @Override
    public void join(CallCompletionHandler joinHandler)
    {
        if (this.isOperationInProgress(mJoinHandler))
        {
            this.reportError(joinHandler, CallError.CALL_STATE_MISMATCH);
            return;
        }

        if (this.hasNativeCall())
        {
            mJoinHandler = joinHandler;
            this.nativeJoin();
        }
        else
        {
            this.reportError(joinHandler, CallError.INTERNAL_ERROR);
        }
    }

    /**
     * Mute or unmute call audio.
     *
     * @param mute state
     * @param muteAudioHandler to receive notification of completion
     */
    @Override
    public void muteAudio(boolean mute, CallCompletionHandler muteAudioHandler)
    {
        if (this.isOperationInProgress(mMuteAudioHandler))
        {
            this.reportError(muteAudioHandler, CallError.CALL_STATE_MISMATCH);
            return;
        }

        if (this.hasNativeCall())
        {
            mMuteAudioHandler = muteAudioHandler;
            this.nativeMuteAudio(mute);
        }
        else
        {
            this.reportError(muteAudioHandler, CallError.INTERNAL_ERROR);
        }
    }

    /**
     * Remove all video channels from the call.
     *
     * @param completionHandler to receive the notification of completion
     */
    @Override
    public void removeAllVideoChannels(CallCompletionHandler completionHandler)
    {
        // An empty list reaches native code as a zero-length array, meaning no video channels. It
        // goes through the same pending-request check as setVideoChannels.
        this.setVideoChannels(new CopyOnWriteArrayList<VideoChannel>(), completionHandler);
    }

    /**
     * Remove listener from the list of listeners to call events on this call.
     *
     * @param listener to be removed
     * @see com.jaltatia.clientservices.call.CallListener
     */
    @Override
    public void removeListener(CallListener listener)
    {
        mListeners.remove(listener);
    }

    private boolean isOperationInProgress(CallCompletionHandler handler)
    {
        // A pending operation is marked only by a non-null stored handler. A request made with a
        // null handler never blocks a later request of the same kind, and it cannot itself be
        // rejected as in progress.
        return handler != null;
    }

    private native boolean nativeCanAutoAnswer();

    private native void nativeEnd();

    private native void nativeHold();

    private native void nativeIgnore();

    private native void nativeDelete();

    private native void nativeMuteAudio(boolean mute) throws NullPointerException;

    private native void nativeDeny(int reason);

    private native long nativeGetCallEstablishedTimeStamp();

    private native long nativeGetCallHeldTimeStamp();

    private native Capability nativeGetHoldCapability();

    private native int nativeGetLineAppearanceId();

    private native String nativeGetLineAppearanceOwnerAddress();

    private native VideoDetails nativeGetVideoDetails(VideoChannel channel);

    private native void nativeJoin();

    private native Capability nativeGetUnholdCapability();

    private native void nativeUnhold();

    private native boolean nativeIsAudioMuted();

    private native void nativeDenyVideo();

    private native boolean nativeIsCallerIdentityPrivate();

    private native Capability nativeGetSendDTMFCapability();

    private native boolean nativeIsConference();

    private native boolean nativeIsIgnored();

    private native Capability nativeGetTransferCapability();

    private native Capability nativeGetUpdateVideoChannelsCapability();

    private native Call.VideoNetworkSignalingType nativeIncomingVideoOffered();

    private native Capability nativeGetTransferToCapability(CallImpl otherCall);

    private native Capability nativeGetJoinCapability();

    private native CallState nativeGetState();

    private native boolean nativeIsMissed();

    private native boolean nativeIsRemote();

    private native boolean nativeIsServiceAvailable();

    private native String nativeGetRemoteAddress();

    private native String nativeGetRemoteNumber();

    private native void nativeSetRemoteAddress(String remoteAddress);

    private native String nativeGetSubject();

    private native Participant nativeGetRemoteParticipant();

    private native int nativeGetCallId();

    private native String nativeGetRemoteName();

    private native void nativeSendDigit(int digit);

    private native void nativeSetVideoChannels(VideoChannel[] videoChannels) throws NullPointerException;

    private native void nativeAcceptVideo(VideoChannel videoDefinitions) throws NullPointerException;

    @Override
    public native void readAudioDetails(AudioDetailsCompletionHandler audioDetailsHandler);

    @Override
    public native Capability getMuteCapability();

    @Override
    public native Capability getUnmuteCapability();

    private native void nativeAccept();

    private native void nativeUnattendedTransfer(String address);

    private native void nativeAttendedTransfer(Call otherCall) throws NullPointerException;

    private native void nativeAddCollaboration();

    private native void nativeStart();

    /**
     * Start the call. Without a native call, listeners are notified of a call
     * failure.
     */
    @Override
    public void start()
    {
        if (this.hasNativeCall())
        {
            this.nativeStart();
        }
        else
        {
            CallException ce = new CallException(CallError.INTERNAL_ERROR);
            for (CallListener handler : mListeners)
            {
                handler.onCallFailed(this, ce);
            }
        }
    }

    /**
     * Unattended transfer of the call to target address.
     *
     * @param address to be transferred to
     * @param completionHandler to receive the notification of completion
     */
    @Override
    public void transfer(String address, TransferCompletionHandler completionHandler)
    {
        // Both transfer overloads share one handler field, so an attended and an unattended
        // transfer cannot be pending at the same time.
        if (mTransferHandler != null)
        {
            if (completionHandler != null)
            {
                completionHandler.onError(new CallException(CallError.CALL_STATE_MISMATCH));
            }
            return;
        }

        if (this.hasNativeCall())
        {
            mTransferHandler = completionHandler;
            // The handler is stored before the native request so transfer progress and completion
            // callbacks can reach it.
            this.nativeUnattendedTransfer(address);
        }
        else
        {
            if (completionHandler != null)
            {
                completionHandler.onError(new CallException(CallError.INTERNAL_ERROR));
            }
        }
    }

    /**
     * Attended transfer of the call to target call.
     *
     * @param targetCall to be transferred to
     * @param completionHandler to receive the notification of completion
     */
    @Override
    public void transfer(Call targetCall, TransferCompletionHandler completionHandler)
    {
        if (mTransferHandler != null)
        {
            if (completionHandler != null)
            {
                completionHandler.onError(new CallException(CallError.CALL_STATE_MISMATCH));
            }
            return;
        }

        if (this.hasNativeCall())
        {
            mTransferHandler = completionHandler;
            // The target is passed to native code as given; getTransferToCapability accepts only a
            // CallImpl target.
            this.nativeAttendedTransfer(targetCall);
        }
        else
        {
            if (completionHandler != null)
            {
                completionHandler.onError(new CallException(CallError.INTERNAL_ERROR));
            }
        }

    }

    /**
     * Take the call off hold.
     *
     * @param unholdHandler to receive the notification of completion
     */
    @Override
    public void unhold(CallCompletionHandler unholdHandler)
    {

        if (this.isOperationInProgress(mUnholdHandler))
        {
            this.reportError(unholdHandler, CallError.CALL_STATE_MISMATCH);
            return;
        }

        if (this.hasNativeCall())
        {
            mUnholdHandler = unholdHandler;
            this.nativeUnhold();
        }
        else
        {
            this.reportError(unholdHandler, CallError.INTERNAL_ERROR);
        }
    }

    /**
     * Deny the incoming call with the BUSY reason.
     *
     * @param handler to receive notification of completion
     * @see com.jaltatia.clientservices.call.CallCompletionHandler
     */
    @Override
    public void deny(CallCompletionHandler handler)
    {
        // The one-argument deny always uses BUSY and shares the pending-deny check with the
        // two-argument form.
        this.deny(CallDenialReason.BUSY, handler);
    }

    @Override
    public void sendDTMF(DTMFType type)
    {
        // The DTMF type is sent as its enum ordinal, so the order of the DTMFType constants
        // determines the digit value sent.
        this.nativeSendDigit(type.ordinal());
    }

    @Override
    public void setRemoteAddress(String remoteAddress)
    {
        // Without a native call the address is discarded and the cached value stays unchanged.
        if (this.hasNativeCall())
        {
            this.nativeSetRemoteAddress(remoteAddress);
            mRemoteAddress = remoteAddress;
        }

    }

    /**
     * Sets the locally cached call subject.
     *
     * @param subject to be set to call
     */
    @Override
    public void setSubject(String subject)
    {
        // This changes only the local cache. While a native call exists, the next getSubject,
        // including the refresh in getCallDetails, overwrites it with the native subject.
        mSubject = subject;

    }

    @Override
    public void setVideoChannels(List<VideoChannel> videoChannels, CallCompletionHandler handler)
    {
        if (this.isOperationInProgress(mSetVideoChannelsHandler))
        {
            this.reportError(handler, CallError.CALL_STATE_MISMATCH);
            return;
        }

        if (hasNativeCall())
        {
            mSetVideoChannelsHandler = handler;
            // Native code takes an array, so the list is copied into one of exactly its size. A
            // null list throws NullPointerException here after the handler has already been
            // stored.
            VideoChannel[] channels = new VideoChannel[videoChannels.size()];
            videoChannels.toArray(channels);
            this.nativeSetVideoChannels(channels);
        }
        else
        {
            this.reportError(handler, CallError.INTERNAL_ERROR);
        }

    }
}
