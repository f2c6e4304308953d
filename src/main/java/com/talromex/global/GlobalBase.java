/*
 * Process-wide singleton that persists itself to a file with Java serialization. initGlobal must
 * run before anything else: it fixes SAVE_PATH, then restores the object from disk or builds a new
 * instance of the given subclass through its (Application) constructor and saves it at once. Every
 * change made through setGlobalData, clearGlobalData or a subclass setter rewrites the entire
 * object. The Application reference is transient, so it is attached again after loading.
 */
package com.talromex.global;

import android.app.Application;

import com.talromex.entity.LoginUser;
import com.talromex.util.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

public abstract class GlobalBase implements Serializable {

    private static final long serialVersionUID = -4808936530405201436L;

    private static GlobalBase sGlobal;

    public static <T extends GlobalBase> T getGlobal(Class<T> globalClass) {
        return globalClass.cast(sGlobal);
    }

    public static GlobalBase initGlobal(Class<?> mGlobalClass, Application app) {
        // Later calls return the existing instance and ignore both arguments.
        if (sGlobal != null) {
            return sGlobal;
        }

        // The private directory must exist before saveGlobalData can open the file inside it,
        // giving dataDir/private/global.dat.
        GlobalPaths.createPrivateDir(app);
        SAVE_PATH = app.getApplicationInfo().dataDir + File.separator + GlobalPaths.globalDataFile;

        if (new File(SAVE_PATH).exists()) {
            ObjectInputStream in = null;
            try {
                in = new ObjectInputStream(new FileInputStream(SAVE_PATH));
                sGlobal = (GlobalBase) in.readObject();

                // Objects whose version is below 1, such as the default -1, are dropped and
                // rebuilt below; new instances are stamped with 1.
                if (sGlobal.mGlobalVersion < 1) {
                    sGlobal = null;
                } else {
                    // mApp is transient, so it is null after readObject until it is set here.
                    sGlobal.setApplication(app);
                }

            } catch (Throwable e) {
                e.printStackTrace();
                LogUtil.info("Global", e.toString());
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();

                    }
                }

            }
        }

        if (sGlobal == null) {
            Constructor<?> constructor = null;

            try {
                // getDeclaredConstructor only looks at constructors declared on the class itself,
                // so the subclass must declare its own (Application) constructor.
                constructor = mGlobalClass.getDeclaredConstructor(Application.class);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }

            if (constructor != null) {
                try {
                    // Needed because the subclass constructor may be protected, as Global's is.
                    constructor.setAccessible(true);
                    sGlobal = (GlobalBase) constructor.newInstance(app);
                    ((GlobalBase) sGlobal).mGlobalVersion = 1;
                    // Written at once so the next start finds a file with version 1. If
                    // newInstance throws, sGlobal stays null and null is returned.
                    sGlobal.saveGlobalData();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            } else {
                throw new RuntimeException("请设配置当前类和子类的构造方法<init>(application)");
            }
        }

        return sGlobal;
    }

    public static GlobalBase getGlobal() {
        return sGlobal;
    }

    /**
     * Set only by initGlobal; every save writes to this path.
     */
    private static transient String SAVE_PATH;

    private int mGlobalVersion = -1;
    private transient Application mApp;

    /**
     * Created on the first setGlobalData call; null counts as empty. Every value must be
     * Serializable because the whole map is written with the object.
     */
    private HashMap<String, Serializable> mData;

    protected GlobalBase(Application app) {
        mApp = app;
    }

    public void clearGlobalData() {
        mData = null;
        saveGlobalData();
    }

    public Application getApplication() {
        return mApp;
    }

    /**
     * 用法：setGlobalData("key", obj); getGlobalData("key");
     */
    public <T extends Serializable> T getGlobalData(String key) {
        if (mData == null) {
            return null;
        } else {
            // A missing key gives null. The unchecked cast means a type mismatch only surfaces as
            // a ClassCastException where the caller assigns the result.
            return (T) mData.get(key);
        }
    }

    public abstract LoginUser getLoginUser();

    public void loginOut() {
        // The subclass setter stores null and saves, so the logged-out state is also persisted.
        setLoginUser(null);
    }

    public void onAttach() {

    }

    public abstract void onInitialize();

    public void saveGlobalData() {

        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(SAVE_PATH));
            // Writes the static singleton, not necessarily this, and overwrites the whole file. On
            // IOException the in-memory state is kept and the error is only printed.
            out.writeObject(sGlobal);
        } catch (IOException e) {

            e.printStackTrace();

        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();

                }
            }
        }

    }

    /**
     * 用法：setGlobalData("key", obj); getGlobalData("key");
     */
    public void setGlobalData(String key, Serializable data) {
        if (mData == null) {
            mData = new HashMap<String, Serializable>();
        }

        mData.put(key, data);
        saveGlobalData();
    }

    private void setApplication(Application mApp) {
        this.mApp = mApp;
    }

    public abstract void setLoginUser(LoginUser mLoginUser);

}
