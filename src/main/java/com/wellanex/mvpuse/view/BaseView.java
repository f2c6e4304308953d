package com.wellanex.mvpuse.view;

/**
 * The same view type as {@link com.wellanex.mvpuse.base.BaseView}, under the name the view interfaces use.
 */
public interface BaseView extends com.wellanex.mvpuse.base.BaseView {
}
