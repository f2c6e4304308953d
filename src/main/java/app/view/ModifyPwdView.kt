/*
 * View contract with two callbacks, both accepting a possibly null GetModifyPwdCode reply.
 */
package app.view

import com.talromex.entity.mvpResponse.GetModifyPwdCode
import com.wellanex.apt_annotation.View
import com.wellanex.mvpuse.view.BaseView

@View
interface ModifyPwdView : BaseView {
    fun showModifyPwdCode(code: GetModifyPwdCode?)

    fun getCode(code: GetModifyPwdCode?)
}
