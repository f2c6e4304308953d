package com.greendao.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.talromex.dbbean.ContactBean;
import com.talromex.dbbean.CorphInfoBean;
import com.talromex.dbbean.RecordBean;
import com.talromex.dbbean.TestBean;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig contactBeanDaoConfig;
    private final DaoConfig corpFrameWorkBeanDaoConfig;
    private final DaoConfig corphInfoBeanDaoConfig;
    private final DaoConfig recordBeanDaoConfig;
    private final DaoConfig testBeanDaoConfig;

    private final ContactBeanDao contactBeanDao;
    private final CorpFrameWorkBeanDao corpFrameWorkBeanDao;
    private final CorphInfoBeanDao corphInfoBeanDao;
    private final RecordBeanDao recordBeanDao;
    private final TestBeanDao testBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        contactBeanDaoConfig = daoConfigMap.get(ContactBeanDao.class).clone();
        contactBeanDaoConfig.initIdentityScope(type);

        corpFrameWorkBeanDaoConfig = daoConfigMap.get(CorpFrameWorkBeanDao.class).clone();
        corpFrameWorkBeanDaoConfig.initIdentityScope(type);

        corphInfoBeanDaoConfig = daoConfigMap.get(CorphInfoBeanDao.class).clone();
        corphInfoBeanDaoConfig.initIdentityScope(type);

        recordBeanDaoConfig = daoConfigMap.get(RecordBeanDao.class).clone();
        recordBeanDaoConfig.initIdentityScope(type);

        testBeanDaoConfig = daoConfigMap.get(TestBeanDao.class).clone();
        testBeanDaoConfig.initIdentityScope(type);

        contactBeanDao = new ContactBeanDao(contactBeanDaoConfig, this);
        // the departments share RecordBean's table; RecordBean itself stays registered with recordBeanDao
        corpFrameWorkBeanDao = new CorpFrameWorkBeanDao(corpFrameWorkBeanDaoConfig, this);
        corphInfoBeanDao = new CorphInfoBeanDao(corphInfoBeanDaoConfig, this);
        recordBeanDao = new RecordBeanDao(recordBeanDaoConfig, this);
        testBeanDao = new TestBeanDao(testBeanDaoConfig, this);

        registerDao(ContactBean.class, contactBeanDao);
        registerDao(CorphInfoBean.class, corphInfoBeanDao);
        registerDao(RecordBean.class, recordBeanDao);
        registerDao(TestBean.class, testBeanDao);
    }
    
    public void clear() {
        contactBeanDaoConfig.clearIdentityScope();
        corpFrameWorkBeanDaoConfig.clearIdentityScope();
        corphInfoBeanDaoConfig.clearIdentityScope();
        recordBeanDaoConfig.clearIdentityScope();
        testBeanDaoConfig.clearIdentityScope();
    }

    public ContactBeanDao getContactBeanDao() {
        return contactBeanDao;
    }

    public CorpFrameWorkBeanDao getCorpFrameWorkBeanDao() {
        return corpFrameWorkBeanDao;
    }

    public CorphInfoBeanDao getCorphInfoBeanDao() {
        return corphInfoBeanDao;
    }

    public RecordBeanDao getRecordBeanDao() {
        return recordBeanDao;
    }

    public TestBeanDao getTestBeanDao() {
        return testBeanDao;
    }

}
