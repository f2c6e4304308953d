/*
 * View contract that receives a PhoneAllCallList to show; its @Unity annotation names BaseMvpView
 * as the base class.
 */
package app.view

import com.telbelix.base.BaseMvpView
import com.talromex.entity.mvpResponse.PhoneAllCallList
import com.wellanex.apt_annotation.Unity
import com.wellanex.apt_annotation.View
import com.wellanex.mvpuse.view.BaseView

@Unity(baseClass = BaseMvpView::class)
@View
interface PhoneCallView : BaseView {
    fun showPhoneCallList(callList: PhoneAllCallList)
}
