package app.core.callback;

/** The activity that hosts a tab fragment, handed to the fragment when it is made. */
public interface ActivityHost {
}
