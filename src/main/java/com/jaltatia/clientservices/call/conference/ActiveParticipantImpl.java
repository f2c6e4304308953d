/*
 * Mirrors the state of one conference participant: media, connection, hand, role and collaboration
 * flags. The private on... methods change this state, each setting its fields before it notifies
 * every registered ActiveParticipantListener. The public getters only read those fields, so they
 * report the last state delivered: the media statuses are null and the connection status is
 * UNKNOWN until a first change arrives. Commands and capability queries are native, and the paired
 * private ...Successful and ...Failed methods pass an outcome to the optional
 * CallCompletionHandler. Equality depends only on the inherited participant id.
 */
package com.jaltatia.clientservices.call.conference;

import com.jaltatia.clientservices.call.CallCompletionHandler;
import com.jaltatia.clientservices.call.CallError;
import com.jaltatia.clientservices.call.CallException;
import com.jaltatia.clientservices.common.Capability;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class ActiveParticipantImpl extends ParticipantImpl implements ActiveParticipant
{
	/**
	 * A copy-on-write set, so each notification loop walks a snapshot. A listener may add or
	 * remove listeners inside a callback without a ConcurrentModificationException, and adding the
	 * same listener twice keeps one entry, so it is notified once.
	 */
	private Set<ActiveParticipantListener> mListeners = new CopyOnWriteArraySet<ActiveParticipantListener>();
	
	/**
	 * Null until the first audio status change. mIsActiveAudioParticipant and mIsAudioMuted are
	 * derived from it in onParticipantAudioStatusChanged and stay false until then.
	 */
	private ParticipantMediaStatus mAudioMediaStatus;
	/**
	 * Public and writable from outside. Assigning it directly sends no listener notification and
	 * can leave it out of step with mAudioMediaStatus.
	 */
	public boolean mIsActiveAudioParticipant;
	/**
	 * Package-private, so code in this package can set it without notifying listeners;
	 * onParticipantCollaborationStatusChanged is the path that also notifies.
	 */
	boolean mIsActiveInCollaboration;
	private boolean mIsAudioMuted;
	/**
	 * Starts as UNKNOWN rather than null, unlike the two media status fields.
	 */
	private ParticipantConnectionStatus mConnectionStatus = ParticipantConnectionStatus.UNKNOWN;
	private boolean mIsHandRaised;
	private boolean mIsLecturer;
	private boolean mIsModerator;
	private boolean mIsPresenter;
	private ParticipantMediaStatus mVideoMediaStatus;
	public boolean mIsActiveVideoParticipant;
	/**
	 * Derived together with mIsActiveVideoParticipant from mVideoMediaStatus; both stay false
	 * until the first video status change.
	 */
	private boolean mIsVideoBlocked;
	

	/**
	 * Derives activity and mute from one status. NO_MEDIA gives inactive and unmuted, while
	 * SEND_RECEIVE or SEND_ONLY gives active and unmuted. Every other value, null included, gives
	 * active and muted, since null differs from all three constants.
	 */
	private void onParticipantAudioStatusChanged(ParticipantMediaStatus mediaStatus)
	{
		mIsActiveAudioParticipant = ( mediaStatus != ParticipantMediaStatus.NO_MEDIA );
		
		if( mIsActiveAudioParticipant && ( mediaStatus != ParticipantMediaStatus.SEND_RECEIVE ) && ( mediaStatus != ParticipantMediaStatus.SEND_ONLY ) )
		{
			mIsAudioMuted = true;
		}
		else
		{
			mIsAudioMuted = false;
		}
		
		// All fields are set before the loop, so a listener that calls the getters from its
		// callback already sees the new values.
		mAudioMediaStatus = mediaStatus;

		for( ActiveParticipantListener listener : mListeners )
		{
			listener.onParticipantAudioStatusChanged( this, mediaStatus );
		}
	}

	/**
	 * Pattern shared by every ...Failed method. A null handler means the caller wanted no result,
	 * so the error is dropped. Otherwise the handler gets a CallException carrying the CallError,
	 * the numeric code and the message, with the error's text appended to a fixed description.
	 */
	private void onParticipantBlockVideoFailed(CallError error, int CCS_error, String message, CallCompletionHandler handler) {
		if( handler != null )
			handler.onError( new CallException( "Blocking participant's video has failed: " + error.toString(), error, CCS_error, message ));
	}
	
	/**
	 * Pattern shared by every ...Successful method: it only calls onSuccess on a non-null handler.
	 * No flag changes here; flags such as mIsVideoBlocked change only through the separate status
	 * methods.
	 */
	private void onParticipantBlockVideoSuccessful(CallCompletionHandler handler) {
		if( handler != null )
			handler.onSuccess();
	}
	
	/**
	 * The listener callback carries no flag, so listeners read isActiveInCollaboration, which is
	 * already updated.
	 */
	private void onParticipantCollaborationStatusChanged(boolean isActiveInCollaboration)
	{
		mIsActiveInCollaboration = isActiveInCollaboration;
		
		for( ActiveParticipantListener listener : mListeners )
		{
			listener.onParticipantCollaborationStatusChanged( this );
		}
	}
	
	private void onParticipantConnectionStatusChanged(ParticipantConnectionStatus connectionStatus)
	{
		mConnectionStatus = connectionStatus;
		
		for( ActiveParticipantListener listener : mListeners )
		{
			listener.onParticipantConnectionStatusChanged( this, connectionStatus );
		}
	}
	
	/**
	 * Repeats are not filtered: each call rewrites the flag and notifies listeners again, even
	 * when the hand was already lowered.
	 */
	private void onParticipantHandLowered()
	{
		mIsHandRaised = false;
		
		for( ActiveParticipantListener listener : mListeners )
		{
			listener.onParticipantHandLowered( this );
		}
	}
	
	/**
	 * Like onParticipantHandLowered, a second raise in a row notifies listeners a second time.
	 */
	private void onParticipantHandRaised()
	{
		mIsHandRaised = true;
		
		for( ActiveParticipantListener listener : mListeners )
		{
			listener.onParticipantHandRaised( this );
		}
	}
	
	private void onParticipantLowerHandFailed(CallError error, int CCS_error, String message, CallCompletionHandler handler)
	{
		if( handler != null )
			handler.onError( new CallException( "Lowering participant's hand has failed: " + error.toString(), error, CCS_error, message ));
	}
	
	private void onParticipantLowerHandSuccessful(CallCompletionHandler handler)
	{
		if( handler != null )
			handler.onSuccess();
	}
	
	private void onParticipantMuteAudioFailed(CallError error, int CCS_error, String message, CallCompletionHandler handler) {
		if( handler != null )
			handler.onError( new CallException( "Muting participant has failed: " + error.toString(), error, CCS_error, message ));
	}
	
	private void onParticipantMuteAudioSuccessful(CallCompletionHandler handler) {
		if( handler != null )
			handler.onSuccess();
	}
	
	/**
	 * Role flags are set in methods like this one and cleared in the matching Unset method. The
	 * Successful and Failed methods for the same role never touch them, and repeated calls notify
	 * again.
	 */
	private void onParticipantSetAsLecturer()
	{
		mIsLecturer = true;
		
		for( ActiveParticipantListener listener : mListeners )
		{
			listener.onParticipantSetAsLecturer( this );
		}
	}
	
	private void onParticipantSetAsLecturerFailed(CallError error, int CCS_error, String message, CallCompletionHandler handler)
	{
		if( handler != null )
			handler.onError( new CallException( "Setting participant as lecturer has failed: " + error.toString(), error, CCS_error, message ));
	}
	
	private void onParticipantSetAsLecturerSuccessful(CallCompletionHandler handler)
	{
		if( handler != null )
			handler.onSuccess();
	}
	
	private void onParticipantSetAsModerator()
	{
		mIsModerator = true;
		
		for( ActiveParticipantListener listener : mListeners )
		{
			listener.onParticipantSetAsModerator( this );
		}
	}
	
	private void onParticipantSetAsModeratorFailed(CallError error, int CCS_error, String message, CallCompletionHandler handler)
	{
		if( handler != null )
			handler.onError( new CallException( "Setting participant as moderator has failed: " + error.toString(), error, CCS_error, message ));
	}
	
	private void onParticipantSetAsModeratorSuccessful(CallCompletionHandler handler)
	{
		if( handler != null )
			handler.onSuccess();
	}
	
	private void onParticipantSetAsPresenter()
	{
		mIsPresenter = true;
		
		for( ActiveParticipantListener listener : mListeners )
		{
			listener.onParticipantSetAsPresenter( this );
		}
	}
	
	private void onParticipantSetAsPresenterFailed(CallError error, int CCS_error, String message, CallCompletionHandler handler)
	{
		if( handler != null )
			handler.onError( new CallException( "Setting participant as presenter has failed: " + error.toString(), error, CCS_error, message ));
	}
	
	private void onParticipantSetAsPresenterSuccessful(CallCompletionHandler handler)
	{
		if( handler != null )
			handler.onSuccess();
	}

	private void onParticipantUnblockVideoFailed(CallError error, int CCS_error, String message, CallCompletionHandler handler) {
		if( handler != null )
			handler.onError( new CallException( "Unblocking participant's video has failed: " + error.toString(), error, CCS_error, message ));
	}
	
	private void onParticipantUnblockVideoSuccessful(CallCompletionHandler handler) {
		if( handler != null )
			handler.onSuccess();
	}
	
	private void onParticipantUnmuteAudioFailed(CallError error, int CCS_error, String message, CallCompletionHandler handler) {
		if( handler != null )
			handler.onError( new CallException( "Unmuting participant has failed: " + error.toString(), error, CCS_error, message ));
	}
	
	private void onParticipantUnmuteAudioSuccessful(CallCompletionHandler handler) {
		if( handler != null )
			handler.onSuccess();
	}
	
	private void onParticipantUnsetAsLecturer()
	{
		mIsLecturer = false;
		
		for( ActiveParticipantListener listener : mListeners )
		{
			listener.onParticipantUnsetAsLecturer( this );
		}
	}
	
	private void onParticipantUnsetAsLecturerFailed(CallError error, int CCS_error, String message, CallCompletionHandler handler) {
		if( handler != null )
			handler.onError( new CallException( "Unsetting participant as lecturer has failed: " + error.toString(), error, CCS_error, message ));
	}
	
	private void onParticipantUnsetAsLecturerSuccessful(CallCompletionHandler handler) {
		if( handler != null )
			handler.onSuccess();
	}
	
	private void onParticipantUnsetAsModerator()
	{
		mIsModerator = false;
		
		for( ActiveParticipantListener listener : mListeners )
		{
			listener.onParticipantUnsetAsModerator( this );
		}
	}
	
	private void onParticipantUnsetAsModeratorFailed(CallError error, int CCS_error, String message, CallCompletionHandler handler) {
		if( handler != null )
			handler.onError( new CallException( "Unsetting participant as moderator has failed: " + error.toString(), error, CCS_error, message ));
	}
	
	private void onParticipantUnsetAsModeratorSuccessful(CallCompletionHandler handler) {
		if( handler != null )
			handler.onSuccess();
	}
	
	private void onParticipantUnsetAsPresenter()
	{
		mIsPresenter = false;
		
		for( ActiveParticipantListener listener : mListeners )
		{
			listener.onParticipantUnsetAsPresenter( this );
		}
	}
	
	private void onParticipantUnsetAsPresenterFailed(CallError error, int CCS_error, String message, CallCompletionHandler handler) {
		if( handler != null )
			handler.onError( new CallException( "Unsetting participant as presenter has failed: " + error.toString(), error, CCS_error, message ));
	}
	
	private void onParticipantUnsetAsPresenterSuccessful(CallCompletionHandler handler) {
		if( handler != null )
			handler.onSuccess();
	}
	
	/**
	 * Uses the same rule as the audio method. Any status other than NO_MEDIA, SEND_RECEIVE and
	 * SEND_ONLY marks the participant active but blocked, so a participant with no video is
	 * reported as not blocked.
	 */
	private void onParticipantVideoStatusChanged(ParticipantMediaStatus mediaStatus)
	{
		mIsActiveVideoParticipant = ( mediaStatus != ParticipantMediaStatus.NO_MEDIA );
		
		if( mIsActiveVideoParticipant && ( mediaStatus != ParticipantMediaStatus.SEND_RECEIVE ) && ( mediaStatus != ParticipantMediaStatus.SEND_ONLY ) )
		{
			mIsVideoBlocked = true;
		}
		else
		{
			mIsVideoBlocked = false;
		}
		
		mVideoMediaStatus = mediaStatus;

		for( ActiveParticipantListener listener : mListeners )
		{
			listener.onParticipantVideoStatusChanged( this, mediaStatus );
		}
	}
    //--------------------------------------------------------------------------
	//                              Public Methods
	//--------------------------------------------------------------------------
	
	@Override
	public void addListener(ActiveParticipantListener listener)
	{
		mListeners.add( listener );
	}
	
	/**
	 * Requires the exact class ActiveParticipantImpl, so a subclass instance never equals this
	 * one, and both sides need a non-null participant id. Two distinct objects that both lack an
	 * id are unequal, though any object equals itself through the identity test.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if( this == obj )
		{
			return true;
		}
		else if( obj == null )
		{
			return false;
		}
		else if( ActiveParticipantImpl.class != obj.getClass() )
		{
			return false;
		}
		else if( mParticipantId == null )
		{
			return false;
		}
		
		// The cast cannot fail after the exact-class check above.
		ActiveParticipant otherParticipant = (ActiveParticipant) obj;
		
		if( otherParticipant.getParticipantId() == null )
		{
			return false;
		}
		else if( mParticipantId.equals( otherParticipant.getParticipantId() ) )
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Returns null until the first audio status change has been applied.
	 */
	@Override
	public ParticipantMediaStatus getParticipantAudioStatus()
	{
		return mAudioMediaStatus;
	}
	
	@Override
	public ParticipantConnectionStatus getParticipantConnectionStatus()
	{
		return mConnectionStatus;
	}
	
	/**
	 * Returns null until the first video status change has been applied.
	 */
	@Override
	public ParticipantMediaStatus getParticipantVideoStatus()
	{
		return mVideoMediaStatus;
	}
	
	@Override
	public boolean isActiveAudioParticipant()
	{
		return mIsActiveAudioParticipant;
	}
	
	@Override
	public boolean isActiveInCollaboration()
	{
		return mIsActiveInCollaboration;
	}
	
	@Override
	public boolean isActiveVideoParticipant()
	{
		return mIsActiveVideoParticipant;
	}
	
	@Override
	public boolean isAudioMuted()
	{
		return mIsAudioMuted;
	}

	@Override
	public boolean isHandRaised()
	{
		return mIsHandRaised;
	}
	
	@Override
	public boolean isLecturer()
	{
		return mIsLecturer;
	}
	
	@Override
	public boolean isModerator()
	{
		return mIsModerator;
	}
	
	@Override
	public boolean isPresenter()
	{
		return mIsPresenter;
	}
	
	@Override
	public boolean isVideoBlocked()
	{
		return mIsVideoBlocked;
	}
	
	@Override
	public void removeListener(ActiveParticipantListener listener)
	{
		// Removing a listener that is not registered leaves the set unchanged. A removal made
		// during a notification takes effect from the next one, because the running loop uses its
		// snapshot.
		mListeners.remove( listener );
	}

    //--------------------------------------------------------------------------
	//                              Native Methods
	//--------------------------------------------------------------------------
	
	@Override
	public native void blockVideo(CallCompletionHandler handler);
	/**
	 * Native methods: their bodies come from a native library loaded at run time, and calling one
	 * before it is linked throws UnsatisfiedLinkError.
	 */
	@Override
	public native Capability getAssignParticipantAsLecturerCapability();
	@Override
	public native Capability getAssignParticipantAsModeratorCapability();
	@Override
	public native Capability getAssignParticipantAsPresenterCapability();
	@Override
	public native Capability getBlockParticipantVideoCapability();
	@Override
	public native Capability getLowerParticipantHandCapability();
	@Override
	public native Capability getMuteParticipantAudioCapability();
	@Override
	public native Capability getUnblockParticipantVideoCapability();
	@Override
	public native Capability getUnmuteParticipantAudioCapability();
	@Override
	public native void lowerHand(CallCompletionHandler handler);
	@Override
	public native void mute(CallCompletionHandler handler);
	@Override
	public native void setAsLecturer(CallCompletionHandler handler);
	@Override
	public native void setAsModerator(CallCompletionHandler handler);
	@Override
	public native void setAsPresenter(CallCompletionHandler handler);
	@Override
	public native void unblockVideo(CallCompletionHandler handler);
	@Override
	public native void unmute(CallCompletionHandler handler);
	@Override
	public native void unsetAsLecturer(CallCompletionHandler handler);
	@Override
	public native void unsetAsModerator(CallCompletionHandler handler);
	@Override
	public native void unsetAsPresenter(CallCompletionHandler handler);
}
