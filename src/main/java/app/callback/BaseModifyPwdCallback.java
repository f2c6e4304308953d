package app.callback;

import app.view.ModifyPwdView;

import com.talromex.base.BasicActivity;
import com.talromex.entity.mvpResponse.GetModifyPwdCode;
import com.telbelix.base.BaseMvpView;

/**
 * The screen side of ModifyPwdView for an MvpActivity: a changed password comes to onModifySuccess;
 * the screen takes the code token (getCode) and errors (error) itself.
 */
public abstract class BaseModifyPwdCallback<V extends BaseModifyPwdCallback<V>> extends BaseMvpView<V> implements ModifyPwdView {

    public BaseModifyPwdCallback(BasicActivity activity) {
        super(activity);
    }

    public abstract void onModifySuccess(GetModifyPwdCode modifyPwdCode);

    @Override
    public void showModifyPwdCode(GetModifyPwdCode code) {
        onModifySuccess(code);
    }
}
