/*
 * Downloads a zip archive over HTTP into the app's private Download folder, unpacks it, and loads
 * the comma-separated text inside into two database tables, reporting progress and failure through
 * EventBus events tagged with entId and position. onHandleIntent reads the intent extras and
 * passes the URL to downloadToFile. On a 200 response, downloadToFile streams the body to disk,
 * posts a 99 progress event and calls unzipDownloadedFile. Each extracted file is read back by
 * readStream and handed to importCorpData, which inserts the rows, posts a 100 event and deletes
 * the archive and extracted file. The instance fields carry request data and file paths between
 * these steps, so the steps depend on running in this order on one instance.
 */
package com.talromex.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import app.event.DownloadProgressEvent;
import com.talromex.cloud.MyApplication;
import com.talromex.dbbean.CorphInfoBean;
import com.talromex.dbbean.RecordBean;
import com.talromex.entity.LoginUser;
import com.talromex.global.Global;
import com.talromex.http.ApiConfig;
import com.talromex.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public class DownloadUnitFileService extends IntentService {
    private static final String logTag = "DownloadUnitFileService";
    /**
     * Captured when the service is constructed; its user id is stamped on every imported record
     * and contact row.
     */
    private LoginUser loginUser = Global.getGlobal().getLoginUser();
    private int userLevel;
    /**
     * Kept on the instance, which progressRunnable is built with, and grown by the download loop;
     * contentLength is -1 when the server sends no length.
     */
    int downloadedBytes;
    int contentLength;
    String entId;
    int position;
    String fileName;
    File targetFile;
    File zipFile;
    String entryName;
    File downloadDir;
    File extractedFile;
    /**
     * Created when Android constructs the service, which happens on the main thread, so
     * progressRunnable runs there while onHandleIntent runs on the IntentService worker thread.
     */
    Handler handler = new Handler();
    Runnable progressRunnable = new ProgressReporter(this);

    public DownloadUnitFileService() {
        super("");
    }

    @Override
    public void onDestroy() {
        // Removes any pending progressRunnable post so it does not run after the service is
        // destroyed.
        handler.removeCallbacks(progressRunnable);
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        // The "url" extra is relative to host plus downloadPath; fileName is everything after the
        // last slash, so ".../a/unit.zip" gives "unit.zip".
        String httpUrl = ApiConfig.host+ApiConfig.downloadPath+extras.getString("url");
        entId = extras.getString("entId");
        position = extras.getInt("position");
        userLevel = extras.getInt("userLevel");
        fileName = httpUrl.substring(httpUrl.lastIndexOf("/")+1);
        // This local shadows the field; downloadToFile later sets the field to the same folder
        // before unzipping. mkdir creates one level, which is enough because getFilesDir already
        // exists.
        File downloadDir = new File(getFilesDir().getAbsolutePath()+"/Download");
        if (!downloadDir.exists()){
            downloadDir.mkdir();
        }

        targetFile = new File(downloadDir,fileName);
        downloadToFile(httpUrl,targetFile);
    }

    private void downloadToFile(String httpUrl, File targetFile) {
        FileOutputStream outputStream = null;
        try {
            // On failure an error event is posted, and the method still goes on to open the
            // connection.
            outputStream = new FileOutputStream(targetFile);
        } catch (FileNotFoundException e) {
            DownloadProgressEvent event = new DownloadProgressEvent();
            event.errorMessage="找不到保存下载文件的目录";
            event.entId=entId;
            event.position=position;
            EventBus.getDefault().post(event);
            LogUtil.log(logTag,"找不到保存下载文件的目录");
            e.printStackTrace();
        }
        InputStream inputStream = null;
        try {
            URL url = new URL(httpUrl);
            HttpURLConnection httpConn =(HttpURLConnection)url.openConnection();
            httpConn.setRequestMethod("GET");
            httpConn.setReadTimeout(10*1000);
            httpConn.setConnectTimeout(3*1000);
            // Asking for identity encoding keeps the body uncompressed, so getContentLength
            // matches the bytes counted in downloadedBytes.
            httpConn.setRequestProperty("Accept-Encoding", "identity");


            contentLength = httpConn.getContentLength();
            // For 4xx and 5xx statuses HttpURLConnection throws here, so those land in the
            // IOException handler rather than the else branch below.
            inputStream = httpConn.getInputStream();
            int responseCode = httpConn.getResponseCode();
            if(responseCode== HttpURLConnection.HTTP_OK){
                handler.post(progressRunnable);
                byte[] buffer = new byte[8*1024];
                int len = 0;
                while ((len=inputStream.read(buffer))!=-1){
                    outputStream.write(buffer,0,len);
                    downloadedBytes += len;
                }
                DownloadProgressEvent event = new DownloadProgressEvent();
                // Stops at 99 because importCorpData posts the 100 event only after the database
                // import.
                event.progress=99;
                event.position=position;
                event.entId=entId;
                EventBus.getDefault().post(event);
                // Same path as targetFile, rebuilt for the unzip step, which reads only these
                // fields.
                zipFile = new File(getFilesDir(),"Download/"+fileName);
                downloadDir = new File(getFilesDir(),"Download");
                unzipDownloadedFile();
            }else{
                // Non-200 codes that reach here are only logged; no event is posted.
                LogUtil.log(logTag, "服务器返回码" + responseCode);
            }
        } catch (ProtocolException e) {
            e.printStackTrace();
            DownloadProgressEvent event = new DownloadProgressEvent();
            event.errorMessage="下载失败";
            event.entId=entId;
            event.position=position;
            EventBus.getDefault().post(event);
            if (targetFile.exists()){
                targetFile.delete();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            DownloadProgressEvent event = new DownloadProgressEvent();
            event.errorMessage="下载失败";
            event.entId=entId;
            event.position=position;
            EventBus.getDefault().post(event);
            if (targetFile.exists()){
                targetFile.delete();
            }
        } catch (IOException e) {
            e.printStackTrace();
            DownloadProgressEvent event = new DownloadProgressEvent();
            event.errorMessage="下载失败";
            event.entId=entId;
            event.position=position;
            EventBus.getDefault().post(event);
            if (targetFile.exists()){
                targetFile.delete();
            }
        } finally {
            try {
                if (outputStream!=null){
                    outputStream.close();
                }
                if (inputStream!=null){
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (targetFile.exists()){
                    targetFile.delete();
                }
            }

        }
    }

    /**
     * Returns 0 on every path; its work is done only through side effects on files, the database
     * and events.
     */
    private long unzipDownloadedFile() {
        ZipFile zipArchive = null;
        try {
            zipArchive = new ZipFile(zipFile);
            Enumeration<? extends ZipEntry> entries = zipArchive.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                if(!entry.isDirectory()){
                    entryName = entry.getName();
                    // Such a name throws into the generic Exception handler, which only prints, so
                    // later entries are skipped and no files are deleted.
                    if (entryName.contains("../")){
                        throw new Exception("发现不安全的zip文件解压路径！");
                    }
                    // Entry paths are kept relative to downloadDir, and missing subfolders are
                    // created first.
                    extractedFile = new File(downloadDir,entry.getName());
                    if (!extractedFile.getParentFile().exists()){
                        LogUtil.log(logTag,"make="+extractedFile.getParentFile().getAbsolutePath());
                        extractedFile.getParentFile().mkdirs();
                    }
                    FileOutputStream fileOutputStream = new FileOutputStream(extractedFile);
                    byte[] buf = new byte[8*1024];
                    int count;
                    InputStream inputStream = zipArchive.getInputStream(entry);
                    while (true) {
                        count = inputStream.read(buf, 0, buf.length);
                        if (count == -1) {
                            break;
                        }
                        fileOutputStream.write(buf, 0, count);
                    }
                    // Reads back the file just written and imports it, so importCorpData runs once
                    // for every non-directory entry, and each run posts its own 100 event.
                    String corpInfoStr = readStream(new FileInputStream(new File(downloadDir,entryName)));
                    importCorpData(corpInfoStr);
                    fileOutputStream.close();
                }
            }
        } catch (ZipException e) {
            // For zip-format and I/O failures, both the archive and the last extracted file are
            // removed.
            e.printStackTrace();
            if (zipFile.exists()){
                zipFile.delete();
            }
            if (extractedFile != null && extractedFile.exists()){
                extractedFile.delete();
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (zipFile.exists()){
                zipFile.delete();
            }
            if (extractedFile != null && extractedFile.exists()){
                extractedFile.delete();
            }
        }catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (zipArchive != null) {
                    zipArchive.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (zipFile.exists()){
                    zipFile.delete();
                }
                if (extractedFile != null && extractedFile.exists()){
                    extractedFile.delete();
                }
            }
        }

        return 0L;
    }

    /**
     * Decodes as UTF-8 and rejoins lines with "\n" after each one, including the last, so "a\r\nb"
     * becomes "a\nb\n". On a read error it deletes the files and returns the text read so far.
     */
    public String readStream(InputStream inputStream) {
        String result = "";
        InputStreamReader reader = null;
        try {
            reader = new InputStreamReader(inputStream,"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        BufferedReader bufReader = new BufferedReader(reader);
        String line = "";
        StringBuilder sb = new StringBuilder("");
        try {
            while((line=bufReader.readLine())!=null){
                sb.append(line);
                sb.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (zipFile.exists()){
                zipFile.delete();
            }
            if (extractedFile != null && extractedFile.exists()){
                extractedFile.delete();
            }
        }
        result = sb.toString();
        return result;
    }

    public void importCorpData(String info){
        if (!TextUtils.isEmpty(info)){
            String [] corpbArr = null;
            corpbArr = info.split("\n");
            int first=0;
            int iFirstPos=0;
            // the second line starting with '#' separates the record section from the contact section
            for (int i=0;i<corpbArr.length;i++){
                if (corpbArr[i].startsWith("#")){
                    ++first;
                }
                if (first==2){
                    iFirstPos=i;
                    break;
                }
            }
            List<RecordBean> recordBeanList = new ArrayList<RecordBean>();
            RecordBean recordBean;
            for (int n=1;n<iFirstPos;n++){
                recordBean = new RecordBean();
                // String.split drops trailing empty strings, so "a,b,c," gives three parts and the
                // line is skipped.
                String d[] = corpbArr[n].split(",");
                if (d.length>=4){
                    recordBean.setSummary(d[0]);
                    recordBean.setTitle(d[1]);
                    recordBean.setContent(d[2]);
                    recordBean.setExtra2(d[3]);
                    if (d.length>=5){
                        // This parse is not guarded, so a non-numeric fifth field throws out of
                        // importCorpData into unzipDownloadedFile's generic handler before any
                        // insert.
                        recordBean.setCreateTime(Long.valueOf(d[4]));
                    }
                    recordBean.setExtra1(loginUser.getCorphbInfo().getUserId());
                    recordBeanList.add(recordBean);
                }
            }
            // All record rows go in one transaction.
            MyApplication.getApplicationInstance().getDaoSession().getCorpFrameWorkBeanDao().insertInTx(recordBeanList);
            List<CorphInfoBean> corpInfoBeans = new ArrayList<CorphInfoBean>();
            CorphInfoBean corpInfoBean;
            for (int j = iFirstPos+1;j<corpbArr.length;j++){
                corpInfoBean = new CorphInfoBean();
                String corp[] = corpbArr[j].split(",");
                // Lines with fewer than 16 parts are skipped. The order field is stored both as
                // text and as userOrder, which falls back to 0 when it is not numeric.
                if (corp.length>=16){
                    corpInfoBean.setUserId(corp[0]);
                    corpInfoBean.setUserName(corp[1]);
                    corpInfoBean.setMobilePhone(corp[2]);
                    corpInfoBean.setMobilePhone2(corp[3]);
                    corpInfoBean.setOfficePhone(corp[4]);
                    corpInfoBean.setExtNo(corp[5]);
                    corpInfoBean.setEmail(corp[6]);
                    corpInfoBean.setPosition(corp[7]);
                    corpInfoBean.setEntId(corp[8]);
                    corpInfoBean.setNameJianpin(corp[9]);
                    corpInfoBean.setDeptCode(corp[10]);
                    corpInfoBean.setOrder(corp[11]);
                    corpInfoBean.setMobileClass(corp[12]);
                    corpInfoBean.setMobile2Class(corp[13]);
                    corpInfoBean.setOfficePhoneClass(corp[14]);
                    corpInfoBean.setExtClass(corp[15]);
                    long longOrder=0;
                    try{
                        longOrder=Long.valueOf(corp[11]);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    corpInfoBean.setUserOrder(longOrder);
                    // The optional seventeenth field sets sex only when it is non-empty.
                    if (corp.length>=17){
                        if (!TextUtils.isEmpty(corp[16])){
                            corpInfoBean.setSex(Integer.valueOf(corp[16]));
                        }
                    }
                    // Every imported contact gets userType 4 and the userLevel from the intent.
                    corpInfoBean.setUserType(4);
                    corpInfoBean.setUserLevel(userLevel);
                    corpInfoBean.setLocalUserId(loginUser.getCorphbInfo().getUserId());
                    corpInfoBeans.add(corpInfoBean);
                }
            }
            MyApplication.getApplicationInstance().getDaoSession().getCorphInfoBeanDao().insertInTx(corpInfoBeans);
        }
        // Runs even when info is empty, so an empty file still reports 100 and removes the archive
        // and extracted file.
        DownloadProgressEvent progressEvent = new DownloadProgressEvent();
        progressEvent.progress=100;
        progressEvent.position=position;
        progressEvent.entId=entId;
        EventBus.getDefault().post(progressEvent);
        if (zipFile.exists()) {
            zipFile.delete();
        }
        if (extractedFile != null && extractedFile .exists()){
            extractedFile .delete();
        }
    }
}
