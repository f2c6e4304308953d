package app.event;

/** Whether a call (or a conference call) is still going on: posted when a call screen leaves or ends it. */
public class CallStateEvent {
    public boolean callOngoing;
}
