package app.core.event;

/** Asks the audio conference screen to check whether the conference it holds is still going on. */
public class ConferenceCheckEvent {
}
