package app.core.listener;

/** 单位通讯录下载进度的接收方（由 DepartmentAdapter2.setProgressListener 登记）。 */
public interface UnitDownloadCallback {
}
