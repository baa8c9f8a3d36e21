package com.welbebex.pharmacist.ui;

import network.ApiObserver;
import network.RetrofitClient;
import network.RxSchedulers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.welbebex.pharmacist.R;
import com.welbebex.pharmacist.mode.FurtherConsultRecordModel;

import adapter.RecordAdapter;

import base.BaseActivity;

import databinding.ActivityRecycleviewBinding;

/**
 * Lists consultation records for the person and order passed in through start().
 */
public class FurtherConsultRecordActivity extends BaseActivity {

    private RecordAdapter adapter;
    private String personalId;
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_recycleview);
    }

    @Override
    protected void initView() {
        initToolbar();
        ((ActivityRecycleviewBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; rows arrive only from loadRecords.
        adapter = new RecordAdapter(R.layout.adapter_item_further_record, null);

        View empty = LayoutInflater.from(this).inflate(R.layout.layout_no_content, null);
        TextView tvNoContent = empty.findViewById(R.id.tv_no_content);
        tvNoContent.setText("暂无就诊记录");
        // Shown while the adapter holds no rows, which covers a failed load or a response without
        // a list.
        adapter.setEmptyView(empty);

        ((ActivityRecycleviewBinding) binding).recyclerView.setAdapter(adapter);
        loadRecords();
    }

    /**
     * The extra keys must match those read in parseIntent.
     */
    public static void start(Activity activity, String userId, String orderId) {
        Intent intent = new Intent(activity, FurtherConsultRecordActivity.class);
        intent.putExtra("personalId", userId);
        intent.putExtra("orderId", orderId);
        activity.startActivity(intent);
    }

    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        // Either value is null when the caller did not supply it, and it is passed to the request
        // unchanged.
        personalId = intent.getStringExtra("personalId");
        orderId = intent.getStringExtra("orderId");
    }

    private void loadRecords() {
        RetrofitClient.getInstance().getService().getConsultRecords(personalId, orderId)
                .compose(RxSchedulers.transformer())
                .compose(bindLifecycle())
                .subscribe(new ApiObserver<FurtherConsultRecordModel>(this, true) {
                    @Override
                    protected void onError(String message) {

                    }

                    @Override
                    protected void onSuccess(FurtherConsultRecordModel data) {
                        handleModel(data);
                    }

                    protected void handleModel(FurtherConsultRecordModel model) {
                        // A null list leaves the adapter as it is, so the empty view stays.
                        if (model.getList() != null) {
                            adapter.setData(model.getList());
                        }
                    }
                });
    }

}
