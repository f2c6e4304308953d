/*
 * Application subclass that holds a static instance, screen metrics in static fields, a greenDAO
 * session and a shared list of corporate frameworks. onCreate runs startup in a fixed order. It
 * shows a root warning and runs a signing-certificate check that ends the process on mismatch.
 * Then it reads screen metrics, starts crash reporting, sets a VM policy and builds a shared
 * OkHttp client. It finishes with app-wide initialisation and, last, the database.
 */
package com.talromex.cloud;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.util.DisplayMetrics;

import com.greendao.gen.DaoMaster;
import com.greendao.gen.DaoSession;
import com.library.utils.SignUtils;
import com.talromex.base.BaseApplication;
import com.talromex.entity.CorpFrameWork;
import com.talromex.global.Global;
import com.talromex.util.AppInitializer;
import com.talromex.util.ScreenUtils;
import com.talromex.util.ToastUtil;
import com.tencent.bugly.crashreport.CrashReport;
import core.app.security.SignatureVerifier;
import core.net.http.client.HttpClientHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class MyApplication extends BaseApplication {
   public static boolean isAppForeground;
   public static boolean isLoggedIn;
   public static boolean isNetworkAvailable;
   public static int screenWidth;
   public static int screenHeight;
   public static float screenDensity;
   private static MyApplication instance;
   public boolean initialized = false;
   private DaoSession daoSession;
   private DaoMaster.DevOpenHelper dbHelper;
   private SQLiteDatabase database;
   private DaoMaster daoMaster;
   private List<CorpFrameWork> corpFrameWorks = new ArrayList();

   public MyApplication() {
      // Set in the constructor, so getInstance and getApplicationInstance return this object even
      // before onCreate, when the metrics and database are not yet ready.
      instance = this;
   }

   public static MyApplication getInstance() {
      return instance;
   }

   public static MyApplication getApplicationInstance() {
      return instance;
   }

   private void initScreenMetrics() {
      // Values are in pixels and are read only from onCreate, so they are not refreshed on later
      // configuration changes.
      DisplayMetrics displayMetrics = this.getApplicationContext().getResources().getDisplayMetrics();
      screenWidth = displayMetrics.widthPixels;
      screenHeight = displayMetrics.heightPixels;
      screenDensity = displayMetrics.density;
   }

   private void initDatabase() {
      // Opens or creates the database named notes-db and a single DaoSession; getDaoSession
      // returns null until this has run.
      this.dbHelper = new DaoMaster.DevOpenHelper(this, "notes-db", null);
      this.database = this.dbHelper.getWritableDatabase();
      this.daoMaster = new DaoMaster(this.database);
      this.daoSession = this.daoMaster.newSession();
   }

   /**
    * The list is stored by reference, so later changes made by the caller are visible through
    * getCorpFrameWorks.
    */
   public void setCorpFrameWorks(List<CorpFrameWork> corpFrameWorks) {
      this.corpFrameWorks = corpFrameWorks;
   }

   @Override
   protected void attachBaseContext(Context base) {
      super.attachBaseContext(base);
      // MultiDex.install runs here, before onCreate, so classes in secondary dex files can load.
      MultiDex.install(this);
   }

   @Override
   public Class<?> getGlobalClass() {
      return Global.class;
   }

   public DaoSession getDaoSession() {
      return this.daoSession;
   }

   public List<CorpFrameWork> getCorpFrameWorks() {
      return this.corpFrameWorks;
   }

   @Override
   public void onCreate() {
      super.onCreate();
      if(ScreenUtils.isRooted()) {
         ToastUtil.show(this, "应用正在root设备上运行");
      }

      // Terminate when the signing certificate does not match the expected fingerprint
      boolean passcheck = (new SignatureVerifier(this, SignUtils.normalize("4E:B4:48:5B:FA:95:6C:24:A4:AC:A4:00:8E:82:41:D6:9E:72:5F:89"))).verify();
      // A failed check ends the process at once, before any of the initialisation below.
      if(!passcheck) {
         android.os.Process.killProcess(android.os.Process.myPid());
      }

      this.initScreenMetrics();
      CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", true);
      StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
      StrictMode.setVmPolicy(builder.build());
      builder.detectFileUriExposure();
      // Connect and read timeouts are both 10000 ms (10 s), and the client is built once and
      // handed to HttpClientHolder for shared use.
      HttpClientHolder.init((new OkHttpClient.Builder()).connectTimeout(10000L, TimeUnit.MILLISECONDS).readTimeout(10000L, TimeUnit.MILLISECONDS).build());
      AppInitializer.init(this);
      // The database is opened last, so getDaoSession returns null for anything that runs earlier
      // in this method, including AppInitializer.init.
      this.initDatabase();
   }
}
