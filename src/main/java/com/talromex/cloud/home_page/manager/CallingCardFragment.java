/*
 * Asks CallCardPresenter for the call-card templates and splits them across two ListViews. Entries
 * with validation 0 go to the inok list and all others go to the ok list. onCreateView inflates
 * the layout, finds the views, creates the presenter and requests the first load. onResume
 * requests later reloads but skips the first resume, since onCreateView has just loaded.
 * getSmsTemplateList handles response codes "000", "006" and others.
 */
package com.talromex.cloud.home_page.manager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talromex.base.BaseFragment;
import com.talromex.adapter.SmsTemplateAdapter;
import com.talromex.cloud.LoginActivity;
import com.talromex.cloud.R;
import com.talromex.entity.SmsTempleteListInfo;
import com.talromex.entity.mvpResponse.SmsTempleteList;
import com.talromex.iview.ICallCardView;
import com.library.utils.ActivityManager2;
import com.talromex.util.ToastUtil;
import app.presenter2.CallCardPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class CallingCardFragment.
 */
public class CallingCardFragment extends BaseFragment implements ICallCardView {
	
	/** The root view. */
	private View rootView;
	
	/** The ok list view. */
	ListView lvCallingCardOk;
	
	/** The inok list view. */
	ListView lvCallingCardInok;
	
	/** The iv add. */
	ImageView ivCallingCardAdd;
	
	/** The ll calling card tip. */
	LinearLayout llCallingCardTip;
	
	/** The tv calling card tip. */
	TextView tvCallingCardTip;
	
	/** The tv calling card unok tip. */
	TextView tvCallingCardUnokTip;
	
	/** The ok adapter. */
	private SmsTemplateAdapter okAdapter;
	
	/** The inok adapter. */
	private SmsTemplateAdapter inokAdapter;
	
	/** The template list. */
	private List<SmsTempleteListInfo> templateList = new ArrayList<SmsTempleteListInfo>();
	
	/** The ok list. */
	private List<SmsTempleteListInfo> okList = new ArrayList<SmsTempleteListInfo>();
	
	/** The inok list. */
	private List<SmsTempleteListInfo> inokList = new ArrayList<SmsTempleteListInfo>();
	
	/** The first resume. */
	private boolean firstResume = true;
	
	
	/**
	 * Created in onCreateView before loadTemplates, which dereferences it.
	 */
	CallCardPresenter presenter;
	
	/**
	 * Show template list.
	 *
	 * @param smsTempletelistinfos
	 *            the sms templetelistinfos
	 */
	public void showTemplateList(List<SmsTempleteListInfo> smsTempletelistinfos) {
		// A null list throws here. Example: validations [0, 1, 2] put one entry in inokList and
		// two in okList.
		for (SmsTempleteListInfo info : smsTempletelistinfos) {
			if (info.getValidation() == 0) {
				inokList.add(info);
			} else {
				okList.add(info);
			}
		}

		// A new adapter is created on each call, so the ListView always shows the current okList.
		okAdapter = new SmsTemplateAdapter(getActivity(), okList);
		lvCallingCardOk.setAdapter(okAdapter);
		okAdapter.notifyDataSetChanged();

		inokAdapter = new SmsTemplateAdapter(getActivity(), inokList);
		lvCallingCardInok.setAdapter(inokAdapter);
		inokAdapter.notifyDataSetChanged();
	}
	

	@Override
	public void error(String error) {
		if (TextUtils.isEmpty(error)) {
			ToastUtil.show(getActivity(), R.string.reqFailed);
		} else {
			ToastUtil.show(getActivity(), error);
		}
	}

	@Override
	public void getSmsTemplateList(SmsTempleteList list) {
		if ("000".equals(list.getRespCode())) {

			templateList.clear();
			// Both split lists are cleared before refilling; otherwise every reload would append
			// duplicate rows.
			okList.clear();
			inokList.clear();

			// templateList now refers to the response's own list.
			templateList = list.smsTempleteList;

			showTemplateList(templateList);
		} else if ("006".equals(list.getRespCode())) {
			// 退出到登录页面
			Intent intent = new Intent(getActivity(), LoginActivity.class);
			startActivity(intent);
			getActivity().finish();

			ActivityManager2.getInstance().finishAll();
		} else {
			ToastUtil.show(getActivity(), list.getRespDesc());
		}

	}
	
	
	/**
	 * Bind views.
	 */
	public void bindViews() {
		lvCallingCardOk = (ListView) rootView.findViewById(R.id.lv_calling_card_ok);
		lvCallingCardInok = (ListView) rootView.findViewById(R.id.lv_calling_card_inok);
		ivCallingCardAdd = (ImageView) rootView.findViewById(R.id.iv_calling_card_add);
		// The add icon's click listener is given this fragment.
		ivCallingCardAdd.setOnClickListener(new CallingCardFragmentClickListener(this));
	}

	/**
	 * Load templates.
	 */
	public void loadTemplates() {
		presenter.loadCallCards();
	}
	


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.abl_fragment_calling_card, container, false);
		// bindViews reads rootView, so it must run after inflation, and the presenter must exist
		// before loadTemplates.
		bindViews();
		presenter = new CallCardPresenter(this);
		loadTemplates();
        // Assigns the same three views again plus the two tip views and the tip layout; it throws
        // if any of the six ids is missing from the layout.
        ButterKnife.bind(this, rootView);
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Creates a fresh binding and unbinds it at once, which sets all six bound fields to null.
		ButterKnife.bind(CallingCardFragment.this, rootView).unbind();
	}


	@Override
	public void onResume() {
		super.onResume();
		// Skips the first resume, which immediately follows the load in onCreateView.
		if (!firstResume) {
			loadTemplates();
		}
		firstResume = false;
	}
}
