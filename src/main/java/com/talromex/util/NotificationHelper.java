/*
 * Builds and posts the notifications for downloading and installing an update. createBuilder makes
 * a builder and, on API 26 and above, registers the update channel first. The three public methods
 * add a tap action or a progress bar, build the notification, and set its sound and flag bits by
 * hand. All three post under notification id 0, so each new one replaces the last, for example the
 * install notice replacing the progress bar.
 */
package com.talromex.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.util.UUID;

/**
 * 通知工具类
 */
public class NotificationHelper {

	private static final String CHANNEL_NAME = "下载更新";

	private static final String CHANNEL_ID = "com.talromex.haobai.cloud.all.update_package";

	/**
	 * 获取新建通知的构建器
	 *
	 * @param context context
	 * @param iconRes 图标资源
	 * @param title 标题
	 * @param content 内容
	 * @param needChannel 是否设置通知内容和通道
	 *
	 * @return 通知构建器
	 */
	private static NotificationCompat.Builder createBuilder(
		Context context, int iconRes, String title, String content, boolean needChannel) {

		NotificationCompat.Builder builder;
		// On API 26 and above the builder starts on the "miscellaneous" channel. When needChannel
		// is true it is moved to CHANNEL_ID; otherwise the caller must set the channel itself, as
		// showProgressNotification does.
		if (Build.VERSION.SDK_INT >= 26) {
			builder = new NotificationCompat.Builder(context, "miscellaneous");
		} else {
			builder = new NotificationCompat.Builder(context);
		}
		if (Build.VERSION.SDK_INT >= 26) {
			// createChannel runs on every call. Registering an existing channel id again updates
			// that channel rather than adding a second one.
			createChannel(context);
		}

		if (needChannel) {
			builder.setAutoCancel(false)
				.setShowWhen(true)
				.setSmallIcon(iconRes)
				.setContentTitle(title)
				.setContentText(content)
				.setChannelId(CHANNEL_ID);
		}
		return builder;
	}

	/**
	 * 显示服务通知
	 *
	 * @param context context
	 * @param iconRes 图标资源
	 * @param title 标题
	 * @param content 内容
	 * @param foreground 为true时通知可被清除
	 */
	public static void showServiceNotification(Context context, Intent intent, int iconRes,
		String title, String content, boolean foreground) {

		NotificationCompat.Builder builder = createBuilder(context, iconRes, title, content, true);
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// A random request code gives each PendingIntent its own identity, so FLAG_UPDATE_CURRENT
		// does not make one tap action overwrite another.
		builder.setContentIntent(PendingIntent.getService(context, UUID.randomUUID().hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT));

		Notification notification = builder.build();
		// Assigning defaults and flags directly replaces what the builder set. For foreground
		// false the flags are ONLY_ALERT_ONCE plus NO_CLEAR, so the user cannot clear the
		// notification. For foreground true only ONLY_ALERT_ONCE is set.
		notification.defaults = Notification.DEFAULT_SOUND;
		notification.flags = foreground ? Notification.FLAG_ONLY_ALERT_ONCE : Notification.FLAG_ONLY_ALERT_ONCE | Notification.FLAG_NO_CLEAR;

		if (manager != null) {
			manager.notify(0, notification);
		}
	}

	/**
	 * 显示安装通知
	 *
	 * @param context context
	 * @param apkFile apk文件
	 * @param iconRes 图标资源
	 * @param title 标题
	 * @param content 内容
	 * @param foreground 为true时通知可被清除
	 */
	public static void showInstallNotification(
		Context context, File apkFile, int iconRes, String title, String content, boolean foreground) {

		Intent i = new Intent();
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.setAction(Intent.ACTION_VIEW);

		Uri uri;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			// The authority is the package name plus ".publicFileProvider". It must match a
			// FileProvider declared in the manifest, or getUriForFile throws. Read permission is
			// granted so the installer can open the content URI.
			uri = FileProvider.getUriForFile(
				context, context.getPackageName() + ".publicFileProvider", apkFile);
			i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		} else {
			// Before API 24 a plain file URI is handed to the installer.
			uri = Uri.fromFile(apkFile);
		}
		i.setDataAndType(uri, "application/vnd.android.package-archive");

		NotificationCompat.Builder builder = createBuilder(context, iconRes, title, content, true);
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		builder.setContentIntent(PendingIntent.getActivity(context, UUID.randomUUID().hashCode(), i, PendingIntent.FLAG_UPDATE_CURRENT));

		Notification notification = builder.build();
		notification.defaults = Notification.DEFAULT_SOUND;
		notification.flags = foreground ? Notification.FLAG_ONLY_ALERT_ONCE : Notification.FLAG_ONLY_ALERT_ONCE | Notification.FLAG_NO_CLEAR;

		if (manager != null) {
			manager.notify(0, notification);
		}
	}

	/**
	 * 显示进度通知
	 *
	 * @param context context
	 * @param progress 当前进度
	 * @param total 最大进度
	 * @param iconRes 图标资源
	 * @param title 标题
	 * @param foreground 为true时通知可被清除
	 */
	public static void showProgressNotification(
		Context context, int progress, int total, int iconRes, String title, boolean foreground) {

		NotificationCompat.Builder builder = createBuilder(context, iconRes, title, "", false);
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// needChannel was false, so every builder field is set here, including CHANNEL_ID, and no
		// tap action is attached. setProgress(total, progress, false) draws a determinate bar; for
		// example, progress 30 of total 120 shows it a quarter full.
		builder.setAutoCancel(false)
			.setShowWhen(false)
			.setSmallIcon(iconRes)
			.setContentTitle(title)
			.setProgress(total, progress, false)
			.setChannelId(CHANNEL_ID);

		Notification notification = builder.build();
		notification.defaults = Notification.DEFAULT_SOUND;
		notification.flags = foreground ? Notification.FLAG_ONLY_ALERT_ONCE : Notification.FLAG_ONLY_ALERT_ONCE | Notification.FLAG_NO_CLEAR;

		if (manager != null) {
			manager.notify(0, notification);
		}
	}

	@RequiresApi(26)
	private static void createChannel(Context context) {

		// The channel uses minimum importance, with lights, vibration and do-not-disturb bypass
		// turned off. On API 26 and above these channel settings, not the DEFAULT_SOUND default,
		// decide how the notification alerts.
		NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_MIN);
		channel.enableLights(false);
		channel.enableVibration(false);
		channel.setBypassDnd(false);
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (manager != null) {
			manager.createNotificationChannel(channel);
		}
	}

}
