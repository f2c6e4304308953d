package com.annotation.http;

import com.talromex.global.Global;
import com.talromex.http.CryptoUtil;
import com.talromex.util.DateUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import core.net.http.client.HttpClientHolder;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import retrofit2.Retrofit;

/**
 * The connection of the generated MainServlet apis: the app's OkHttpClient plus an interceptor that
 * completes each JSON body with the fields every request carries (sender, timestamp, serialId, the
 * verifyData signature of those, and the sessionId of the logged-in user), as PampJsonRequests does.
 */
public class HttpUtils {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static Retrofit.Builder addInterceptors(Retrofit.Builder builder) {
        OkHttpClient client = HttpClientHolder.getClient().newBuilder()
                .addInterceptor(new CommonParamsInterceptor())
                .build();
        return builder.client(client);
    }

    static class CommonParamsInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            return chain.proceed(addCommonParams(chain.request()));
        }
    }

    static Request addCommonParams(Request request) throws IOException {
        RequestBody body = request.body();
        if (body == null) {
            return request;
        }
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        try {
            JSONObject json = new JSONObject(buffer.readUtf8());
            String command = json.optString("command");
            if (command.isEmpty()) {
                return request;
            }
            String serialId = DateUtil.getSerialId();
            String timeStamp = DateUtil.getTimestamp();
            json.put("sender", "PAMP_APP");
            json.put("timestamp", timeStamp);
            json.put("serialId", serialId);
            json.put("verifyData", CryptoUtil.sign("PAMP_APPPAMP_APP_PWD" + command + timeStamp + serialId,
                    "PAMP_ENCODE_KEY_12345678"));
            Global global = Global.getGlobal();
            if (!json.has("sessionId") && global != null && global.isLogin()) {
                json.put("sessionId", global.getLoginUser().getSessionId());
            }
            return request.newBuilder().method(request.method(), RequestBody.create(JSON, json.toString())).build();
        } catch (JSONException e) {
            return request;
        } catch (Exception e) {
            throw new IOException("signing " + request.url() + " failed", e);
        }
    }
}
