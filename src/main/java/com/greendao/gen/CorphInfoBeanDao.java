/*
 * Maps CorphInfoBean objects to rows of the SQLite table CORPH_INFO_BEAN for greenDAO's
 * AbstractDao, which drives the methods below during inserts, updates and queries. createTable and
 * dropTable manage the table and its six indexes. On write, bindValues copies the entity's 28
 * fields into statement parameters 1 to 28. On read, readKey, readEntity and the refilling
 * readEntity pull them back from cursor columns offset+0 to offset+27. Everything rests on one
 * shared order: a field's Properties ordinal, its position in the CREATE TABLE column list, its
 * cursor offset and its bind index minus one must all agree, or values land in the wrong fields.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talromex.dbbean.CorphInfoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CORPH_INFO_BEAN".
*/
public class CorphInfoBeanDao extends AbstractDao<CorphInfoBean, Long> {

    /**
     * The SQL strings in createTable and dropTable spell out this same name literally instead of
     * using the constant, so a rename has to change every one of them.
     */
    public static final String TABLENAME = "CORPH_INFO_BEAN";

    /**
     * Properties of entity CorphInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The fourth argument marks the primary key, and only this property sets it; its column is
         * "_id" rather than "ID". Ordinal 0 matches cursor offset+0 and bind index 1.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property userId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property userName = new Property(2, String.class, "userName", false, "USER_NAME");
        /**
         * Primitive types such as int here map to INTEGER NOT NULL columns, which is why
         * bindValues binds them unconditionally and readEntity reads them without an isNull check.
         */
        public final static Property userType = new Property(3, int.class, "userType", false, "USER_TYPE");
        public final static Property mobilePhone = new Property(4, String.class, "mobilePhone", false, "MOBILE_PHONE");
        public final static Property mobilePhone2 = new Property(5, String.class, "mobilePhone2", false, "MOBILE_PHONE2");
        public final static Property mobilePhone3 = new Property(6, String.class, "mobilePhone3", false, "MOBILE_PHONE3");
        /**
         * ORDER is an SQL keyword, so the column works only because createTable wraps every column
         * name in double quotes.
         */
        public final static Property order = new Property(7, String.class, "order", false, "ORDER");
        public final static Property mobileClass = new Property(8, String.class, "mobileClass", false, "MOBILE_CLASS");
        public final static Property mobile2Class = new Property(9, String.class, "mobile2Class", false, "MOBILE2_CLASS");
        public final static Property officePhoneClass = new Property(10, String.class, "officePhoneClass", false, "OFFICE_PHONE_CLASS");
        public final static Property extClass = new Property(11, String.class, "extClass", false, "EXT_CLASS");
        public final static Property nameJianpin = new Property(12, String.class, "nameJianpin", false, "NAME_JIANPIN");
        public final static Property officePhone = new Property(13, String.class, "officePhone", false, "OFFICE_PHONE");
        public final static Property extNo = new Property(14, String.class, "extNo", false, "EXT_NO");
        public final static Property position = new Property(15, String.class, "position", false, "POSITION");
        public final static Property deptCode = new Property(16, String.class, "deptCode", false, "DEPT_CODE");
        public final static Property email = new Property(17, String.class, "email", false, "EMAIL");
        public final static Property entId = new Property(18, String.class, "entId", false, "ENT_ID");
        public final static Property localUserId = new Property(19, String.class, "localUserId", false, "LOCAL_USER_ID");
        public final static Property cardStatus = new Property(20, int.class, "cardStatus", false, "CARD_STATUS");
        public final static Property deptName = new Property(21, String.class, "deptName", false, "DEPT_NAME");
        public final static Property userPic = new Property(22, String.class, "userPic", false, "USER_PIC");
        /**
         * The property name "Checked" is capitalized, unlike the others, and this is the name
         * QueryBuilder references use. The boolean is stored in an INTEGER column as 1 or 0.
         */
        public final static Property checked = new Property(23, boolean.class, "Checked", false, "CHECKED");
        public final static Property firstChar = new Property(24, String.class, "firstChar", false, "FIRST_CHAR");
        public final static Property sex = new Property(25, int.class, "sex", false, "SEX");
        public final static Property userLevel = new Property(26, int.class, "userLevel", false, "USER_LEVEL");
        /**
         * The highest ordinal is 27, so there are 28 columns and bind parameters run from 1 to 28.
         */
        public final static Property userOrder = new Property(27, long.class, "userOrder", false, "USER_ORDER");
    }


    /**
     * The config and session go straight to AbstractDao, which holds the statements and identity
     * scope these overrides work with.
     */
    public CorphInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is applied to the table and to all six indexes, so one flag governs all
        // seven statements. For example, true yields "CREATE TABLE IF NOT EXISTS ..." and makes a
        // repeat call harmless, while false makes SQLite raise an error if the table already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order below must stay identical to the Properties ordinals and to the offsets
        // in readEntity, because rows are read back by position and not by name. AUTOINCREMENT on
        // _id lets SQLite choose the key when the id parameter is left unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"CORPH_INFO_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"USER_NAME\" TEXT," + // 2: userName
                "\"USER_TYPE\" INTEGER NOT NULL ," + // 3: userType
                "\"MOBILE_PHONE\" TEXT," + // 4: mobilePhone
                "\"MOBILE_PHONE2\" TEXT," + // 5: mobilePhone2
                "\"MOBILE_PHONE3\" TEXT," + // 6: mobilePhone3
                "\"ORDER\" TEXT," + // 7: order
                "\"MOBILE_CLASS\" TEXT," + // 8: mobileClass
                "\"MOBILE2_CLASS\" TEXT," + // 9: mobile2Class
                "\"OFFICE_PHONE_CLASS\" TEXT," + // 10: officePhoneClass
                "\"EXT_CLASS\" TEXT," + // 11: extClass
                "\"NAME_JIANPIN\" TEXT," + // 12: nameJianpin
                "\"OFFICE_PHONE\" TEXT," + // 13: officePhone
                "\"EXT_NO\" TEXT," + // 14: extNo
                "\"POSITION\" TEXT," + // 15: position
                "\"DEPT_CODE\" TEXT," + // 16: deptCode
                "\"EMAIL\" TEXT," + // 17: email
                "\"ENT_ID\" TEXT," + // 18: entId
                "\"LOCAL_USER_ID\" TEXT," + // 19: localUserId
                "\"CARD_STATUS\" INTEGER NOT NULL ," + // 20: cardStatus
                "\"DEPT_NAME\" TEXT," + // 21: deptName
                "\"USER_PIC\" TEXT," + // 22: userPic
                "\"CHECKED\" INTEGER NOT NULL ," + // 23: Checked
                "\"FIRST_CHAR\" TEXT," + // 24: firstChar
                "\"SEX\" INTEGER NOT NULL ," + // 25: sex
                "\"USER_LEVEL\" INTEGER NOT NULL ," + // 26: userLevel
                "\"USER_ORDER\" INTEGER NOT NULL );"); // 27: userOrder
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_CORPH_INFO_BEAN_USER_NAME ON \"CORPH_INFO_BEAN\"" +
                " (\"USER_NAME\" ASC);");
        // Each index covers one text column and speeds up equality and range lookups on it; SQLite
        // keeps all of them in step on every insert and update.
        db.execSQL("CREATE INDEX " + constraint + "IDX_CORPH_INFO_BEAN_MOBILE_PHONE ON \"CORPH_INFO_BEAN\"" +
                " (\"MOBILE_PHONE\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_CORPH_INFO_BEAN_MOBILE_PHONE2 ON \"CORPH_INFO_BEAN\"" +
                " (\"MOBILE_PHONE2\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_CORPH_INFO_BEAN_NAME_JIANPIN ON \"CORPH_INFO_BEAN\"" +
                " (\"NAME_JIANPIN\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_CORPH_INFO_BEAN_OFFICE_PHONE ON \"CORPH_INFO_BEAN\"" +
                " (\"OFFICE_PHONE\" ASC);");
        // This is the last of the six indexes. An index added here needs the same quoted table
        // name and the same IF NOT EXISTS prefix to stay re-runnable.
        db.execSQL("CREATE INDEX " + constraint + "IDX_CORPH_INFO_BEAN_EXT_NO ON \"CORPH_INFO_BEAN\"" +
                " (\"EXT_NO\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes SQLite raise an error. The indexes
        // on the table are removed along with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CORPH_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CorphInfoBean entity) {
        // The statement object is reused across entities, and null fields below are skipped rather
        // than bound. Without clearing, a skipped parameter would keep the previous entity's value
        // instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, so each one equals the property ordinal plus one. When id
            // is null the parameter stays NULL and SQLite assigns the next key.
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }
        // userType is a primitive int, so it is always bound, and a zero value is stored as 0
        // rather than NULL.
        stmt.bindLong(4, entity.getUserType());
 
        String mobilePhone = entity.getMobilePhone();
        if (mobilePhone != null) {
            stmt.bindString(5, mobilePhone);
        }
 
        String mobilePhone2 = entity.getMobilePhone2();
        if (mobilePhone2 != null) {
            stmt.bindString(6, mobilePhone2);
        }
 
        String mobilePhone3 = entity.getMobilePhone3();
        if (mobilePhone3 != null) {
            stmt.bindString(7, mobilePhone3);
        }
 
        String order = entity.getOrder();
        if (order != null) {
            stmt.bindString(8, order);
        }
 
        String mobileClass = entity.getMobileClass();
        if (mobileClass != null) {
            stmt.bindString(9, mobileClass);
        }
 
        String mobile2Class = entity.getMobile2Class();
        if (mobile2Class != null) {
            stmt.bindString(10, mobile2Class);
        }
 
        String officePhoneClass = entity.getOfficePhoneClass();
        if (officePhoneClass != null) {
            stmt.bindString(11, officePhoneClass);
        }
 
        String extClass = entity.getExtClass();
        if (extClass != null) {
            stmt.bindString(12, extClass);
        }
 
        String nameJianpin = entity.getNameJianpin();
        if (nameJianpin != null) {
            stmt.bindString(13, nameJianpin);
        }
 
        String officePhone = entity.getOfficePhone();
        if (officePhone != null) {
            stmt.bindString(14, officePhone);
        }
 
        String extNo = entity.getExtNo();
        if (extNo != null) {
            stmt.bindString(15, extNo);
        }
 
        String position = entity.getPosition();
        if (position != null) {
            stmt.bindString(16, position);
        }
 
        String deptCode = entity.getDeptCode();
        if (deptCode != null) {
            stmt.bindString(17, deptCode);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(18, email);
        }
 
        String entId = entity.getEntId();
        if (entId != null) {
            stmt.bindString(19, entId);
        }
 
        String localUserId = entity.getLocalUserId();
        if (localUserId != null) {
            stmt.bindString(20, localUserId);
        }
        // Ordinal 20 binds at index 21; like the other primitives, it needs no null check.
        stmt.bindLong(21, entity.getCardStatus());
 
        String deptName = entity.getDeptName();
        if (deptName != null) {
            stmt.bindString(22, deptName);
        }
 
        String userPic = entity.getUserPic();
        if (userPic != null) {
            stmt.bindString(23, userPic);
        }
        // The boolean is stored as 1L for true and 0L for false, matching the getShort(...) != 0
        // test used when reading.
        stmt.bindLong(24, entity.getChecked() ? 1L: 0L);
 
        String firstChar = entity.getFirstChar();
        if (firstChar != null) {
            stmt.bindString(25, firstChar);
        }
        stmt.bindLong(26, entity.getSex());
        stmt.bindLong(27, entity.getUserLevel());
        // userOrder is a long and fills the last parameter, 28. Adding a column means extending
        // both bindValues overloads and both readEntity methods at the same position.
        stmt.bindLong(28, entity.getUserOrder());
    }

    /**
     * This overload mirrors the DatabaseStatement version line for line for Android's
     * SQLiteStatement. Any change to one must be copied to the other, or inserts through the two
     * paths will store different data.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CorphInfoBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }
        stmt.bindLong(4, entity.getUserType());
 
        String mobilePhone = entity.getMobilePhone();
        if (mobilePhone != null) {
            stmt.bindString(5, mobilePhone);
        }
 
        String mobilePhone2 = entity.getMobilePhone2();
        if (mobilePhone2 != null) {
            stmt.bindString(6, mobilePhone2);
        }
 
        String mobilePhone3 = entity.getMobilePhone3();
        if (mobilePhone3 != null) {
            stmt.bindString(7, mobilePhone3);
        }
 
        String order = entity.getOrder();
        if (order != null) {
            stmt.bindString(8, order);
        }
 
        String mobileClass = entity.getMobileClass();
        if (mobileClass != null) {
            stmt.bindString(9, mobileClass);
        }
 
        String mobile2Class = entity.getMobile2Class();
        if (mobile2Class != null) {
            stmt.bindString(10, mobile2Class);
        }
 
        String officePhoneClass = entity.getOfficePhoneClass();
        if (officePhoneClass != null) {
            stmt.bindString(11, officePhoneClass);
        }
 
        String extClass = entity.getExtClass();
        if (extClass != null) {
            stmt.bindString(12, extClass);
        }
 
        String nameJianpin = entity.getNameJianpin();
        if (nameJianpin != null) {
            stmt.bindString(13, nameJianpin);
        }
 
        String officePhone = entity.getOfficePhone();
        if (officePhone != null) {
            stmt.bindString(14, officePhone);
        }
 
        String extNo = entity.getExtNo();
        if (extNo != null) {
            stmt.bindString(15, extNo);
        }
 
        String position = entity.getPosition();
        if (position != null) {
            stmt.bindString(16, position);
        }
 
        String deptCode = entity.getDeptCode();
        if (deptCode != null) {
            stmt.bindString(17, deptCode);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(18, email);
        }
 
        String entId = entity.getEntId();
        if (entId != null) {
            stmt.bindString(19, entId);
        }
 
        String localUserId = entity.getLocalUserId();
        if (localUserId != null) {
            stmt.bindString(20, localUserId);
        }
        stmt.bindLong(21, entity.getCardStatus());
 
        String deptName = entity.getDeptName();
        if (deptName != null) {
            stmt.bindString(22, deptName);
        }
 
        String userPic = entity.getUserPic();
        if (userPic != null) {
            stmt.bindString(23, userPic);
        }
        stmt.bindLong(24, entity.getChecked() ? 1L: 0L);
 
        String firstChar = entity.getFirstChar();
        if (firstChar != null) {
            stmt.bindString(25, firstChar);
        }
        stmt.bindLong(26, entity.getSex());
        stmt.bindLong(27, entity.getUserLevel());
        stmt.bindLong(28, entity.getUserOrder());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, which can be nonzero when
        // a query puts other columns first. A NULL key comes back as null instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public boolean hasKey(CorphInfoBean entity) {
        // Returns false for an entity with no id yet, such as one built in memory and never
        // inserted.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    public CorphInfoBean readEntity(Cursor cursor, int offset) {
        // Column offset+N holds ordinal N. Nullable columns are checked with isNull so that NULL
        // becomes null rather than 0 or an empty value. Primitive columns are read directly
        // because the table declares them NOT NULL. For example, with offset 0, a stored CHECKED
        // value of 1 gives getShort(23) != 0, which is true.
        CorphInfoBean entity = new CorphInfoBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
            cursor.getInt(offset + 3), // userType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mobilePhone
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mobilePhone2
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // mobilePhone3
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // order
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // mobileClass
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // mobile2Class
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // officePhoneClass
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // extClass
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // nameJianpin
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // officePhone
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // extNo
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // position
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // deptCode
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // email
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // entId
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // localUserId
            cursor.getInt(offset + 20), // cardStatus
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // deptName
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // userPic
            cursor.getShort(offset + 23) != 0, // Checked
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // firstChar
            cursor.getInt(offset + 25), // sex
            cursor.getInt(offset + 26), // userLevel
            cursor.getLong(offset + 27) // userOrder
        );
        // The constructor's argument order must match CorphInfoBean's 28-argument constructor
        // exactly, since every argument is passed by position.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CorphInfoBean entity, int offset) {
        // Overwrites every field of an existing instance, id included, so no value from the
        // object's earlier state survives. The offsets are the same as in the constructing
        // readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserType(cursor.getInt(offset + 3));
        entity.setMobilePhone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMobilePhone2(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMobilePhone3(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOrder(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMobileClass(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMobile2Class(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setOfficePhoneClass(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setExtClass(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setNameJianpin(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setOfficePhone(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setExtNo(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPosition(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setDeptCode(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setEmail(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setEntId(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setLocalUserId(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setCardStatus(cursor.getInt(offset + 20));
        entity.setDeptName(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setUserPic(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        // Any nonzero value in CHECKED reads as true, not just 1.
        entity.setChecked(cursor.getShort(offset + 23) != 0);
        entity.setFirstChar(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setSex(cursor.getInt(offset + 25));
        entity.setUserLevel(cursor.getInt(offset + 26));
        // userOrder is read with getLong, so values beyond the int range survive the round trip
        // from bindLong.
        entity.setUserOrder(cursor.getLong(offset + 27));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CorphInfoBean entity, long rowId) {
        // rowId is the key SQLite produced for the insert. Storing it back means the entity
        // carries its key afterward. For example, inserting with a null id that SQLite assigns 42
        // leaves getId() returning 42, and 42 is also the value returned.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CorphInfoBean entity) {
        // A null entity gives a null key instead of throwing, as does an entity whose id was never
        // set.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that rows of this table may be updated in place by key,
        // using the same bindValues ordering for the new column values.
        return true;
    }
    
}
