package com.talromex.service;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.NotificationCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.greendao.gen.CorpFrameWorkBeanDao;
import com.greendao.gen.CorphInfoBeanDao;
import com.talromex.adapter.TimelineAdapter2;
import com.talromex.cloud.MyApplication;
import com.talromex.cloud.R;
import com.talromex.dbbean.CorphInfoBean;
import com.talromex.dbbean.RecordBean;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.LoginUser;
import com.talromex.global.Global;
import com.talromex.haobai.cloud.all.MyAidlInterface;
import com.talromex.service.guard.RemoteService;
import com.talromex.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Foreground service that listens for call state. It shows a floating window with the caller's
 * name, position and department chain when the number matches a stored contact.
 */
public class CallListenerService extends Service {

    private WindowManager windowManager;

    private WindowManager.LayoutParams layoutParams;

    private TelephonyManager telephonyManager;

    private PhoneStateListener phoneStateListener;

    private View rootView;

    private boolean viewAdded;

    private ImageView closeButton;
    private TextView numberView;
    TextView nameView;
    TextView positionView;
    TextView extraView;

    ConstraintLayout touchLayout;

    String number;

    TextView deptView;

    private LoginUser loginUser;

    RecyclerView deptList;

    TimelineAdapter2 adapter;
    List<String> departmentNames = new ArrayList<>();

    int index = 0;
    boolean visible;

    boolean dirty;
    boolean enabled = true;
    boolean matched = false; //是否找到名字
    boolean pendingUpdate;


    int position;


    /**
     * Searches each framework entId in order, and the first match wins. If nothing matches or no
     * user is logged in, the window is hidden and every field is cleared.
     */
    final void refreshContent() {

        numberView.setText(number);

        List<CorpFrameWork> corpFrameWorkList = MyApplication.getApplicationInstance().getCorpFrameWorks();

        loginUser = Global.getGlobal().getLoginUser();
        if (loginUser != null && loginUser.getCorphbInfo() != null) {
            for (int i = 0; i < corpFrameWorkList.size(); i++) {
                String entId = corpFrameWorkList.get(i).getEntId();

                // Rows for this user and enterprise where any of the four phone fields equals the
                // number. Only the first row is used.
                List<CorphInfoBean> beans = MyApplication.getApplicationInstance().getDaoSession().getCorphInfoBeanDao().queryBuilder()
                        .where(CorphInfoBeanDao.Properties.localUserId.eq(loginUser.getCorphbInfo().getUserId()),
                                CorphInfoBeanDao.Properties.entId.eq(entId))
                        .whereOr(CorphInfoBeanDao.Properties.mobilePhone.eq(number),
                                CorphInfoBeanDao.Properties.mobilePhone2.eq(number),
                                CorphInfoBeanDao.Properties.officePhone.eq(number),
                                CorphInfoBeanDao.Properties.extNo.eq(number)
                        ).list();


                if (beans != null && beans.size() > 0) {
                    matched = true;
                    CorphInfoBean bean = beans.get(0);
                    nameView.setText(bean.getUserName());
                    String deptCode = bean.getDeptCode();
                    List<String> list = new ArrayList<>();
                    if (!TextUtils.isEmpty(deptCode)) {
                        collectDepartments(list, bean.getDeptCode(), bean);
                        // collectDepartments goes from the contact's own department up toward the
                        // root, so reversing gives root-first order, e.g. [Team, Division,
                        // Company] becomes [Company, Division, Team].
                        Collections.reverse(list);
                        adapter.setItems(list);
                        adapter.notifyDataSetChanged();
                    } else {
                        departmentNames.clear();
                        adapter.setItems(departmentNames);
                        adapter.notifyDataSetChanged();
                    }

                    deptView.setText(corpFrameWorkList.get(i).getDeptName());
                    if (!TextUtils.isEmpty(bean.getPosition())) {
                        positionView.setText(bean.getPosition());
                    } else {
                        positionView.setText("");
                    }

                    // A match only fills the fields. It does not show the window itself.
                    return;
                }
            }
        }

        // Hiding first also resets dirty through hideView.
        hideView();
        matched = false;

        nameView.setText("");
        departmentNames.clear();
        adapter.setItems(departmentNames);
        adapter.notifyDataSetChanged();

        positionView.setText("");
        deptView.setText("");

    }

    @Override
    public IBinder onBind(Intent intent) {

        // Creates a new binder on every bind. getData only reports this class name.
        binder = new ServiceBinder();
        return binder;
    }

    private class ServiceBinder extends MyAidlInterface.Stub {

        @Override
        public String getData() throws RemoteException {
            return CallListenerService.class.getName();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.d("TGA", "CallListenerService onCreate");

        // Every branch uses id 1, so on API 18–25 CancelNoticeService can remove this notification
        // by reusing that id.
        if (Build.VERSION.SDK_INT < 18) {
            startForeground(1, new Notification());
        } else if (Build.VERSION.SDK_INT < 26) {
            startForeground(1, new Notification());
            //CancelNoticeService用同一个通知id启动前台后立即停止，以取消该通知
            startService(new Intent(this, CancelNoticeService.class));
        } else {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                // onCreate uses channel "foreground" and onStartCommand uses "channel". Both post
                // under id 1, so the later call replaces the notification.
                NotificationChannel channel = new NotificationChannel("foreground", "yunqu",
                        NotificationManager.IMPORTANCE_NONE);
                channel.setSound(null, null);
                notificationManager.createNotificationChannel(channel);

                Notification notification = new NotificationCompat.Builder(this, "foreground").build();
                startForeground(1, notification);
            }
        }
        registerPhoneListener();
        createFloatingView();

    }


    @Override
    public void onDestroy() {
        stopForeground(true);

        super.onDestroy();
        if (telephonyManager != null) {
            // LISTEN_NONE detaches the listener registered in registerPhoneListener.
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        unbindService(serviceConnection);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.d("TGA", "CallListenerService onStartCommand");


        if (Build.VERSION.SDK_INT < 18) {
            startForeground(1, new Notification());
        } else if (Build.VERSION.SDK_INT < 26) {
            startForeground(1, new Notification());
            //CancelNoticeService用同一个通知id启动前台后立即停止，以取消该通知
            startService(new Intent(this, CancelNoticeService.class));
        } else {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                NotificationChannel channel = new NotificationChannel("channel", "yunqu",
                        NotificationManager.IMPORTANCE_NONE);
                channel.setSound(null, null);
                notificationManager.createNotificationChannel(channel);
            }

            Notification notification = new Notification.Builder(this, "channel").build();
            startForeground(1, notification);

        }


        // RemoteService is started as well as bound, so it keeps running after the unbind in
        // onDestroy.
        startService(new Intent(this, RemoteService.class));
        bindService(new Intent(this, RemoteService.class), serviceConnection, BIND_IMPORTANT);

        // START_STICKY has the system recreate the service after it is killed, redelivering a null
        // intent.
        return Service.START_STICKY;
    }

    ServiceBinder binder;
    ServiceConnection serviceConnection = new CallServiceConnection(this);


    private void createFloatingView() {
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels/2 ;
        int screenWidth = dm.widthPixels ;

        layoutParams = new WindowManager.LayoutParams();
        layoutParams.gravity =  Gravity.CENTER_HORIZONTAL|Gravity.TOP;
        // Full screen width, with height following content. The gravity pins the window to the top
        // centre.
        layoutParams.width = screenWidth;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.screenOrientation = SCREEN_ORIENTATION_PORTRAIT;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        // From API 26, apps must use TYPE_APPLICATION_OVERLAY. TYPE_SYSTEM_ALERT is not accepted
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        else layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;

        // NOT_FOCUSABLE leaves key input with the app beneath, so the window does not take focus
        // from the dialer.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // NOT_TOUCH_MODAL passes touches outside the window through. SHOW_WHEN_LOCKED lets the
            // window appear over the lock screen.
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
        }

        TouchLayout layout = new TouchLayout(this,this);

        // With a non-null root, inflate returns that root, so rootView is the TouchLayout.
        rootView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.window_call_center, layout);
        numberView = (TextView) rootView.findViewById(R.id.tv_number);
        closeButton = (ImageView) rootView.findViewById(R.id.iv_close);
        nameView = (TextView) rootView.findViewById(R.id.tv_name);
        positionView = (TextView) rootView.findViewById(R.id.tv_position);
        extraView = (TextView) rootView.findViewById(R.id.tv_extra);
        deptView = (TextView) rootView.findViewById(R.id.tv_groups);

        closeButton.setOnClickListener(new SpeakerToggleListener(this));

        deptList = (RecyclerView) rootView.findViewById(R.id.tv_departments_list);
        deptList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TimelineAdapter2(departmentNames);
        adapter.setHighlighted(false);
        deptList.setAdapter(adapter);
        touchLayout = (ConstraintLayout) rootView.findViewById(R.id.touch_layout);
        touchLayout.setOnTouchListener(new ResizeTouchListener(this));

    }


    private void registerPhoneListener() {
        phoneStateListener = new CallStateListener(this);
        telephonyManager = (TelephonyManager) getSystemService(Service.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }


    /**
     * viewAdded prevents adding the same view twice, which WindowManager rejects.
     */
    final void showView() {
        if (!viewAdded) {
            windowManager.addView(rootView, layoutParams);
            viewAdded = true;
        }
    }

    /**
     * removeView on a view that is not attached throws, so the flag is checked first.
     */
    final void hideView() {
        if (viewAdded) {
            windowManager.removeView(rootView);
            dirty = false;
            viewAdded = false;
        }
    }


    /**
     * Appends department names from code upward, following each record's extra2 as the parent
     * code. It stops at "0" or when no record is found. loginUser must already be set.
     */
    public void collectDepartments(List<String> list, String code, CorphInfoBean bean) {
        if (!code.equals("0")) {
            List<RecordBean> list2 = MyApplication.getApplicationInstance().getDaoSession().getCorpFrameWorkBeanDao().queryBuilder().where(CorpFrameWorkBeanDao.Properties.deptCode.eq(code),
                    CorpFrameWorkBeanDao.Properties.entId.eq(bean.getEntId()), CorpFrameWorkBeanDao.Properties.userId.eq(loginUser.getCorphbInfo().getUserId())).list();

            if (list2 != null && list2.size() > 0) {
                list.add(list2.get(0).getContent());
                collectDepartments(list, list2.get(0).getExtra2(), bean);
            }
        }
    }
}
