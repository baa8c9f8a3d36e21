/*
 * Shows a paged, pull-to-refresh list of recipes of one type, loaded from the server for the
 * current user. initViews builds the list and the adapter and loads page 1. Scrolling to the end
 * loads the next page, a refresh clears the list and starts over, and every successful response is
 * appended to the shared recipes list. Tapping a row opens its detail screen, and an OK result
 * from that screen removes the row. A host can flag new recipes with showNewRecipeHint, and the
 * hint is hidden after the next refresh completes.
 */
package com.welbebex.pharmacist.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.welbebex.pharmacist.AppHelper;
import com.welbebex.pharmacist.R;
import com.welbebex.pharmacist.adapter.RecipeAdapter;
import com.welbebex.pharmacist.base.BaseFragment;
import com.welbebex.pharmacist.network.BaseObserver;
import com.welbebex.pharmacist.network.RetrofitClient;
import com.welbebex.pharmacist.network.SchedulerTransformers;
import com.welbebex.pharmacist.util.EndlessScrollListener;
import com.welbebex.pharmacist.util.Logger;
import com.welbebex.pharmacist.mode.RecipeResponse;
import com.welbebex.pharmacist.ui.RecipeDetailActivity;

import java.util.ArrayList;

public class RecipeListFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.noContentView)
    ViewStub noContentView;
    @BindView(R.id.tvNewRecipeHint)
    TextView tvNewRecipeHint;

    /**
     * The type is read from the arguments (0 when absent) and sent with every list request.
     */
    private int recipeType;
    /**
     * The 1-based page of the next request; loadRecipes reads it, so it must be set before each
     * call.
     */
    private int page = 1;

    private RecipeAdapter adapter;
    private ArrayList<RecipeResponse.Recipe> recipes;

    /**
     * The row last opened, kept so onActivityResult can remove it when the detail screen returns
     * OK.
     */
    private int clickedPosition;

    public static RecipeListFragment newInstance(int recipeType) {
        RecipeListFragment recipeListFragment = new RecipeListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("recipeType", recipeType);
        recipeListFragment.setArguments(bundle);
        return recipeListFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycler_view;
    }

    public void showNewRecipeHint() {
        if(tvNewRecipeHint.getVisibility() == View.GONE) {
            tvNewRecipeHint.setVisibility(View.VISIBLE);
        }
    }

    private void hideNewRecipeHint() {
        if(tvNewRecipeHint.getVisibility() == View.VISIBLE) {
            tvNewRecipeHint.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            recipeType = getArguments().getInt("recipeType", 0);
        }
    }

    @Override
    protected void initViews() {
        swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light);
        // Posted so the spinner is turned on after layout; this also marks the first load as a
        // refresh, so its success hides the hint.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        recipes = new ArrayList<>();
        adapter = new RecipeAdapter(activity, recipes);
        adapter.setOnItemClickListener(new RecipeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                clickedPosition = position;
                RecipeResponse.Recipe recipe = recipes.get(position);
                Logger.logDebug("RecipeListFragment", recipe.getCode());
                // Request code 2 sends the detail screen's result back to onActivityResult in this
                // fragment.
                RecipeDetailActivity.start(RecipeListFragment.this, recipe, 2);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onLoadMore() {
                // Advancing the page first means loadRecipes asks for the new page, for example
                // page 2 right after the initial page 1.
                ++page;
                loadRecipes();
            }
        });
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);

        loadRecipes();
    }

    private void refresh() {
        // Clearing the list before page 1 is reloaded keeps the appended results from repeating
        // rows already shown.
        recipes.clear();
        adapter.notifyDataSetChanged();

        page = 1;
        loadRecipes();
    }

    private void loadRecipes() {
        RetrofitClient.getInstance().getApi()
                .getRecipeList(AppHelper.getInfoId(), recipeType, page)
                .compose(SchedulerTransformers.getTransformer())
                .subscribe(new BaseObserver<RecipeResponse>(activity, false) {
                    @Override
                    protected void onFailure(String msg) {
                        swipeRefreshLayout.setRefreshing(false);
                        // The failed page is asked for again on the next scroll to the end.
                        if (page > 1) page--;
                    }

                    @Override
                    protected void onSuccess(RecipeResponse response) {
                        // The hint is hidden only when the load was a refresh, so loading further
                        // pages leaves it visible.
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                            hideNewRecipeHint();
                        }
                        recipes.addAll(response.getList());
                        adapter.notifyDataSetChanged();
                        // The empty message depends on the whole list, so it shows only when page
                        // 1 itself came back empty, never after a later empty page.
                        if (recipes.size() == 0) {
                            showNoContent("暂无待审核处方");
                        } else {
                            hideNoContent();
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            recipes.remove(clickedPosition);
            adapter.notifyItemRemoved(clickedPosition);
            // Later rows move up by one index, so they are refreshed to rebind against their new
            // positions.
            adapter.notifyItemRangeChanged(clickedPosition, recipes.size());
        }
    }
}
