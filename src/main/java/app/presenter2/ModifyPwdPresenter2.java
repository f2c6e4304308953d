/*
 * Only stores the Context and IModifyPwdView passed in; it defines no request methods.
 */
package app.presenter2;

import android.content.Context;

import com.talromex.iview.IModifyPwdView;

public class ModifyPwdPresenter2 {
    Context context;
    IModifyPwdView view;

    public ModifyPwdPresenter2(Context context, IModifyPwdView view) {
        this.context = context;
        this.view = view;
    }
}
