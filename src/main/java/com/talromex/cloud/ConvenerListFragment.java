package com.talromex.cloud;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.talromex.entity.CorphbInfo;
import com.talromex.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The company members stored at login; picking one makes that member the conference's convener
 * (broadcast "addconveners_action" with the member as "convenersPhone") and closes the picker.
 */
public class ConvenerListFragment extends Fragment implements AdapterView.OnItemClickListener {

    private List<CorphbInfo> members = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String json = PreferenceUtil.getCorphbListJson(getActivity());
        List<CorphbInfo> stored = new Gson().fromJson(json, new ConvenerListToken(this).getType());
        if (stored != null) {
            members = stored;
        }
        List<String> names = new ArrayList<>();
        for (CorphbInfo info : members) {
            names.add(info.getUserName());
        }
        ListView listView = new ListView(getActivity());
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(this);
        return listView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent("addconveners_action");
        intent.putExtra("convenersPhone", members.get(position));
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        getActivity().finish();
    }
}
