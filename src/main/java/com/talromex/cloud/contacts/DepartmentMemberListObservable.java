package com.talromex.cloud.contacts;

import com.talromex.dbbean.CorphInfoBean;
import com.talromex.entity.CorphbInfo;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/** 本地库里的部门成员转成列表用的成员。 */
class DepartmentMemberListObservable implements ObservableOnSubscribe<List<CorphbInfo>> {
    final DepartmentContactActivity activity;
    final List<CorphInfoBean> members;

    DepartmentMemberListObservable(DepartmentContactActivity departmentContactActivity, List<CorphInfoBean> members) {
        this.activity = departmentContactActivity;
        this.members = members;
    }

    @Override
    public void subscribe(ObservableEmitter<List<CorphbInfo>> emitter) throws Exception {
        List<CorphbInfo> users = new ArrayList<>();
        for (CorphInfoBean bean : members) {
            CorphbInfo info = new CorphbInfo();
            info.setUserId(bean.getUserId());
            info.setUserName(bean.getUserName());
            info.setUserType(bean.getUserType());
            info.setPosition(bean.getPosition());
            info.setUserPic(bean.getUserPic());
            info.setCardStatus(bean.getCardStatus());
            info.setNameJianpin(bean.getNameJianpin());
            info.setEntId(bean.getEntId());
            info.setDeptCode(bean.getDeptCode());
            info.setMobilePhone(bean.getMobilePhone());
            info.setMobilePhone2(bean.getMobilePhone2());
            info.setMobilePhone3(bean.getMobilePhone3());
            users.add(info);
        }
        emitter.onNext(users);
        emitter.onComplete();
    }
}
