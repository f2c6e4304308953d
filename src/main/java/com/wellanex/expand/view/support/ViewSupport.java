package com.wellanex.expand.view.support;

/**
 * Marks a view backed by an activity or fragment (BaseMvpView). The app calls no member of it.
 */
public interface ViewSupport {
}
