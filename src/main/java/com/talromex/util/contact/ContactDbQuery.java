package com.talromex.util.contact;

import com.greendao.gen.ContactBeanDao;
import com.greendao.gen.CorphInfoBeanDao;
import com.talromex.cloud.MyApplication;
import com.talromex.dbbean.ContactBean;

import java.util.List;

/**
 * 本地库中已下载的单位联系人与常用联系人的查询。
 */
public class ContactDbQuery {

    /** 当前登录用户已下载的联系人数 */
    public static long countByUser(String localUserId) {
        return MyApplication.getApplicationInstance().getDaoSession().getCorphInfoBeanDao().queryBuilder()
                .where(CorphInfoBeanDao.Properties.localUserId.eq(localUserId)).count();
    }

    /** 当前登录用户已下载的某单位的联系人数 */
    public static long countByUserAndEnt(String localUserId, String entId) {
        return MyApplication.getApplicationInstance().getDaoSession().getCorphInfoBeanDao().queryBuilder()
                .where(CorphInfoBeanDao.Properties.localUserId.eq(localUserId),
                        CorphInfoBeanDao.Properties.entId.eq(entId)).count();
    }

    /** 当前登录用户的常用联系人（ContactBean：name = userId，remark = 登录用户 id） */
    public static List<ContactBean> queryFrequentContacts(String localUserId) {
        return MyApplication.getApplicationInstance().getDaoSession().getContactBeanDao().queryBuilder()
                .where(ContactBeanDao.Properties.Remark.eq(localUserId)).list();
    }
}
