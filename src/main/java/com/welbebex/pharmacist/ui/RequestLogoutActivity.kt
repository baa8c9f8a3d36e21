/*
 * Lets the user remove their account after confirming. A button click opens a dialog, and only its
 * positive button sends the logout request for the user id stored in preferences. On success the
 * activity shows a toast, calls AppHelper.logout and starts LoginActivity. The negative button
 * only closes the dialog.
 */
package com.welbebex.pharmacist.ui

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog

import com.welbebex.pharmacist.AppHelper
import com.welbebex.pharmacist.R
import com.welbebex.pharmacist.base.BaseActivity
import com.welbebex.pharmacist.databinding.ActivityLogoutAccountBinding
import com.welbebex.pharmacist.network.BaseObserver
import com.welbebex.pharmacist.network.RetrofitClient
import com.welbebex.pharmacist.network.SchedulerTransformers
import com.welbebex.pharmacist.util.PreferenceUtils
import com.welbebex.pharmacist.util.ToastUtils

class RequestLogoutActivity : BaseActivity() {


    /**
     * A click never sends the request directly; it only opens the confirmation dialog.
     */
    private fun onLogoutClick(v: View) {
        showConfirmDialog()
    }

    private fun logout() {
        // The user id is stored as an int and sent as text. If no id is stored, the default 0 is
        // sent as "0".
        RetrofitClient.getInstance().getApi()
            .logout(PreferenceUtils.getInt("userId", 0).toString())
            .compose(bindToLifecycle())
            .compose(SchedulerTransformers.getTransformer())
            .subscribe(object : BaseObserver<Any?>(this, true) {
                override fun onSuccess(result: Any?) {
                    ToastUtils.showShortToast("账号已注销")
                    AppHelper.logout()
                    startActivity(Intent(this@RequestLogoutActivity, LoginActivity::class.java))
                }

                override fun onFailure(msg: String?) {

                }
            });
    }

    private fun showConfirmDialog() {
        // A new dialog is built and shown on each click. Both buttons dismiss it before doing
        // anything else.
        AlertDialog.Builder(this)
            .setTitle("重要提示")
            .setMessage("确定执行注销操作吗？注销后不可恢复！")
            .setPositiveButton("确定") { di: DialogInterface, i: Int -> onConfirmLogout(di, i) }
            .setNegativeButton("取消") { di: DialogInterface, i: Int -> onCancelLogout(di, i) }.create().show()
    }

    private fun onConfirmLogout(di: DialogInterface, i: Int) {
        di.dismiss()
        logout()
    }

    private fun onCancelLogout(di: DialogInterface, i: Int) {
        di.dismiss()
    }

    override fun initViews() {
        initToolbar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The click listener is attached only after the layout is set, because binding is read to
        // find btnLogout.
        setBindingLayout(R.layout.activity_logout_account)
        (binding as ActivityLogoutAccountBinding).btnLogout.setOnClickListener { v: View -> onLogoutClick(v) }
    }
}
