/*
 * Holds eleven data fields, set through the full constructor or individual setters, plus a
 * DaoSession and the TestBeanDao obtained from it. setDaoSession is the one place in this class
 * that writes these two handles, keeping the DAO consistent with the session; the no-argument
 * constructor leaves both null until it is called.
 */
package com.talromex.dbbean;

import com.greendao.gen.DaoSession;
import com.greendao.gen.TestBeanDao;

public class TestBean {
    private Long id;
    private int age;
    private String name;
    private String title;
    private String description;
    /**
     * timestamp and parentId are boxed Long and may be null, whereas age, type and priority are
     * int and default to 0.
     */
    private Long timestamp;
    private String tag;
    private int type;
    private int priority;
    private Long parentId;
    private String remark;

    /**
     * Assigns arguments in declaration order; the consecutive Strings name, title and description,
     * or the ints type and priority, swap silently if passed out of order.
     */
    public TestBean(Long id, int age, String name, String title, String description, Long timestamp, String tag, int type, int priority, Long parentId, String remark) {
        this.id = id;
        this.age = age;
        this.name = name;
        this.title = title;
        this.description = description;
        this.timestamp = timestamp;
        this.tag = tag;
        this.type = type;
        this.priority = priority;
        this.parentId = parentId;
        this.remark = remark;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getAge() {
        return this.age;
    }
    public String getName() {
        return this.name;
    }
    public String getTitle() {
        return this.title;
    }
    public Long getTimestamp() {
        return this.timestamp;
    }
    public Long getId() {
        return this.id;
    }
    public String getTag() {
        return this.tag;
    }
    public int getType() {
        return this.type;
    }
    public int getPriority() {
        return this.priority;
    }
    public Long getParentId() {
        return this.parentId;
    }
    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }
    public void setType(int type) {
        this.type = type;
    }
    public String getDescription() {
        return this.description;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
    public String getRemark() {
        return this.remark;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }


    /**
     * transient excludes the session and DAO from Java serialization of this object.
     */
    private transient DaoSession daoSession;

    private transient TestBeanDao testBeanDao;


    public TestBean() {
    }


    /**
     * 绑定会话，并从中取得对应的 DAO
     */
    public void setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears the DAO to null instead of calling getTestBeanDao on null, so
        // passing null detaches the bean without a NullPointerException.
        testBeanDao = daoSession != null ? daoSession.getTestBeanDao() : null;
    }


}
