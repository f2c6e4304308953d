package com.greendao.gen;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for the enterprise departments, kept in table "RECORD_BEAN": DownloadUnitFileService stores each department of a
 * downloaded address book as a RecordBean (summary = entId, title = deptCode, content = deptName, extra2 = parent
 * department code, extra1 = the logged-in user's id).
*/
public class CorpFrameWorkBeanDao extends RecordBeanDao {

    public static final String TABLENAME = RecordBeanDao.TABLENAME;

    /**
     * Properties of entity RecordBean, named for the department fields.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property createTime = new Property(1, long.class, "createTime", false, "CREATE_TIME");
        public final static Property deptCode = new Property(2, String.class, "title", false, "TITLE");
        public final static Property deptName = new Property(3, String.class, "content", false, "CONTENT");
        public final static Property entId = new Property(4, String.class, "summary", false, "SUMMARY");
        public final static Property status = new Property(5, int.class, "status", false, "STATUS");
        public final static Property type = new Property(6, int.class, "type", false, "TYPE");
        public final static Property userId = new Property(7, String.class, "extra1", false, "EXTRA1");
        public final static Property parentCode = new Property(8, String.class, "extra2", false, "EXTRA2");
    }

    public CorpFrameWorkBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

}
