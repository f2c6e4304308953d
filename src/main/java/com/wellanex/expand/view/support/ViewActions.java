package com.wellanex.expand.view.support;

/**
 * Marks a view that acts on a screen (BaseMvpView). The app calls no member of it.
 */
public interface ViewActions {
}
