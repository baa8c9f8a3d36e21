/*
 * Lists one person's vital signs page by page. newInstance stores the person id and type as
 * arguments, and onCreate reads them back. onCreateView builds a two-line adapter, wires
 * refreshing and scrolling, and starts the first load. Every load appends its page to the adapter.
 * Pull-to-refresh clears the list and goes back to page 1, while reaching the end of the list
 * bumps page and loads the next page. The page counter and the adapter's data are the only state
 * shared between loads.
 */
package com.welbebex.pharmacist.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welbebex.pharmacist.R;
import com.welbebex.pharmacist.databinding.FragmentListviewBinding;
import com.welbebex.pharmacist.mode.PagingResult;
import com.welbebex.pharmacist.mode.VitalSignsModel;
import com.welbebex.pharmacist.network.BaseObserver;
import com.welbebex.pharmacist.network.RetrofitClient;
import com.welbebex.pharmacist.network.SchedulerTransformers;
import com.welbebex.pharmacist.util.DateFormatter;
import com.welbebex.pharmacist.util.EndlessScrollListener;

import java.util.ArrayList;

/**
 * One type's vital signs of a person, paged with pull-to-refresh and endless scrolling like
 * RecipeListFragment. Type 0 lists every type.
 */
public class VitalSignsFragment extends Fragment {

    /**
     * Both values come only from the arguments. Without arguments, personalId stays null and type
     * stays 0, and both are still sent to the API unchanged.
     */
    private String personalId;
    private int type;
    /**
     * Pages start at 1. onLoadMore increments before loading, and refresh resets to 1.
     */
    private int page = 1;

    private FragmentListviewBinding binding;
    private BaseQuickAdapter<VitalSignsModel, BaseViewHolder> adapter;

    /**
     * Use this instead of the bare constructor: onCreate reads personalId and type back from these
     * exact keys, so the keys here and there must match.
     */
    public static VitalSignsFragment newInstance(String personalId, int type) {
        VitalSignsFragment fragment = new VitalSignsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("personalId", personalId);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            personalId = getArguments().getString("personalId");
            type = getArguments().getInt("type", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_listview, container, false);
        // Each row uses the platform's two-line item. text1 holds the detail, and text2 holds the
        // formatted measure time. When a remark exists, it is appended after two spaces, for
        // example the time, then "  ", then the remark.
        adapter = new BaseQuickAdapter<VitalSignsModel, BaseViewHolder>(android.R.layout.simple_list_item_2, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder holder, VitalSignsModel item) {
                String time = DateFormatter.formatDateTime(item.getMeasureTime());
                holder.setText(android.R.id.text1, item.getDetail())
                        .setText(android.R.id.text2, TextUtils.isEmpty(item.getRemark()) ? time : time + "  " + item.getRemark());
            }
        };
        // The listeners are attached before the first load, so a pull or a scroll during that load
        // already has handlers.
        binding.swipeRefreshLayout.setOnRefreshListener(this::refresh);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each end-of-list signal increments page before loading, so the first scroll after the
        // initial load asks for page 2.
        binding.recyclerView.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onLoadMore() {
                ++page;
                loadVitalSigns();
            }
        });
        binding.recyclerView.setAdapter(adapter);
        // The spinner is switched on by hand for the first load, since no pull started it; both
        // load callbacks switch it off again.
        binding.swipeRefreshLayout.setRefreshing(true);
        loadVitalSigns();
        return binding.getRoot();
    }

    private void refresh() {
        // The list is emptied before the request goes out, so the new page 1 is not appended after
        // old rows.
        adapter.setList(new ArrayList<>());
        page = 1;
        loadVitalSigns();
    }

    private void loadVitalSigns() {
        // Sends personalId, type and the current page. Both callbacks stop the refresh spinner, so
        // it is never left spinning after a load ends, whether the load succeeds or fails.
        RetrofitClient.getInstance().getApi()
                .getVitalSigns(personalId, type, page)
                .compose(SchedulerTransformers.getTransformer())
                .subscribe(new BaseObserver<PagingResult<VitalSignsModel>>(getActivity(), false) {
                    @Override
                    protected void onFailure(String msg) {
                        // On failure nothing is added and page keeps the value it was given before
                        // this load.
                        binding.swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    protected void onSuccess(PagingResult<VitalSignsModel> result) {
                        binding.swipeRefreshLayout.setRefreshing(false);
                        // Each page is appended; the empty view shows only when the whole list is empty.
                        adapter.addData(result.getList());
                        if (adapter.getData().isEmpty()) {
                            // The empty view is inflated without a parent and given its message
                            // before being handed to the adapter.
                            View empty = LayoutInflater.from(getActivity()).inflate(R.layout.layout_no_content, null);
                            ((TextView) empty.findViewById(R.id.tv_no_content)).setText("暂无体征记录");
                            adapter.setEmptyView(empty);
                        }
                    }
                });
    }
}
