/*
 * HTTP callback that, on response code "000", stores the returned contact list on
 * ContatcInfoFragement, caches it as JSON through PreferenceUtil, picks the contact matching the
 * fragment's bindPhone and fills the custom-info views from it. Any other code leaves the fragment
 * untouched, and onFinish does nothing.
 */
package com.talromex.cloud.contacts;

import android.view.View;

import com.google.gson.Gson;
import com.talromex.entity.BaseResponse;
import com.talromex.entity.Corpinhb;
import com.talromex.http.HttpCallback;
import com.talromex.util.PreferenceUtil;

class ContactInfoResponseCallback implements HttpCallback {
    final ContatcInfoFragement fragment;

    ContactInfoResponseCallback(ContatcInfoFragement fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        if ("000".equals(baseResponse.respCode)){
            fragment.customerList = baseResponse.corpinhbList;
            Gson gson = new Gson();
            // Serialisation happens before the null check, so a null list is still saved, as the
            // JSON text "null".
            String user = gson.toJson(fragment.customerList);
            PreferenceUtil.saveCustomerList(fragment.getActivity(), user);
            if (fragment.customerList != null) {
                // the last contact whose number matches the bound phone wins
                for (Corpinhb customer:fragment.customerList){
                    // A contact matches when bindPhone equals its mobile, PBX or extension number;
                    // for example bindPhone 8001 matches a contact whose extension is 8001 even
                    // when its mobile number differs.
                    if (fragment.bindPhone.equals(customer.getMobilePhone1()) || fragment.bindPhone.equals(customer.getPbxPhone()) || fragment.bindPhone.equals(customer.getExtPhone())){
                        fragment.customer = customer;
                    }
                }

                // The custom-info scroll view replaces the phone panel once a contact list has
                // arrived.
                fragment.svCustom.setVisibility(View.VISIBLE);
                fragment.rlPhone.setVisibility(View.GONE);
                fragment.tvCustomPhoneNumber.setText(fragment.customer.getMobilePhone1());
                fragment.tvCustomAllPhoneNumber.setText(fragment.customer.getPbxPhone());
                fragment.tvCustomSlinePhoneNumber.setText(fragment.customer.getExtPhone());
                fragment.userName = fragment.customer.getUserName();
                fragment.userId = fragment.customer.getCustId();
                // bindingPhone takes the PBX number while mobilePhone takes the mobile one, and
                // userPic is reset to empty on every load.
                fragment.bindingPhone = fragment.customer.getPbxPhone();
                fragment.mobilePhone = fragment.customer.getMobilePhone1();
                fragment.userPic = "";
                // Company and duty are shown as returned, with no fallback for missing values.
                fragment.tvCampeny.setText(fragment.customer.getCompanyName());
                fragment.tvDuty.setText(fragment.customer.getDuty());
            }
        }
    }
}
