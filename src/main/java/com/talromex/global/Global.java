/*
 * Subclass of GlobalBase that keeps the logged-in user, a department code and a conference number
 * in the persisted singleton. Each setter stores its value and then rewrites the whole serialized
 * object through saveGlobalData, so the values survive a restart. getGlobal narrows the base
 * singleton to this type, and isLogin checks both the user and its session id.
 */
package com.talromex.global;

import android.app.Application;

import com.talromex.entity.LoginUser;

import java.text.Collator;
import java.util.Locale;

public class Global extends GlobalBase {
    @SuppressWarnings("unused")
    private static final transient String TAG = "Global";

    private static final long serialVersionUID = 9090499560964657107L;

    /** 按中文排序联系人首字母 */
    public static final Collator collator = Collator.getInstance(Locale.CHINA);

    public static Global getGlobal() {
        // Class.cast returns null before initGlobal has run, and throws ClassCastException if the
        // singleton was built from another GlobalBase subclass.
        return (Global) GlobalBase.getGlobal(Global.class);
    }

    private LoginUser mUser;
    private String enterDeptCode;
    private String conferenceNo;

    /**
     * initGlobal finds this (Application) constructor by reflection; removing it or changing its
     * parameter makes initGlobal throw.
     */
    protected Global(Application app) {
        super(app);
    }

    public String getConferenceNo() {
        return conferenceNo;
    }

    public String getEnterDeptCode() {
        return enterDeptCode;
    }

    public LoginUser getLoginUser() {
        return mUser;
    }

    public boolean isLogin() {
        // False when no user is stored, or when a user is stored but has no session id.
        return getLoginUser() != null && getLoginUser().getSessionId() != null;
    }

    @Override
    public void onAttach() {
        super.onAttach();
    }

    
    @Override
	public void onInitialize() {
    }

    public void setConferenceNo(String conferenceNo) {
        this.conferenceNo = conferenceNo;
        saveGlobalData();
    }

    public void setEnterDeptCode(String enterDeptCode) {
        this.enterDeptCode = enterDeptCode;
        saveGlobalData();
    }

    public void setLoginUser(LoginUser user) {
        mUser = user;
        // loginOut passes null here, which also clears the user from the saved file.
        saveGlobalData();
    }


}
