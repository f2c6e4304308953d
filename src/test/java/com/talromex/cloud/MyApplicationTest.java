package com.talromex.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.greendao.gen.CorphInfoBeanDao;
import com.talromex.dbbean.CorphInfoBean;
import com.talromex.global.Global;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

/**
 * Robolectric creates the manifest's Application before each test, so both tests see one whose
 * onCreate has already run.
 */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void startsFromTheManifestWithItsGlobalAndDatabase() {
        MyApplication app = MyApplication.getInstance();
        assertSame(RuntimeEnvironment.getApplication(), app);
        assertNotNull(Global.getGlobal());

        CorphInfoBean bean = new CorphInfoBean();
        bean.setUserName("张三");
        bean.setMobilePhone("13800000000");
        CorphInfoBeanDao dao = app.getDaoSession().getCorphInfoBeanDao();
        long id = dao.insert(bean);
        // Clearing the session's identity cache makes the query below read the row back from the
        // database rather than hand back the inserted object.
        app.getDaoSession().clear();

        CorphInfoBean loaded = dao.queryBuilder().where(CorphInfoBeanDao.Properties.mobilePhone.eq("13800000000")).unique();
        assertEquals(Long.valueOf(id), loaded.getId());
        assertEquals("张三", loaded.getUserName());
    }

    @Test
    public void anUnsignedPackageFailsTheSignatureCheck() {
        // the test package carries no certificate with the expected SHA-1, so onCreate ends the process
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
