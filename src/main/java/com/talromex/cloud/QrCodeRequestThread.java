/*
 * Looks up equipment for a scanned QR code off the main thread. It posts the code as form field
 * "id" to the recQrCode endpoint, and on HTTP 200 turns the body's respData into an EquipmentInfo.
 * It then opens the equipment details screen with it and closes the scanner activity. Any other
 * status does nothing, and any thrown exception is only printed.
 */
package com.talromex.cloud;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.talromex.entity.EquipmentInfo;
import com.talromex.http.ApiConfig;
import com.talromex.util.LogUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

class QrCodeRequestThread extends Thread {
    final ScanvageCodeActivity activity;

    final String qrCode;

    QrCodeRequestThread(ScanvageCodeActivity activity, String qrCode) {
        this.activity = activity;
        this.qrCode = qrCode;
    }

    @Override
    public void run() {
        try {
            HttpClient client = new DefaultHttpClient();
            HttpPost request = new HttpPost(ApiConfig.baseUrl + "epcloudgw/recQrCode");
            List<NameValuePair> parameters = new ArrayList<NameValuePair>();
            parameters.add(new BasicNameValuePair("id", qrCode));
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(parameters, "utf-8");
            request.setEntity(entity);
            HttpResponse response = client.execute(request);
            // Only a 200 status continues; the body is read through the activity's readStream and
            // parsed as a JSON object.
            if (response.getStatusLine().getStatusCode() == 200) {
                InputStream is = response.getEntity().getContent();
                String content = activity.readStream(is);
                org.json.JSONObject json = new org.json.JSONObject(content);
                LogUtil.log("bbb", "json: " + json);
                // getString throws when respData is absent, which lands in the catch below with no
                // screen change.
                String data = json.getString("respData");
                Gson gson = new GsonBuilder().create();
                EquipmentInfo info = gson.fromJson(data, EquipmentInfo.class);
                Intent intent = new Intent(activity, EquipmentInfoActivity.class);
                intent.putExtra("Equipment", info);
                activity.startActivity(intent);
                // Finishing after startActivity takes the scanner off the back stack.
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
