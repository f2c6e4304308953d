/*
 * Base view bound to an activity that combines the BaseView, ViewActions, ViewSupport and
 * ViewState contracts. Its one implemented member reports whether the owning screen is destroyed.
 */
package com.telbelix.base

import android.os.Build
import android.support.v4.app.Fragment
import com.talromex.base.BasicActivity
import com.wellanex.apt_annotation.ActivityViewInit
import com.wellanex.expand.view.state.ViewState
import com.wellanex.expand.view.support.ViewActions
import com.wellanex.expand.view.support.ViewSupport
import com.wellanex.mvpuse.view.BaseView

open class BaseMvpView<V : BaseMvpView<V>> @ActivityViewInit
constructor(activity: BasicActivity) : BaseView, ViewActions, ViewSupport, ViewState {
    private var activity: BasicActivity? = activity
    private var fragment: Fragment? = null

    // Checks the activity first, then the fragment's host activity. With neither available, the
    // view counts as destroyed, so callers treat it as gone.
    override val isDestroyed: Boolean
        get() {
            if (activity != null) {
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) activity!!.isDestroyed else activity!!.isDestroyed
            } else if (fragment != null
                    && fragment!!.activity != null) {
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) fragment!!.activity!!.isDestroyed else fragment!!.activity is BasicActivity && (fragment!!.activity as BasicActivity).isDestroyed
            }
            return true
        }

}
