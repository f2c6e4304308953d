package app.common.dialog;

/** Told when the user backs out of a dialog. */
public interface DialogListener {
    void onCancel();
}
