package app.core.listener;

/** The "more" button of the hosting screen was tapped. */
public interface OnMoreClickListener {
    void onMoreClick();
}
