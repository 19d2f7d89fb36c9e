/*
 * Lists paid plans fetched from the pay info URL and lets the user pick one and pay. A GET request
 * fills payList and an adapter of ChoiceView rows, and tapping a row stores that plan's type in
 * selectedType. The pay button needs a selection; startPay then either sends a logged-out user to
 * login or opens WebActivity on a pay URL built from the cached login token and the type.
 */
package com.book.kindlepush.mine.controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.book.kindlepush.R;
import com.book.kindlepush.WebActivity;
import com.book.kindlepush.common.utils.JsonUtils;
import com.book.kindlepush.common.util.ToastUtil;
import com.book.kindlepush.common.adapter.BaseListAdapter;
import com.book.kindlepush.common.base.BaseActivity;
import com.book.kindlepush.helper.LoginHelper;
import com.book.kindlepush.helper.LoginNavigator;
import com.book.kindlepush.model.PayList;
import com.book.kindlepush.request.ApiClient;
import com.book.kindlepush.request.ApiUrls;
import com.book.kindlepush.request.Method;
import com.book.kindlepush.request.ResponseCallback;
import com.book.kindlepush.view.ChoiceView;
import com.book.kindlepush.view.LoadingDialog;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class VipListActivity extends BaseActivity {

    @BindView(R.id.vip_list) ListView mListView;

    /**
     * Stays null until a row is tapped, so pressing pay first only shows the select-a-type toast.
     */
    String selectedType;
    LoadingDialog loadingDialog;
    List<PayList> payList;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.vip_list);
        // Single-choice mode keeps one row checked, matching the single type held in selectedType.
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps made before the list arrives are ignored, because payList is still null.
                if (payList != null) {
                    selectedType = payList.get(position).type;
                }
            }
        });
        loadingDialog = LoadingDialog.create(activity);
        loadPayList();
    }

    void loadPayList() {
        // The dialog is created once in initView before this runs, and it is reused for the load.
        loadingDialog.setMessage(activity, R.string.default_loading);
        loadingDialog.show();
        ApiClient.newInstance(activity, true).requestWithCallback(Method.GET, ApiUrls.getPayInfoUrl(), new ResponseCallback() {

            @Override
            public void onSuccess(String data) {
                dismissLoading();
                // The response is parsed as a JSON array into a List of PayList; a null result
                // leaves the list view as it was.
                payList = JsonUtils.fromJson(data, new TypeToken<List<PayList>>(){}.getType());
                if (payList != null) {
                    showPayList(payList);
                }
            }

            @Override
            public void onFailure(int code, String error) {
                dismissLoading();
                ToastUtil.show(activity, error);
            }
        });
    }

    void startPay(String type) {
        if (!LoginHelper.isLoggedIn(activity)) {
            LoginNavigator.openLogin(activity);
        } else {
            Intent intent = new Intent(activity, WebActivity.class);
            // The token is the value that LoginFragment cached under PKEY_LOGIN_TOKEN after a
            // successful login.
            String token = settings.getString("PKEY_LOGIN_TOKEN");
            intent.putExtra("web_url", ApiUrls.getPayUrl(token, type));
            startActivity(intent);
        }
    }

    @OnClick(R.id.btn_pay)
    void payClick() {
        if (TextUtils.isEmpty(selectedType)) {
            ToastUtil.show(activity, "请选择支付类型");
        } else {
            startPay(selectedType);
        }
    }

    private void showPayList(final List<PayList> payList) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Skipped once the bindings are cleared, since mListView is then null.
                if (mListView == null) {
                    return;
                }
                mListView.setAdapter(new BaseListAdapter<PayList>(activity, payList) {

                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        ChoiceView choiceView;
                        // A recycled convertView is cast back to ChoiceView, which holds because
                        // this adapter creates only ChoiceView rows.
                        if (null == convertView) {
                            choiceView = new ChoiceView(context);
                        } else {
                            choiceView = (ChoiceView)convertView;
                        }
                        PayList payOption = items.get(position);
                        choiceView.monthText.setText(payOption.description);
                        choiceView.priceText.setText(payOption.realMoney + "元");
                        // The original-price line is blank when originMoney is 0 or equals
                        // realMoney. For example, realMoney 10 with originMoney 15 shows both
                        // prices, while 10 with 10 shows one.
                        if (payOption.realMoney == payOption.originMoney || payOption.originMoney == 0.0f) {
                            choiceView.realPriceText.setText(null);
                        } else {
                            choiceView.realPriceText.setText("原价" + payOption.originMoney + "元");
                        }
                        return choiceView;
                    }
                });
            }
        });
    }

    void dismissLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checking isShowing skips a dialog that is already closed; posting to the UI
                // thread lets the request callbacks call this method.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }
}
