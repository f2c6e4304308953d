package com.wellanex.expand.view.state

/**
 * State of the screen behind a view: a presenter stops handing results to a destroyed one.
 */
interface ViewState {
    val isDestroyed: Boolean
}
