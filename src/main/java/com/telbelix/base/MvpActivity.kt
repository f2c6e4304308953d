/*
 * Activity that creates its presenter on first access and caches it. Subclasses must override
 * createPresenter, because the default throws RuntimeException.
 */
package com.telbelix.base

import com.talromex.base.BasicActivity

abstract class MvpActivity<P : BaseMvpView<P>> : BasicActivity() {

    private var presenter: P? = null

    @get:JvmName("getPresenter")
    val getPresenter: P
        get() {
            if (presenter == null) {
                presenter = createPresenter()
            }
            return presenter!!
        }

    protected open fun createPresenter(): P {
        throw RuntimeException("Stub")
    }
}
