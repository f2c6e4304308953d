/*
 * Handles the OkHttp reply for company information. A successful body is parsed with Gson into
 * CompanyInfo and its enterprise list is taken out. An EnterChangeVisibilityTask is then posted to
 * the fragment's activity to show or hide the enterprise-switch row.
 */
package com.talromex.cloud.me;

import com.google.gson.Gson;
import com.talromex.bean.CompanyInfo;
import com.talromex.util.LogUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class CompanyInfoCallback implements Callback {
  final PersonalSettingFragment fragment;

  CompanyInfoCallback(PersonalSettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onFailure(Call call, IOException e) {
    LogUtil.debug("times", "");
  }

  @Override
  public void onResponse(Call call, Response response) throws IOException {
    if (response.isSuccessful()) {
      LogUtil.debug("times", "");
      Gson gson = new Gson();
      String string = response.body().string();
      final List enterList = ((CompanyInfo)gson.fromJson(string, CompanyInfo.class)).getEnterList();
      // OkHttp runs callbacks off the main thread, so the view change is handed to runOnUiThread
      // instead of being done here.
      this.fragment.getActivity().runOnUiThread(new EnterChangeVisibilityTask(this, enterList));
      return;
    }

    LogUtil.debug("times", "");
    response.body().string();
    response.body().toString();
  }
}
