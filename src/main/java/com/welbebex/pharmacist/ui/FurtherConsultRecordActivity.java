/*
 * Shows one person's consult records for one order in a vertical list. start packs the two ids as
 * extras, and handleIntent copies them into fields. initViews builds the list and an empty-state
 * view, then calls loadRecords. loadRecords sends both ids to the consult-records API and hands
 * any returned list to the adapter. The ids must already be set by handleIntent when loadRecords
 * runs, since that is their only source.
 */
package com.welbebex.pharmacist.ui;

import com.welbebex.pharmacist.network.BaseObserver;
import com.welbebex.pharmacist.network.RetrofitClient;
import com.welbebex.pharmacist.network.SchedulerTransformers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.welbebex.pharmacist.R;
import com.welbebex.pharmacist.mode.FurtherConsultRecordModel;

import com.welbebex.pharmacist.adapter.RecordAdapter;

import com.welbebex.pharmacist.base.BaseActivity;

import com.welbebex.pharmacist.databinding.ActivityRecycleviewBinding;

public class FurtherConsultRecordActivity extends BaseActivity {

    private RecordAdapter adapter;
    /**
     * Both ids come only from the intent extras. Either one is null when its extra is missing, and
     * that null is passed to the request as is.
     */
    private String personalId;
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBindingLayout(R.layout.activity_recycleview);
    }

    @Override
    protected void initViews() {
        initToolbar();
        ((ActivityRecycleviewBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data, so the empty view set below is what shows until a
        // response fills the list.
        adapter = new RecordAdapter(R.layout.adapter_item_further_record, null);

        // Inflated without a parent view; the adapter takes it over as its empty view.
        View empty = LayoutInflater.from(this).inflate(R.layout.layout_no_content, null);
        TextView tvNoContent = empty.findViewById(R.id.tv_no_content);
        tvNoContent.setText("暂无就诊记录");
        adapter.setEmptyView(empty);

        ((ActivityRecycleviewBinding) binding).recyclerView.setAdapter(adapter);
        loadRecords();
    }

    /**
     * The extra keys must match those read in handleIntent.
     */
    public static void start(Activity activity, String personalId, String orderId) {
        Intent intent = new Intent(activity, FurtherConsultRecordActivity.class);
        intent.putExtra("personalId", personalId);
        intent.putExtra("orderId", orderId);
        activity.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        personalId = intent.getStringExtra("personalId");
        orderId = intent.getStringExtra("orderId");
    }

    private void loadRecords() {
        RetrofitClient.getInstance().getApi().getConsultRecords(personalId, orderId)
                .compose(SchedulerTransformers.getTransformer())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<FurtherConsultRecordModel>(this, true) {
                    @Override
                    protected void onFailure(String message) {

                    }

                    @Override
                    protected void onSuccess(FurtherConsultRecordModel data) {
                        handleModel(data);
                    }

                    protected void handleModel(FurtherConsultRecordModel model) {
                        // A null list leaves the adapter untouched, so the empty view stays. A
                        // non-null list, even an empty one, replaces the adapter's data.
                        if (model.getList() != null) {
                            adapter.setData(model.getList());
                        }
                    }
                });
    }

}
