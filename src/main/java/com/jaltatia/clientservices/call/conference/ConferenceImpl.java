package com.jaltatia.clientservices.call.conference;

import com.jaltatia.clientservices.call.Call;
import com.jaltatia.clientservices.call.CallCompletionHandler;
import com.jaltatia.clientservices.call.CallError;
import com.jaltatia.clientservices.call.CallException;
import com.jaltatia.clientservices.common.Capability;
import com.jaltatia.clientservices.common.DataSet;
import com.jaltatia.clientservices.common.DataSetImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The implementation of the Conference interface.
 */
class ConferenceImpl implements Conference {
    private final static String TAG = "Conference";

    /* This is used by the native layer to store the reference to the native Conference object */
    private long mNativeStorage = 0;

    /* Various properties of the conference, including state information and conference details */
    private ConferenceDetails mDetails = new ConferenceDetails();

    private int mSessionId = -1;

    /* Holds information regarding this conference's participants */
    private DataSetImpl<ActiveParticipant> mActiveParticipants = new DataSetImpl<ActiveParticipant>();

    /* Holds information regarding this conference's currently active talkers */
    private DataSetImpl<ActiveParticipant> mActiveTalkers = new DataSetImpl<ActiveParticipant>();

    /* Holds information regarding this conference's recently active talkers  */
    private DataSetImpl<ActiveParticipant> mRecentTalkers = new DataSetImpl<ActiveParticipant>();

    /* Holds information regarding this conference's pending participants */
    private DataSetImpl<PendingParticipant> mPendingParticipants = new DataSetImpl<PendingParticipant>();

    /* Holds information regarding this conference's dropped participants */
    private DataSetImpl<DroppedParticipant> mDroppedParticipants = new DataSetImpl<DroppedParticipant>();

    /* Listeners registered to receive notification about conference events */
    private CopyOnWriteArraySet<ConferenceListener> mListeners = new CopyOnWriteArraySet<ConferenceListener>();

    /* Whether this conference's hand is raised or not */
    private boolean mHandRaised = false;

    /**
     * This method is called when the position of the active speaker video has changed.
     *
     * @param activeSpeakerVideoPosition the new active speaker video position
     */
    private void onConferenceActiveSpeakerVideoPositionChanged(int activeSpeakerVideoPosition) {
        // This and the other private on... callbacks are private and never called from Java in
        // this class, so they can be reached only through native code or reflection. Their names
        // and parameter lists must stay as they are. The state is written before listeners run, so
        // a getter called from inside a listener already returns the new value.
        mDetails.mActiveSpeakerVideoPosition = activeSpeakerVideoPosition;

        // CopyOnWriteArraySet iterates over a snapshot. A listener that adds or removes listeners
        // during the callback changes only later dispatches and causes no
        // ConcurrentModificationException. A listener that throws stops the remaining listeners
        // from being called for this event.
        for (ConferenceListener listener : mListeners) {
            listener.onConferenceActiveSpeakerVideoPositionChanged(this, activeSpeakerVideoPosition);
        }
    }

    /**
     * This method is called when active talkers have been added to (or removed from)
     * the existing list of active talkers participating in the conference.
     *
     * @param activeTalkers an array of ActiveParticipantImpl objects
     */
    private void onConferenceActiveTalkersChanged(ActiveParticipantImpl[] activeTalkers) {
        // We will now remove any current participants that are not the most recent active talkers
        List<ActiveParticipant> removedList = new ArrayList<ActiveParticipant>();
        List<ActiveParticipant> updateList = new ArrayList<ActiveParticipant>();
        // activeTalkers must not be null, because the for-each loop throws NullPointerException on
        // a null array. An empty array removes every current talker and adds none.
        for (ActiveParticipantImpl participant : activeTalkers) {
            updateList.add(participant);
        }

        // The comparison runs over a snapshot array of the current talkers. The set itself is
        // changed only after the loop ends.
        for (Object part : mActiveTalkers.toArray()) {
            // contains compares with equals, so talkers are matched by equality, not by identity.
            // Each current talker costs one pass over the new list.
            if (!updateList.contains(part)) {
                ActiveParticipant removed = (ActiveParticipant)part;
                removedList.add(removed);
            }
        }

        // The typed array means every entry collected from mActiveTalkers must be an
        // ActiveParticipantImpl. An entry of any other ActiveParticipant class would make toArray
        // throw ArrayStoreException.
        ActiveParticipantImpl[] removedArray = removedList.toArray(new ActiveParticipantImpl[removedList.size()]);

        // Last, remove the stale talkers and add the new collection
        mActiveTalkers.removeFromDataSet(removedArray);
        // Stale talkers are removed before the new array is added. Talkers that are in both the
        // old and the new list are not removed and are passed to addToDataSet again, so
        // DataSetImpl decides how repeats are handled. For example, with current talkers {A, B, C}
        // and new talkers {B, D}, A and C are removed, then B and D are added.
        mActiveTalkers.addToDataSet(activeTalkers);
    }

    /**
     * This method is called when an attempt to add a call to the conference has failed.
     *
     * @param error the error
     * @param reason the error code passed on to the exception
     * @param totalConferenceParticipants the text passed on to the exception
     * @param completionHandler the callback that is notified on failure to add a call
     */
    private void onConferenceAddCallFailed(
            CallError error,
            int reason,
            String totalConferenceParticipants,
            CallCompletionHandler completionHandler) {
        if (completionHandler != null) {
            // A null handler means the failure is dropped with no other report. error must not be
            // null, because toString is called on it. For example, the exception message is "Add
            // call failed: " followed by error.toString(). reason and totalConferenceParticipants
            // go into the exception unchanged.
            completionHandler.onError(new CallException("Add call failed: "
                    + error.toString(), error, reason, totalConferenceParticipants));
        }
    }

    /**
     * This method is called when your request to add a call to the conference has succeeded.
     *
     * @param completionHandler the callback that is notified on successfully adding a call
     */
    private void onConferenceAddCallSuccessful(CallCompletionHandler completionHandler) {
        if (completionHandler != null) {
            // A null handler means the success is not reported anywhere.
            completionHandler.onSuccess();
        }
    }

    /**
     * This method is called when an attempt to add a participant has failed.
     *
     * @param error the error
     * @param reason the error code passed on to the exception
     * @param totalConferenceParticipants the text passed on to the exception
     * @param completionHandler the callback that is notified on failure to add a participant
     */
    private void onConferenceAddParticipantFailed(
            CallError error,
            int reason,
            String totalConferenceParticipants,
            CallCompletionHandler completionHandler) {
        if (completionHandler != null) {
            // This follows the same pattern as the add-call failure: a null handler drops the
            // failure, and error must not be null.
            completionHandler.onError(new CallException("Add participant failed: "
                    + error.toString(), error, reason, totalConferenceParticipants));
        }

    }

    /**
     * This method is called when your request to add a participant to the conference
     * has succeeded.
     *
     * @param completionHandler the callback that is notified on successfully adding a participant
     */
    private void onConferenceAddParticipantSuccessful(CallCompletionHandler completionHandler) {
        if (completionHandler != null) {
            completionHandler.onSuccess();
        }
    }

    /**
     * This method is called when whether the active speaker video is always displayed
     * has changed.
     *
     * @param isActive whether or not the active speaker video is always displayed
     */
    private void onConferenceAlwaysDisplayActiveSpeakerVideoChanged(boolean isActive) {
        mDetails.mIsAlwaysDisplayActiveSpeakerVideoActive = isActive;

        for (ConferenceListener listener : mListeners) {
            listener.onConferenceAlwaysDisplayActiveSpeakerVideoChanged(this, isActive);
        }
    }

    /**
     * This method is called when the video layouts that are available to display
     * the conference have changed.
     *
     * @param videoLayouts an array of VideoLayouts having the list of current possible layouts
     */
    private void onConferenceAvailableVideoLayoutsChanged(VideoLayout[] videoLayouts) {
        // A copy is stored so that later writes to the caller's array do not change the stored
        // layouts. The copy is shallow, so the VideoLayout objects themselves are shared.
        // videoLayouts must not be null, or reading its length throws NullPointerException.
        mDetails.mAvailableVideoLayouts = new VideoLayout[videoLayouts.length];
        System.arraycopy(videoLayouts, 0, mDetails.mAvailableVideoLayouts, 0, videoLayouts.length);

        for (ConferenceListener listener : mListeners) {
            // Listeners get the caller's array, not the copy stored in mDetails.
            listener.onConferenceAvailableVideoLayoutsChanged(this, videoLayouts);
        }
    }

    /**
     * This method is called when the branding string for the conference has changed.
     *
     * @param conferenceBrandName the brand name string
     */
    private void onConferenceBrandNameChanged(String conferenceBrandName) {
        mDetails.mConferenceBrandName = conferenceBrandName;

        for (ConferenceListener listener : mListeners) {
            listener.onConferenceBrandNameChanged(this, conferenceBrandName);
        }
    }

    /**
     * The Conference Service capabilities have changed.
     */
    private void onConferenceCapabilitiesChanged() {
        // No state is stored here. Only listeners are told, and the new values come from the
        // native get...Capability methods.
        for (ConferenceListener listener : mListeners) {
            listener.onConferenceCapabilitiesChanged(this);
        }
    }

    /**
     * This method is called when the request to change conference continuation failed.
     *
     * @param error the error
     * @param reason the error code passed on to the exception
     * @param totalConferenceParticipants the text passed on to the exception
     * @param completionHandler the callback that is notified on completion of the request
     */
    private void onConferenceContinuationStatusChangeFailed(
            CallError error,
            int reason,
            String totalConferenceParticipants,
            CallCompletionHandler completionHandler) {
        if (completionHandler != null) {
            completionHandler.onError(new CallException("Changing conference continutation "
                    + "status has failed: " + error.toString(),
                    error,
                    reason,
                    totalConferenceParticipants));
        }
    }

    /**
     * This method is called when the request to change conference continuation succeeded.
     *
     * @param completionHandler the callback that is notified on completion of the request
     */
    private void onConferenceContinuationStatusChangeSuccessful(
            CallCompletionHandler completionHandler) {
        // None of the success callbacks change mDetails. The stored state follows only the
        // matching ...Changed event.
        if (completionHandler != null) {
            completionHandler.onSuccess();
        }
    }

    /**
     * This method is called when continuation is enabled or disabled for this conference.
     * Conference continuation means that when the last participant leaves the conference,
     * the conference will remain operational.
     *
     * @param isContinuationActive whether or not continuation has been enabled or disabled
     */
    private void onConferenceContinuationStatusChanged(boolean isContinuationActive) {
        mDetails.mIsContinuationActive = isContinuationActive;

        for (ConferenceListener listener : mListeners) {
            listener.onConferenceContinuationStatusChanged(this, isContinuationActive);
        }
    }

    /**
     * This method is called when the participant name can be displayed on participants' video
     * within the conference.
     *
     * @param enabled whether or not the participant's name is to be displayed over the video
     */
    private void onConferenceDisplayVideoParticipantNameChanged(boolean enabled) {
        mDetails.mIsVideoParticipantNameDisplayActive = enabled;

        for (ConferenceListener listener : mListeners) {
            listener.onConferenceDisplayVideoParticipantNameChanged(this, enabled);
        }
    }

    /**
     * This method is called when a new participant has dropped from the conference.
     *
     * @param droppedParticipant an impl that represents the dropped participant
     */
    private void onConferenceDroppedParticipantAdded(DroppedParticipantImpl droppedParticipant) {
        // A null participant is ignored. No ConferenceListener callback is made for dropped
        // participants, so the change is visible only through getDroppedParticipants.
        if (droppedParticipant != null) {
            mDroppedParticipants.addToDataSet(droppedParticipant);
        }
    }

    /**
     * This method is called when a dropped participant is ready to be removed from the conference's
     * list of DroppedParticipants.
     *
     * @param droppedParticipant an impl representing the participant to be removed
     */
    private void onConferenceDroppedParticipantRemoved(DroppedParticipantImpl droppedParticipant) {
        if (droppedParticipant != null) {
            // A null participant is ignored, and no listener callback is made.
            mDroppedParticipants.removeFromDataSet(droppedParticipant);
        }
    }

    /**
     * This method is called when the request to change the entry/exit tone state for this conference
     * failed.
     *
     * @param error the error
     * @param reason the error code passed on to the exception
     * @param totalConferenceParticipants the text passed on to the exception
     * @param completionHandler the callback that is notified on completion of the request
     */
    private void onConferenceEntryExitToneStatusChangeFailed(
            CallError error,
            int reason,
            String totalConferenceParticipants,
            CallCompletionHandler completionHandler) {
        if (completionHandler != null) {
            completionHandler.onError(new CallException("Changing entry/exit tone status has failed: "
                    + error.toString(),
                    error,
                    reason,
                    totalConferenceParticipants));
        }
    }

    /**
     * This method is called when the request to change the entry/exit tone state for this conference
     * succeeded.
     *
     * @param completionHandler the callback that is notified of successfully changing the
     *                          entry/exit tone state
     */
    private void onConferenceEntryExitToneStatusChangeSuccessful(
            CallCompletionHandler completionHandler) {
        if (completionHandler != null) {
            completionHandler.onSuccess();
        }
    }

    /**
     * This method is called when the status of entry/exit tone support changes in the current
     * conference.
     *
     * @param isActive whether or not the entry/exit tone is active in the conference
     */
    private void onConferenceEntryExitToneStatusChanged(boolean isActive) {
        mDetails.mIsEntryExitToneActive = isActive;

        for (ConferenceListener listener : mListeners) {
            listener.onConferenceEntryExitToneStatusChanged(this, isActive);
        }
    }

    /**
     * The Hand Down Event
     * This event occurs when the hand has been lowered.
     */
    private void onConferenceHandLowered() {
        mHandRaised = false;

        for (ConferenceListener listener : mListeners) {
            listener.onConferenceHandLowered(this);
        }
    }

    /**
     * The Hand Raise Event
     * This event occurs when the hand has been raised.
     */
    private void onConferenceHandRaised() {
        // mHandRaised changes only on the hand raised and hand lowered events. The success
        // callbacks for raising or lowering a hand leave it as it is.
        mHandRaised = true;

        for (ConferenceListener listener : mListeners) {
            listener.onConferenceHandRaised(this);
        }
    }

    /**
     * This method is called when the request to change the lecture mode status for this conference
     * failed.
     *
     * @param error the error
     * @param reason the error code passed on to the exception
     * @param totalConferenceParticipants the text passed on to the exception
     * @param completionHandler the callback that is notified on completion of the request
     */
    private void onConferenceLectureModeStatusChangeFailed(
            CallError error,
            int reason,
            String totalConferenceParticipants,
            CallCompletionHandler completionHandler) {
        if (completionHandler != null) {
            completionHandler.onError(new CallException("Changing lecture mode status has failed: "
                    + error.toString(),
                    error,
                    reason,
                    totalConferenceParticipants));
        }
    }

    /**
     * This method is called when the request to change the lecture mode status for this conference
     * succeeded.
     *
     * @param completionHandler the callback that is notified of successfully changing the lecture
     *                          mode state
     */
    private void onConferenceLectureModeStatusChangeSuccessful(
            CallCompletionHandler completionHandler) {
        if (completionHandler != null) {
            completionHandler.onSuccess();
        }
    }

    /**
     * This method is called whenever the current status for lecture mode has been updated.
     *
     * @param isLectureModeActive whether or not lecture mode is active
     */
    private void onConferenceLectureModeStatusChanged(boolean isLectureModeActive) {
        mDetails.mIsLectureModeActive = isLectureModeActive;

        for (ConferenceListener listener : mListeners) {
            listener.onConferenceLectureModeStatusChanged(this, isLectureModeActive);
        }
    }

    /**
     * This method is called when the request to change this conference's lock status has failed.
     *
     * @param error the error
     * @param reason the error code passed on to the exception
     * @param totalConferenceParticipants the text passed on to the exception
     * @param completionHandler the callback that is notified on failure
     */
    private void onConferenceLockStatusChangeFailed(
            CallError error,
            int reason,
            String totalConferenceParticipants,
            CallCompletionHandler completionHandler) {
        if (completionHandler != null) {
            completionHandler.onError(new CallException("Changing conference lock status has failed: "
                    + error.toString(),
                    error,
                    reason,
                    totalConferenceParticipants));
        }
    }

    /**
     * This method is called when the request to change this conference's lock status has
     * succeeded.
     *
     * @param completionHandler the callback that is notified of successfully changing a
     *                          conference's locked status.
     */
    private void onConferenceLockStatusChangeSuccessful(CallCompletionHandler completionHandler) {
        if (completionHandler != null) {
            completionHandler.onSuccess();
        }
    }

    /**
     * This method is called when the conference's locked status has changed.
     *
     * @param isLocked the new conference locked state
     */
    private void onConferenceLockStatusChanged(boolean isLocked) {
        mDetails.mIsLocked = isLocked;

        for (ConferenceListener listener : mListeners) {
            listener.onConferenceLockStatusChanged(this, isLocked);
        }
    }

    /**
     * This method is called when the request to lower a hand has failed.
     *
     * @param error the error
     * @param reason the error code passed on to the exception
     * @param totalConferenceParticipants the text passed on to the exception
     * @param completionHandler the callback that is notified on failure to lower hand
     */
    private void onConferenceLowerHandFailed(
            CallError error,
            int reason,
            String totalConferenceParticipants,
            CallCompletionHandler completionHandler) {
        if (completionHandler != null) {
            completionHandler.onError(new CallException("Lowering hand has failed: "
                    + error.toString(), error, reason, totalConferenceParticipants));
        }
    }

    /**
     * This method is called when your request to lower a hand has succeeded.
     *
     * @param completionHandler the callback that is notified on successfully lowering your hand
     */
    private void onConferenceLowerHandSuccessful(CallCompletionHandler completionHandler) {
        if (completionHandler != null) {
            // Success only completes the handler. isHandRaised changes later, when
            // onConferenceHandLowered arrives.
            completionHandler.onSuccess();
        }
    }

    /**
     * This method is called when the request to change whether multiple presenters are allowed
     * in this conference has failed.
     *
     * @param error the error
     * @param reason the error code passed on to the exception
     * @param totalConferenceParticipants the text passed on to the exception
     * @param completionHandler the callback that is notified on failure
     */
    private void onConferenceMultiplePresentersModeStatusChangeFailed(
            CallError error,
            int reason,
            String totalConferenceParticipants,
            CallCompletionHandler completionHandler) {
        if (completionHandler != null) {
            completionHandler.onError(new CallException("Changing presenter mode status has failed: "
                    + error.toString(), error, reason, totalConferenceParticipants));
        }
    }

    /**
     * This method is called when the request to change whether multiple presenters are allowed
     * in this conference has succeeded.
     *
     * @param completionHandler the callback that is notified on success
     */
    private void onConferenceMultiplePresentersModeStatusChangeSuccessful(CallCompletionHandler completionHandler) {
        if (completionHandler != null) {
            completionHandler.onSuccess();
        }
    }

    /**
     * This method is called when the request for muting all participants has failed.
     *
     * @param error the error
     * @param reason the error code passed on to the exception
     * @param totalConferenceParticipants the text passed on to the exception
     * @param completionHandler the callback that is notified on failure
     */
    private void onConferenceMuteAllFailed(
            CallError error,
            int reason,
            String totalConferenceParticipants,
            CallCompletionHandler completionHandler) {
        if (completionHandler != null) {
            completionHandler.onError(new CallException("Muting all participants has failed: "
                    + error.toString(), error, reason, totalConferenceParticipants));
        }
    }

    /**
     * This method is called when the request for muting all participants has succeeded.
     *
     * @param completionHandler the callback that is notified on success
     */
    private void onConferenceMuteAllSuccessful(CallCompletionHandler completionHandler) {
        if (completionHandler != null) {
            completionHandler.onSuccess();
        }
    }

    /**
     * This method is called when a participant has been added.
     *
     * @param newParticipant an impl representing the new participant to be added
     */
    private void onConferenceParticipantAdded(ActiveParticipantImpl newParticipant) {
        // A null participant is ignored, and no listener callback is made. The change shows only
        // in getParticipants.
        if (newParticipant != null) {
            mActiveParticipants.addToDataSet(newParticipant);
        }
    }

    /**
     * This method is called when a participant has been removed.
     *
     * @param removedParticipant active participant impl to be removed
     */
    private void onConferenceParticipantRemoved(ActiveParticipantImpl removedParticipant) {
        if (removedParticipant != null) {
            // A null participant is ignored, and no listener callback is made.
            mActiveParticipants.removeFromDataSet(removedParticipant);
        }
    }

    /**
     * This method is called when a participant has been updated.
     *
     * @param updatedParticipant an impl representing the updated participant
     */
    private void onConferenceParticipantUpdated(ActiveParticipantImpl updatedParticipant) {
        if (updatedParticipant != null) {
            // A null participant is ignored. Matching and replacing the stored element is left to
            // updateElementInDataSet.
            mActiveParticipants.updateElementInDataSet(updatedParticipant);
        }
    }

    /**
     * This method is called when participants have been added.
     *
     * @param updatedParticipants an array of ActiveParticipantImpl's containing participant
     *        information
     */
    private void onConferenceParticipantsAdded(ActiveParticipantImpl[] updatedParticipants) {
        // A null array is ignored here, whereas the talker callbacks require a non-null array.
        if (updatedParticipants != null) {
            mActiveParticipants.addToDataSet(updatedParticipants);
        }
    }

    /**
     * This method is called when a participant needs to be pushed into the pending list
     * of participants.
     *
     * @param newDialoutParticipant the impl for the new participant to be added to the
     *        pending list
     */
    private void onConferencePendingParticipant(PendingParticipantImpl newDialoutParticipant) {
        // A null participant is not added, but the listeners below are still called.
        if (newDialoutParticipant != null) {
            mPendingParticipants.addToDataSet(newDialoutParticipant);
        }

        // Listeners are notified even when newDialoutParticipant is null and nothing was added, so
        // every listener must accept a null participant here.
        for (ConferenceListener listener : mListeners) {
            listener.onConferencePendingParticipant(this, newDialoutParticipant);
        }
    }

    /**
     * This method is called when the request to accept a pending participant into the
     * conference has failed.
     *
     * @param error the error
     * @param reason the error code passed on to the exception
     * @param totalConferenceParticipants the text passed on to the exception
     * @param completionHandler the callback that is notified on failure
     */
    private void onConferencePendingParticipantAcceptFailed(
            CallError error,
            int reason,
            String totalConferenceParticipants,
            CallCompletionHandler completionHandler) {
        if (completionHandler != null) {
            completionHandler.onError(new CallException("Allowing access to pending participant "
                    + "has failed: " + error.toString(),
                    error, reason, totalConferenceParticipants));
        }
    }

    /**
     * This method is called when the request to accept a pending participant into the
     * conference has succeeded.
     *
     * @param completionHandler the callback that is notified on success
     */
    private void onConferencePendingParticipantAcceptSuccessful(CallCompletionHandler completionHandler) {
        if (completionHandler != null) {
            completionHandler.onSuccess();
        }
    }

    /**
     * This method is called when the request to deny a pending participant access to the
     * conference has failed.
     *
     * @param error the error
     * @param reason the error code passed on to the exception
     * @param totalConferenceParticipants the text passed on to the exception
     * @param completionHandler the callback that is notified on failure
     */
    private void onConferencePendingParticipantDenyFailed(
            CallError error,
            int reason,
            String totalConferenceParticipants,
            CallCompletionHandler completionHandler) {
        if (completionHandler != null) {
            completionHandler.onError(new CallException("Denying access to pending participant "
                    + "has failed: " + error.toString(), error, reason, totalConferenceParticipants));
        }
    }

    /**
     * This method is called when the request to deny a pending participant access to the
     * conference has succeeded.
     *
     * @param completionHandler the callback that is notified on success
     */
    private void onConferencePendingParticipantDenySuccessful(CallCompletionHandler completionHandler) {
        if (completionHandler != null) {
            completionHandler.onSuccess();
        }
    }

    /**
     * This method is called when a participant needs to be removed from the pending list
     * of participants.
     *
     * @param pendingParticipant the pending participant impl to be removed
     */
    private void onConferencePendingParticipantRemoved(PendingParticipantImpl pendingParticipant) {
        if (pendingParticipant != null) {
            mPendingParticipants.removeFromDataSet(pendingParticipant);
        }

        // Listeners are notified even when pendingParticipant is null and nothing was removed, so
        // every listener must accept a null participant here.
        for (ConferenceListener listener : mListeners) {
            listener.onConferencePendingParticipantRemoved(this, pendingParticipant);
        }
    }

    /**
     * This method is called when the request to raise a hand has failed.
     *
     * @param error the error
     * @param reason the error code passed on to the exception
     * @param totalConferenceParticipants the text passed on to the exception
     * @param completionHandler the callback that is notified on failure to raise hand
     */
    private void onConferenceRaiseHandFailed(
            CallError error,
            int reason,
            String totalConferenceParticipants,
            CallCompletionHandler completionHandler) {
        if (completionHandler != null) {
            completionHandler.onError(new CallException("Raising hand has failed: "
                    + error.toString(), error, reason, totalConferenceParticipants));
        }
    }

    /**
     * This method is called when your request to raise a hand has succeeded.
     *
     * @param completionHandler the callback that is notified on successfully raising your hand
     */
    private void onConferenceRaiseHandSuccessful(CallCompletionHandler completionHandler) {
        // Success only completes the handler. isHandRaised changes later, when
        // onConferenceHandRaised arrives.
        if (completionHandler != null) {
            completionHandler.onSuccess();
        }
    }

    /**
     * This method is called when the recently active talkers have changed in
     * the existing list of recent talkers participating in the conference.
     *
     * @param recentTalkers an array of ActiveParticipantImpl objects
     */
    private void onConferenceRecentTalkersChanged(ActiveParticipantImpl[] recentTalkers) {
        // We will now remove any current participants that are not the most recent talkers
        List<ActiveParticipant> removedList = new ArrayList<ActiveParticipant>();
        List<ActiveParticipant> updateList = new ArrayList<ActiveParticipant>();
        // recentTalkers must not be null, because the for-each loop throws NullPointerException on
        // a null array. An empty array removes every recent talker and adds none.
        for (ActiveParticipantImpl participant : recentTalkers) {
            updateList.add(participant);
        }

        // mRecentTalkers is iterated in place, so it must not change inside this loop. That is why
        // removal and addition come only after the loop.
        for (Object part : mRecentTalkers) {
            // contains compares with equals, so recent talkers are matched by equality, not by
            // identity.
            if (!updateList.contains(part)) {
                ActiveParticipant removed = (ActiveParticipant)part;
                removedList.add(removed);
            }
        }

        // The typed array means every entry collected from mRecentTalkers must be an
        // ActiveParticipantImpl. An entry of any other ActiveParticipant class would make toArray
        // throw ArrayStoreException.
        ActiveParticipantImpl[] removedArray = removedList.toArray(new ActiveParticipantImpl[removedList.size()]);

        // Last, remove the stale talkers and add the new collection
        mRecentTalkers.removeFromDataSet(removedArray);
        // Stale talkers are removed before the new array is added. Talkers that are in both lists
        // are passed to addToDataSet again, so DataSetImpl decides how repeats are handled. For
        // example, with current {A, B} and new {B}, A is removed and B is added again.
        mRecentTalkers.addToDataSet(recentTalkers);
    }

    /**
     * This method is called when the request to change recording has failed.
     *
     * @param error the error
     * @param reason the error code passed on to the exception
     * @param totalConferenceParticipants the text passed on to the exception
     * @param completionHandler the callback that is notified on completion of the request
     */
    private void onConferenceRecordingStatusChangeFailed(
            CallError error,
            int reason,
            String totalConferenceParticipants,
            CallCompletionHandler completionHandler) {
        if (completionHandler != null) {
            completionHandler.onError(new CallException("Changing conference recording status "
                    + "has failed: " + error.toString(),
                    error,
                    reason,
                    totalConferenceParticipants));
        }
    }

    /**
     * This method is called when the request to change recording has succeeded.
     *
     * @param completionHandler the callback that is notified on completion of the request
     */
    private void onConferenceRecordingStatusChangeSuccessful(CallCompletionHandler completionHandler) {
        if (completionHandler != null) {
            completionHandler.onSuccess();
        }
    }

    /**
     * This method is called when the conference recording status has changed.
     *
     * @param isRecordingActive whether or not recording is active
     */
    private void onConferenceRecordingStatusChanged(boolean isRecordingActive) {
        mDetails.mIsRecordingActive = isRecordingActive;

        for (ConferenceListener listener : mListeners) {
            listener.onConferenceRecordingStatusChanged(this, isRecordingActive);
        }
    }

    /**
     * This method is called when the request to remove a participant from the conference
     * has failed.
     *
     * @param error the error
     * @param reason the error code passed on to the exception
     * @param totalConferenceParticipants the text passed on to the exception
     * @param completionHandler the callback that is notified on failure to remove a participant
     */
    private void onConferenceRemoveParticipantFailed(
            CallError error,
            int reason,
            String totalConferenceParticipants,
            CallCompletionHandler completionHandler) {
        if (completionHandler != null) {
            completionHandler.onError(new CallException("Remove participant failed: "
                    + error.toString(), error, reason, totalConferenceParticipants));
        }

    }

    /**
     * This method is called when your request to remove a participant from
     * the conference has succeeded.
     *
     * @param completionHandler the callback that is notified on success
     */
    private void onConferenceRemoveParticipantSuccessful(CallCompletionHandler completionHandler) {
        if (completionHandler != null) {
            completionHandler.onSuccess();
        }
    }

    /**
     * This event occurs when the Conference Service becomes available.
     */
    private void onConferenceServiceAvailable() {
        // No state is stored here, and only the listeners learn of the change.
        for (ConferenceListener listener : mListeners) {
            listener.onConferenceServiceAvailable(this);
        }
    }

    /**
     * This event occurs when the Conference Service becomes unavailable.
     */
    private void onConferenceServiceUnavailable() {
        // No state is stored here, and only the listeners learn of the change.
        for (ConferenceListener listener : mListeners) {
            listener.onConferenceServiceUnavailable(this);
        }
    }

    /**
     * This method is called when the current conference's subject has changed.
     *
     * @param conferenceSubject the new subject
     */
    private void onConferenceSubjectChanged(String conferenceSubject) {
        mDetails.mConferenceSubject = conferenceSubject;
        
        for (ConferenceListener listener : mListeners) {
            listener.onConferenceSubjectChanged(this, conferenceSubject);
        }
    }

    /**
     * This method is called when the request to terminate this conference has failed.
     *
     * @param error the error
     * @param reason the error code passed on to the exception
     * @param totalConferenceParticipants the text passed on to the exception
     * @param completionHandler the callback that is notified on failure to terminate a conference
     */
    private void onConferenceTerminateConferenceFailed(
            CallError error,
            int reason,
            String totalConferenceParticipants,
            CallCompletionHandler completionHandler) {
        if (completionHandler != null) {
            completionHandler.onError(new CallException("Terminate conference has failed: "
                    + error.toString(), error, reason, totalConferenceParticipants));
        }
    }

    /**
     * This method is called when the request to terminate this conference has succeeded.
     *
     * @param completionHandler the callback that is notified on success
     */
    private void onConferenceTerminateConferenceSuccessful(CallCompletionHandler completionHandler) {
        if (completionHandler != null) {
            completionHandler.onSuccess();
        }
    }

    /**
     * This method is called when the request to unmute all participants has failed.
     *
     * @param error the error
     * @param reason the error code passed on to the exception
     * @param totalConferenceParticipants the text passed on to the exception
     * @param completionHandler the callback that is notified on failure
     */
    private void onConferenceUnmuteAllFailed(
            CallError error,
            int reason,
            String totalConferenceParticipants,
            CallCompletionHandler completionHandler) {
        if (completionHandler != null) {
            completionHandler.onError(new CallException("Unmuting all participants has failed: "
                    + error.toString(), error, reason, totalConferenceParticipants));
        }
    }

    /**
     * This method is called when the request to unmute all participants has succeeded.
     *
     * @param completionHandler the callback that is notified on success
     */
    private void onConferenceUnmuteAllSuccessful(CallCompletionHandler completionHandler) {
        if (completionHandler != null) {
            completionHandler.onSuccess();
        }
    }

    /**
     * This method is called when the request to change the video layout of this conference failed.
     *
     * @param error the error
     * @param reason the error code passed on to the exception
     * @param totalConferenceParticipants the text passed on to the exception
     * @param completionHandler the callback that is notified on completion of the request
     */
    private void onConferenceVideoLayoutChangeFailed(
            CallError error,
            int reason,
            String totalConferenceParticipants,
            CallCompletionHandler completionHandler) {
        if (completionHandler != null) {
            completionHandler.onError(new CallException("Changing video layout has failed: "
                    + error.toString(),
                    error,
                    reason,
                    totalConferenceParticipants));
        }
    }

    /**
     * This method is called when the request to change the video layout of this conference
     * succeeded.
     *
     * @param completionHandler the callback that is notified on completion of the request
     */
    private void onConferenceVideoLayoutChangeSuccessful(CallCompletionHandler completionHandler) {
        if (completionHandler != null) {
            completionHandler.onSuccess();
        }
    }

    /**
     * This method is called when the current video layout for the conference has been changed.
     *
     * @param currentVideoLayout the method with which the conference should now be displayed
     */
    private void onConferenceVideoLayoutChanged(VideoLayout currentVideoLayout) {
        mDetails.mCurrentVideoLayout = currentVideoLayout;

        for (ConferenceListener listener : mListeners) {
            listener.onConferenceVideoLayoutChanged(this, currentVideoLayout);
        }
    }

    /**
     * This method is called when whether or not a participant can see their own video
     * on this conference has changed.
     *
     * @param enabled whether or not self-video is visible
     */
    private void onConferenceVideoSelfSeeChanged(boolean enabled) {
        mDetails.mIsVideoSelfSeeActive = enabled;

        for (ConferenceListener listener : mListeners) {
            listener.onConferenceVideoSelfSeeChanged(this, enabled);
        }
    }

    /**
     * This method is called when the request to turn video on or off in this conference failed.
     *
     * @param error the error
     * @param reason the error code passed on to the exception
     * @param totalConferenceParticipants the text passed on to the exception
     * @param completionHandler the callback that is notified on completion of the request
     */
    private void onConferenceVideoStatusChangeFailed(
            CallError error,
            int reason,
            String totalConferenceParticipants,
            CallCompletionHandler completionHandler) {
        if (completionHandler != null) {
            completionHandler.onError(new CallException("Changing conference video status has failed: "
                    + error.toString(),
                    error,
                    reason,
                    totalConferenceParticipants));
        }
    }

    /**
     * This method is called when the request to turn video on or off in this conference
     * succeeded.
     *
     * @param completionHandler the callback that is notified on completion of the request
     */
    private void onConferenceVideoStatusChangeSuccessful(CallCompletionHandler completionHandler) {
        if (completionHandler != null) {
            completionHandler.onSuccess();
        }
    }

    /**
     * This method is called when the video status of the conference is changed.
     *
     * @param isVideoAllowed whether or not video is allowed in this conference
     */
    private void onConferenceVideoStatusChanged(boolean isVideoAllowed) {
        mDetails.mIsVideoAllowed = isVideoAllowed;

        for (ConferenceListener listener : mListeners) {
            listener.onConferenceVideoStatusChanged(this, isVideoAllowed);
        }
    }


    /**
     * Reports the given error to the completion handler, if there is one.
     *
     * @param completionHandler the callback to be notified when this error occurs
     * @param error the type of error that has occured
     */
    private void reportError(CallCompletionHandler completionHandler, CallError error) {
        if (completionHandler != null) {
            // This exception carries only the error, with no reason code or text, unlike the
            // on...Failed callbacks. A null handler drops the error.
            completionHandler.onError(new CallException(error));
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addListener(ConferenceListener listener) {
        // The set ignores a listener that is already present, so registering it twice still yields
        // one call per event.
        mListeners.add(listener);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addParticipant(String uri, CallCompletionHandler handler) {
        // The String form is passed on unchanged as the address for the native
        // addParticipantByName.
        addParticipantByName(uri, handler);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addParticipant(Call call, CallCompletionHandler handler) {
        // A Call is added through the native addCall, not by name.
        addCall(call, handler);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean areMultiplePresentersAllowed() {
        return mDetails.mIsMultiplePresentersSupportActive;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getActiveSpeakerVideoPosition() {
        return mDetails.mActiveSpeakerVideoPosition;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public DataSet<ActiveParticipant> getActiveTalkers() {
        // This returns the live set, not a copy, so callers see every later change made by
        // onConferenceActiveTalkersChanged.
        return mActiveTalkers;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getBrandName() {
        return mDetails.mConferenceBrandName;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getCollaborationURI() {
        return mDetails.mWebConferenceURI;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public VideoLayout getCurrentVideoLayout() {
        return mDetails.mCurrentVideoLayout;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public DataSet<DroppedParticipant> getDroppedParticipants() {
        // This returns the live set, changed in place by the dropped-participant callbacks.
        return mDroppedParticipants;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public DataSet<ActiveParticipant> getParticipants() {
        // This returns the live set, changed in place by the participant added, removed and
        // updated callbacks.
        return mActiveParticipants;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public DataSet<PendingParticipant> getPendingParticipants() {
        // This returns the live set, changed in place by the pending-participant callbacks.
        return mPendingParticipants;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public DataSet<ActiveParticipant> getRecentTalkers() {
        // This returns the live set, changed in place by onConferenceRecentTalkersChanged.
        return mRecentTalkers;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getSubject() {
        return mDetails.mConferenceSubject;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public VideoLayout[] getSupportedVideoLayoutList() {
        // This returns the stored array itself, so a caller that writes into it changes what later
        // calls return, until the next layouts event replaces it.
        return mDetails.mAvailableVideoLayouts;
    }

    /**
     * Zero means no native Conference object is attached.
     */
    boolean hasNativeConference() {
        return mNativeStorage != 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isActiveSpeakerVideoAlwaysDisplayed() {
        return mDetails.mIsAlwaysDisplayActiveSpeakerVideoActive;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isContinuationActive() {
        return mDetails.mIsContinuationActive;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isEntryExitToneActive() {
        return mDetails.mIsEntryExitToneActive;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isHandRaised() {
        // This is kept outside mDetails and is set only by onConferenceHandRaised and
        // onConferenceHandLowered.
        return mHandRaised;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isLectureModeActive() {
        return mDetails.mIsLectureModeActive;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isLocked() {
        return mDetails.mIsLocked;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isRecordingActive() {
        return mDetails.mIsRecordingActive;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isVideoAllowed() {
        return mDetails.mIsVideoAllowed;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isVideoParticipantNameDisplayActive() {
        return mDetails.mIsVideoParticipantNameDisplayActive;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isVideoSelfSeeActive() {
        return mDetails.mIsVideoSelfSeeActive;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removeListener(ConferenceListener listener) {
        // Removing a listener that was never added does nothing.
        mListeners.remove(listener);
    }

    private native void addCall(Call call, CallCompletionHandler handler);

    private native void addParticipantByName(String address, CallCompletionHandler handler);

    /**
     * The capabilities are answered by native code on each call, and this class caches none of
     * them.
     */
    @Override
    public native Capability getAcceptPendingParticipantCapability();

    @Override
    public native Capability getActiveTalkerCapability();

    @Override
    public native Capability getAddParticipantViaDialoutCapability();

    @Override
    public native Capability getBlockSelfVideoCapability();

    @Override
    public native Capability getDenyPendingParticipantCapability();

    /* (non-Javadoc)
     * @see com.jaltatia.clientservices.call.conference.Conference#getInConferenceChat()
     */
    @Override
    public Chat getInConferenceChat() {
        return null;
    }

    /* (non-Javadoc)
     * @see com.jaltatia.clientservices.call.conference.Conference#getMeetingMinutes()
     */
    @Override
    public MeetingMinutes getMeetingMinutes() {
        return null;
    }

    @Override
    public native Capability getModerateConferenceCapability();

    @Override
    public native Capability getMuteAllParticipantsCapability();

    @Override
    public native Capability getMuteSelfAudioCapability();

    @Override
    public native Capability getRemoveSelectParticipantCapability();

    @Override
    public native Capability getRetrieveParticipantListCapability();

    /* (non-Javadoc)
     * @see com.jaltatia.clientservices.call.conference.Conference#getSupportInConferenceChatCapability()
     */
    @Override
    public native Capability getSupportInConferenceChatCapability();

    /* (non-Javadoc)
     * @see com.jaltatia.clientservices.call.conference.Conference#getSupportLowerHandCapability()
     */
    @Override
    public native Capability getSupportLowerHandCapability();

    /* (non-Javadoc)
     * @see com.jaltatia.clientservices.call.conference.Conference#getSupportMeetingMinutesCapability()
     */
    @Override
    public native Capability getSupportMeetingMinutesCapability();

    /* (non-Javadoc)
     * @see com.jaltatia.clientservices.call.conference.Conference#getSupportRaiseHandCapability()
     */
    @Override
    public native Capability getSupportRaiseHandCapability();

    @Override
    public native Capability getTerminateConferenceCapability();

    @Override
    public native Capability getUnblockSelfVideoCapability();

    @Override
    public native Capability getUnmuteAllParticipantsCapability();

    @Override
    public native Capability getUnmuteSelfAudioCapability();

    @Override
    public native Capability getUpdateActiveSpeakerVideoPositionCapability();

    @Override
    public native Capability getUpdateContinuationStatusCapability();

    @Override
    public native Capability getUpdateDisplayVideoParticipantNameCapability();

    @Override
    public native Capability getUpdateEntryExitToneStatusCapability();

    @Override
    public native Capability getUpdateLectureModeStatusCapability();

    @Override
    public native Capability getUpdateLockStatusCapability();

    @Override
    public native Capability getUpdateMultiplePresentersCapability();

    @Override
    public native Capability getUpdateRecordingStatusCapability();

    @Override
    public native Capability getUpdateVideoAllowedStatusCapability();

    @Override
    public native Capability getUpdateVideoLayoutCapability();

    @Override
    public native Capability getUpdateVideoSelfSeeCapability();

    /**
     * These requests return nothing, so their outcome reaches the caller only through the handler
     * passed in.
     */
    @Override
    public native void lowerHand(CallCompletionHandler handler);

    @Override
    public native void muteAllParticipants(CallCompletionHandler handler);

    @Override
    public native void raiseHand(CallCompletionHandler handler);

    @Override
    public native void removeLastParticipant(CallCompletionHandler handler);

    @Override
    public native void removeParticipant(ActiveParticipant participant, CallCompletionHandler handler);

    @Override
    public native void setActiveSpeakerVideoPosition(int position, CallCompletionHandler handler);

    @Override
    public native void setContinuation(boolean active, CallCompletionHandler handler);

    @Override
    public native void setDisplayVideoParticipantName(boolean active, CallCompletionHandler handler);

    @Override
    public native void setEntryExitTone(boolean enabled, CallCompletionHandler handler);

    @Override
    public native void setLectureMode(boolean enabled, CallCompletionHandler handler);

    @Override
    public native void setLocked(boolean locked, CallCompletionHandler handler);

    @Override
    public native void setMultiplePresentersAllowed(boolean enabled, CallCompletionHandler handler);

    @Override
    public native void setRecording(boolean enabled, CallCompletionHandler handler);

    @Override
    public native void setVideoAllowed(boolean enabled, CallCompletionHandler handler);

    @Override
    public native void setVideoLayout(VideoLayout layout, CallCompletionHandler handler);

    @Override
    public native void setVideoSelfSee(boolean enabled, CallCompletionHandler handler);

    @Override
    public native void terminateConference(CallCompletionHandler handler);

    @Override
    public native void unmuteAllParticipants(CallCompletionHandler handler);

}
