/*
 * Shows one chat with one peer. start packs the peer id, ConsultInfo, consult type and end flag
 * into an Intent. initViews asks for camera and microphone access, publishes this activity in the
 * static handle and copies the ConsultInfo's orderId into the extras bundle. It then gives that
 * whole bundle to a ChatFragment in the container. Back presses and activity results go to that
 * fragment. A new intent for a different peer restarts the activity.
 */
package com.welbebex.pharmacist.session.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;


import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.util.EasyUtils;
import com.welbebex.pharmacist.R;
import com.welbebex.pharmacist.base.BaseActivity;
import com.welbebex.pharmacist.session.ConsultInfo;
import com.welbebex.pharmacist.session.fragment.ChatFragment;
import com.welbebex.pharmacist.ui.MainActivity;
import com.welbebex.pharmacist.util.Logger;
import com.welbebex.pharmacist.util.ToastUtils;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

/**
 * 聊天页面
 */
public class ChatActivity extends BaseActivity {

    /**
     * Declared as the EaseUI base type but always holds the app's ChatFragment.
     */
    private EaseChatFragment chatFragment;

    //聊天对象的userId
    String userId;
    /**
     * Static handle to the live chat screen, set in initViews and cleared in onDestroy only if it
     * still points here.
     */
    public static ChatActivity instance;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_chat);


    }

    @Override
    protected void initViews() {

        // The request runs asynchronously, so the fragment below is set up before the user
        // answers. A refusal later finishes the activity.
        requestPermissions();
        instance = this;

        // 输入的聊天对象id
        userId = getIntent().getExtras().getString("userId");
        chatFragment = new ChatFragment();

        // This is the same extras bundle, so the fragment gets userId, parameter, consultType and
        // isEndConsult plus the added "orderId". A missing "parameter" makes consultInfo null and
        // the next line throws.
        Bundle bundle = getIntent().getExtras();
        ConsultInfo consultInfo = (ConsultInfo) bundle.getSerializable("parameter");
        bundle.putString("orderId", consultInfo.orderId);
        Logger.logDebug("ChatActivity", consultInfo.toString());


        chatFragment.setArguments(bundle);


        // Replaces a chat restored after recreation, so one chat shows.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, chatFragment).commit();
    }

    private void requestPermissions() {
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.CAMERA", "android.permission.RECORD_AUDIO")
                .onGranted(ChatActivity::onPermissionGranted)
                .onDenied(this::onPermissionDenied)
                .start();
    }

    /**
     * Static because it only logs and needs no activity state.
     */
    private static void onPermissionGranted(List<String> strings) {

        Logger.logDebug("ChatActivity", "权限申请成功");

    }

    private void onPermissionDenied(List<String> strings) {
        // Closes the chat if either camera or microphone access is refused.
        ToastUtils.showShortToast("允许权限后才能使用该功能");
        finish();
    }

    /**
     * 启动聊天页面
     */

    public static void start(Context context, String userId, ConsultInfo consultInfo, int consultType, boolean isEndConsult) {

        Intent intent = new Intent(context, ChatActivity.class);
        // These keys must match what initViews and the fragment read back.
        intent.putExtra("consultType", consultType);
        intent.putExtra("parameter", consultInfo);
        intent.putExtra("userId", userId);
        intent.putExtra("isEndConsult", isEndConsult);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A chat screen opened for another peer may already have taken the handle.
        if (instance == this) instance = null;

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // make sure only one chat activity
        String username = intent.getStringExtra("userId");
        // Example: showing peer "12" and getting an intent for "12" keeps this screen. An intent
        // for "34" finishes it and starts a fresh one for "34". userId is non-null once initViews
        // has run.
        if (userId.equals(username)) {
            super.onNewIntent(intent);
        } else {
            finish();
            startActivity(intent);
        }

    }

    @Override
    public void onBackPressed() {
        chatFragment.onBackPressed();
        // When this is the only activity left in the task, MainActivity is started so the user
        // lands on the main screen.
        if (EasyUtils.isSingleActivity(this)) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
    }

    //在这个里面处理其他activity返回的值
    @SuppressLint("RestrictedApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.logDebug("ChatActivity", "chatFragment onActivityResult");
        //返回的值传给fragment
        getSupportFragmentManager()
                .getFragments()
                .get(0)
                .onActivityResult(requestCode, resultCode, data);
    }
}
