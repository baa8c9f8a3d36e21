/*
 * Paged list of one patient's recipe history for a given doctor. handleIntent stores the ids, and
 * initViews sets up the list and requests page 1. Each later page is requested through the
 * adapter's load-more callback, which increments pageNo. Results are appended in updateList, where
 * the page size decides whether loading ends. Tapping an item opens SuggestDetailActivity for that
 * recipe.
 */
package com.welbebex.pharmacist.ui

import com.welbebex.pharmacist.adapter.PatientRecipeAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.welbebex.pharmacist.base.BaseActivity
import com.welbebex.pharmacist.R
import com.welbebex.pharmacist.databinding.ActivityRecycleviewBinding
import com.welbebex.pharmacist.mode.RecipeListModel
import com.welbebex.pharmacist.network.BaseObserver
import com.welbebex.pharmacist.network.RetrofitClient
import com.welbebex.pharmacist.network.SchedulerTransformers
import com.welbebex.pharmacist.util.Logger

class PatientsRecipeHistoryActivity : BaseActivity() {

    companion object {
        /**
         * The recordId argument is sent in the request as usrPersonalId; MedicalRecordsActivity
         * passes the person's personalId here.
         */
        fun start(context: Context, recordId: String, doctorInfoId: String) {
            val intent = Intent(context, PatientsRecipeHistoryActivity::class.java)
            intent.putExtra("recordId", recordId)
            intent.putExtra("doctorInfoId", doctorInfoId)
            context.startActivity(intent)

        }
    }

    /**
     * The page most recently requested, starting at 1.
     */
    private var pageNo: Int = 1
    /**
     * handleIntent assigns the raw extra, so either id can become null and is placed into the
     * request map as null.
     */
    private var recordId: String? = ""
    private var doctorInfoId: String? = ""
    private lateinit var adapter: PatientRecipeAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setBindingLayout(R.layout.activity_recycleview)
    }

    override fun handleIntent(intent: Intent?) {
        recordId = intent?.getStringExtra("recordId")
        doctorInfoId = intent?.getStringExtra("doctorInfoId")
    }

    override fun initViews() {
        initToolbar()

        (binding as ActivityRecycleviewBinding).recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = PatientRecipeAdapter(R.layout.adapter_item_patient_recipe)
        // The first page is requested directly from initViews; this callback handles only the
        // pages after it.
        adapter.loadMoreModule.setOnLoadMoreListener {
            loadNextPage()
        }
        adapter.setOnItemClickListener(
            { adapter, _, position ->
                val item = adapter.getItem(position) as RecipeListModel.Recipe
                Logger.logDebug("dev", item.recipeId.toString())
                val intent = Intent(this@PatientsRecipeHistoryActivity, SuggestDetailActivity::class.java)
                intent.putExtra("recipeId", item.recipeId)
                startActivity(intent)
            })
        (binding as ActivityRecycleviewBinding).recyclerView.adapter = adapter
        loadRecipes()
    }

    private fun loadRecipes() {

        // Sends the doctor id, the person id and the current page, with state and sameDept fixed
        // at 1.
        RetrofitClient.getInstance().getApi()
            .getRecipeList(
                mapOf(
                    "medDocInfoId" to doctorInfoId,
                    "state" to 1,
                    "current" to pageNo,
                    "usrPersonalId" to recordId,
                    "sameDept" to 1
                )
            )
            .compose(SchedulerTransformers.getTransformer())
            .compose(bindToLifecycle())
            .subscribe(object : BaseObserver<RecipeListModel>(this, true) {
                override fun onSuccess(result: RecipeListModel) {
                    // Results are appended, so earlier pages stay in the list.
                    updateList(result.list)
                }

                override fun onFailure(msg: String?) {
                    // The failed page is asked for again when load more is retried.
                    if (pageNo > 1) pageNo--
                    adapter.loadMoreModule.loadMoreFail()
                }
            })

    }

    /**
     * Example: a page of 10 items is added and marked complete, so scrolling can load more; a page
     * of 7 is added and loading ends; an empty first page adds nothing, ends loading and shows the
     * empty view.
     */
    private fun updateList(list: ArrayList<RecipeListModel.Recipe>) {
        val listSize = list.size
        if (listSize > 0) {
            adapter.addData(list)
        }
        // A page shorter than 10 items means there is nothing more to load
        if (listSize < 10) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }

        // This checks the whole adapter rather than this page, so an empty later page keeps the
        // items already shown.
        if (adapter.data.isEmpty()) {
            adapter.setEmptyView(R.layout.layout_no_content)
        }
    }

    /**
     * Incremented before the request so that loadRecipes sends the new page number; onFailure
     * steps it back if that request fails.
     */
    private fun loadNextPage() {
        pageNo++
        loadRecipes()
    }

}
