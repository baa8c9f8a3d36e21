/*
 * Shows the current user's audited recipes in an endlessly scrolling list. initViews sets up the
 * list and adapter and then requests page 1. Each scroll to the end raises pageNumber and requests
 * the next page, whose items are appended to recipeList before the adapter is notified. Tapping a
 * row opens RecipeDetailActivity with that recipe and isAuditMode set to false. The loading bar is
 * hidden by the first response, whether it succeeds or fails.
 */
package com.welbebex.pharmacist.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welbebex.pharmacist.AppHelper;
import com.welbebex.pharmacist.R;
import com.welbebex.pharmacist.adapter.RecipeAdapter;
import com.welbebex.pharmacist.base.BaseActivity;
import com.welbebex.pharmacist.mode.RecipeResponse;
import com.welbebex.pharmacist.network.BaseObserver;
import com.welbebex.pharmacist.network.RetrofitClient;
import com.welbebex.pharmacist.network.SchedulerTransformers;
import com.welbebex.pharmacist.util.EndlessScrollListener;

import java.util.ArrayList;

public class MyAuditRecipeActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.progressLoading)
    ProgressBar progressBar;

    /**
     * Starts at 1 and never drops below it: onLoadMore raises it before each request, and
     * onFailure lowers it again, so a failed page 3 sets it back to 2 and the next scroll asks for
     * page 3 again.
     */
    private int pageNumber = 1;
    private ArrayList<RecipeResponse.Recipe> recipeList;
    private RecipeAdapter recipeAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_audit_recipe);
    }

    @Override
    protected void initViews() {
        initToolbar();
        recipeList = new ArrayList<>();
        recipeAdapter = new RecipeAdapter(activity, recipeList);
        recipeAdapter.setOnItemClickListener((position)->{
            openRecipeDetail(position);
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(recipeAdapter);
        recyclerView.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onLoadMore() {
                pageNumber++;
                loadRecipes();
            }
        });
        loadRecipes();

    }

    private void openRecipeDetail(int position) {
        // position indexes recipeList, the list handed to the adapter, so rows and list entries
        // must stay in the same order.
        RecipeResponse.Recipe recipe = recipeList.get(position);
        Intent intent = new Intent(activity,RecipeDetailActivity.class);
        intent.putExtra("recipe",recipe);
        intent.putExtra("isAuditMode",false);
        startActivity(intent);
    }

    private void hideProgress() {
        // Both response paths call this, so it changes the bar only while it is still visible.
        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }
    }

    private void loadRecipes() {
        RetrofitClient.getInstance().getApi()
                .getAuditRecipes(AppHelper.getInfoId(), pageNumber)
                .compose(SchedulerTransformers.getTransformer())
                .subscribe(new BaseObserver<RecipeResponse>(activity, false) {
                    @Override
                    protected void onSuccess(RecipeResponse response) {
                        hideProgress();
                        recipeList.addAll(response.getList());
                        recipeAdapter.notifyDataSetChanged();
                        // The empty notice appears only when the whole list is still empty after a
                        // response; an empty later page leaves the existing rows on screen.
                        if(recipeList.size()==0){
                            showNoContent("暂无数据");
                        }

                    }

                    @Override
                    protected void onFailure(String error) {
                        hideProgress();
                        // The failed page is asked for again on the next scroll to the end.
                        if (pageNumber > 1) pageNumber--;
                    }
                });

    }
}
