/*
 * View contract whose two callbacks each receive a LoginUser to display.
 */
package app.view

import com.talromex.entity.LoginUser
import com.wellanex.apt_annotation.View
import com.wellanex.mvpuse.view.BaseView

@View
interface LoginView : BaseView {
    fun showLogin(user: LoginUser)
    fun showLoginResult(user: LoginUser)
}
