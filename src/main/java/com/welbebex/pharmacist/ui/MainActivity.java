/*
 * Runs a two-tab screen: a ViewPager holding two RecipeListFragment pages, a navigation drawer
 * whose header shows profile details read from preferences, and an options menu that opens
 * NotifyCenterActivity. On creation it checks for an update; a positive check leads from a dialog
 * to a download with a progress dialog and then to an install intent. It also registers push and
 * attaches a chat message listener, which onDestroy removes. Chat messages from one sender make
 * the first tab's fragment show a new-recipe hint. Drawer items open other screens or start CA
 * registration, which fetches a key from the server and passes it to CaSignUtils.
 */
package com.welbebex.pharmacist.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.welbebex.pharmacist.AppHelper;
import com.welbebex.pharmacist.R;
import com.welbebex.pharmacist.adapter.TabPagerAdapter;
import com.welbebex.pharmacist.base.BaseActivity;
import com.welbebex.pharmacist.fragment.RecipeListFragment;
import com.welbebex.pharmacist.mode.CaRegisterCallBack;
import com.welbebex.pharmacist.mode.CaSignCdKeyModel;
import com.welbebex.pharmacist.mode.VersionResponse;
import com.welbebex.pharmacist.network.BaseObserver;
import com.welbebex.pharmacist.network.RetrofitClient;
import com.welbebex.pharmacist.network.SchedulerTransformers;
import com.welbebex.pharmacist.session.activity.NotifyCenterActivity;
import com.welbebex.pharmacist.util.AndroidVersion;
import com.welbebex.pharmacist.util.CaSignUtils;
import com.welbebex.pharmacist.util.FileDownloader;
import com.welbebex.pharmacist.util.FileUtils;
import com.welbebex.pharmacist.util.HmsPushHelper;
import com.welbebex.pharmacist.util.Logger;
import com.welbebex.pharmacist.util.PreferenceUtils;
import com.welbebex.pharmacist.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.navigationView)
    NavigationView navigationView;
    @BindView(R.id.noContentView)
    ViewStub noContentView;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    /**
     * Kept as a field, unlike the second tab's fragment, because notifyRecipeHint reaches it; it
     * is null until initViews runs, which is why notifyRecipeHint checks for null.
     */
    private RecipeListFragment recipeFragment;
    /**
     * Set by showDownloadProgress each time a download starts, and read by the download callbacks
     * to update the bar and to dismiss it.
     */
    private ProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        checkVersion();
        HmsPushHelper.getInstance().registerHmsPush(this);
        // removeMessageListener in onDestroy must get this same instance; the field is set when
        // the object is constructed, so it is already non-null here.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the listener added in onCreate so chat callbacks stop reaching this activity
        // after it is destroyed.
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }


    @Override
    protected void initViews() {
        initToolbar();
        toolbar.setNavigationIcon(R.drawable.ic_menu);
        // openDrawer takes a View only to fit the click-listener signature; the clicked view is
        // ignored.
        toolbar.setNavigationOnClickListener(this::openDrawer);
        navigationView.setNavigationItemSelectedListener(this);
        View headView = navigationView.getHeaderView(0);
        ImageView imageView = headView.findViewById(R.id.avatarMe);
        TextView textName = headView.findViewById(R.id.nameMe);
        TextView textUnit = headView.findViewById(R.id.unitMe);
        TextView textCode = headView.findViewById(R.id.idMe);
        // Profile details come from preferences with empty defaults; the avatar is cropped to a
        // circle and avatar_default is used as the placeholder.
        Glide.with(this).load(PreferenceUtils.getString("faceImage", ""))
                .apply(RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())).placeholder(R.drawable.avatar_default)
                .into(imageView);
        textName.setText(PreferenceUtils.getString("name", ""));
        textUnit.setText(PreferenceUtils.getString("enterPriseName", ""));
        // With infoId 42 this shows "ID:42"; if the key is missing it shows "ID:0".
        textCode.setText(String.format("ID:%d", PreferenceUtils.getInt("infoId", 0)));
        // Fragments are added in the same order as the titles array, so page 0 gets the
        // electronic_recipe title and page 1 gets image_recipe; only the first is kept for
        // notifyRecipeHint.
        recipeFragment = RecipeListFragment.newInstance(0);
        RecipeListFragment imageFragment = RecipeListFragment.newInstance(1);
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(recipeFragment);
        fragments.add(imageFragment);

        String[] titles = new String[]{getResources().getString(R.string.electronic_recipe),
                getResources().getString(R.string.image_recipe)};
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // Builds the tabs from the adapter's page titles and keeps the selected tab and the
        // current page in step.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void openDrawer(View view) {
        drawerLayout.openDrawer(navigationView);
    }





    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only msg_center does anything, but true is returned for every item, so no item reaches
        // the superclass handler.
        if (item.getItemId() == R.id.msg_center) {
            startActivity(new Intent(this, NotifyCenterActivity.class));
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // While the drawer is open, back only closes it and does nothing else.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            // Send the app to the home screen instead of closing this activity
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        }
    }

    private void checkVersion() {
        // Without a sign token the version request is never sent, so no update prompt can appear.
        String token = AndroidVersion.SdkChecker.getSignToken(this);
        if(TextUtils.isEmpty(token)){
            return;
        }
        RetrofitClient.getInstance().getApi().getVersion().compose(SchedulerTransformers.getTransformer())
                .subscribe(new BaseObserver<VersionResponse>(this, false) {
                    @Override
                    protected void onSuccess(VersionResponse response) {
                        // The dialog is shown only when isIsnew() is false. Request failures are
                        // ignored, so a failed check never blocks the screen.
                        if (!response.isIsnew()) {
                            showUpdateDialog(response);
                        }
                    }

                    @Override
                    protected void onFailure(String message) {

                    }
                });
    }

    private void showUpdateDialog(VersionResponse response) {
        StringBuilder content = new StringBuilder();
        // A mandatory update adds a leading line saying the update is required, followed by the
        // server's version description.
        if (response.isMandatoryUpdate()) {
            content.append("您必须更新才能使用\n");
        }
        content.append(response.getVersionDescription());
        // Not cancelable, so back or a tap outside cannot dismiss it; the user has to choose
        // confirm or cancel.
        new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle(R.string.findNewVersion)
                .setMessage(content.toString())
                .setPositiveButton(R.string.ensure,
                        (dialog, which) -> onUpdateConfirmed(response, dialog, which)
                )
                .setNegativeButton(R.string.cancel,
                        (dialog, which) -> onUpdateCancelled(response, dialog, which)
                )
                .create()
                .show();
    }



    private void onUpdateConfirmed(VersionResponse response, DialogInterface dialog, int which) {
        dialog.dismiss();
        downloadApk(response.getDownload());

    }

    private void onUpdateCancelled(VersionResponse response, DialogInterface dialog, int which) {
        dialog.dismiss();
        // Declining an optional update only closes the dialog; declining a mandatory one finishes
        // this activity.
        if (response.isMandatoryUpdate()) {
            finish();
        }
    }

    private void showDownloadProgress() {
        // Each download gets a new horizontal dialog, which replaces the reference in
        // progressDialog; because it is not cancelable, it stays up until a download callback
        // dismisses it.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("正在下载");
        progressDialog.setMessage("请稍候");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    private void downloadApk(String downloadUrl) {
        // The dialog is shown before the download starts, so progressDialog is set before any
        // callback reads it.
        showDownloadProgress();
        FileDownloader.getInstance()
                .download(downloadUrl,
                        "download",
                        new FileDownloader.DownloadCallback() {
                            @Override
                            public void onSuccess(String path) {
                                progressDialog.dismiss();
                                installApk(path);
                            }

                            @Override
                            public void onProgress(int progress) {
                                // The value goes to the bar unchanged, and setMax is never called,
                                // so it is read on the dialog's default scale.
                                progressDialog.setProgress(progress);
                            }

                            @Override
                            public void onError() {
                                Logger.logDebug("MainActivity", "下载失败");
                                runOnUiThread(() -> {
                                    progressDialog.dismiss();
                                    ToastUtils.showShortToast("下载失败");
                                });
                            }
                        });
    }

    private void installApk(String path) {
        // setFlags replaces all flags, so it must run before addFlags; otherwise it would wipe out
        // the read-permission grant.
        Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (AndroidVersion.SdkChecker.needsReadPermission()) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        File apkSourceFile = new File(path);
        // setDataAndType sets the Uri and the package-archive MIME type together, because setData
        // and setType each clear the other.
        Uri apkURI = FileUtils.getUriForFile(activity, apkSourceFile);
        Logger.logDebug("MainActivity",apkURI.toString());
        intent.setDataAndType(apkURI, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    /**
     * Called on the UI thread from messageListener; does nothing if initViews has not built the
     * tabs yet.
     */
    private void notifyRecipeHint() {
        if (recipeFragment != null) {
            recipeFragment.showNewRecipeHint();
        }
    }

    /**
     * Only onMessageReceived reacts; every other callback is left empty.
     */
    private EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> list) {
            for (EMMessage message : list) {
                // Each message from sender "3" posts its own hint, so a batch with several such
                // messages triggers the hint more than once.
                if(message.getFrom().equals("3")){
                    runOnUiThread(MainActivity.this::notifyRecipeHint);
                }
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> list) {

        }

        @Override
        public void onMessageRead(List<EMMessage> list) {

        }

        @Override
        public void onMessageDelivered(List<EMMessage> list) {

        }

        @Override
        public void onMessageRecalled(List<EMMessage> list) {

        }

        @Override
        public void onMessageChanged(EMMessage emMessage, Object o) {

        }
    };



    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Known items open their screens, and the signature screen gets isChange true; menuCaSign
        // runs startCaSign, and unknown ids do nothing.
        switch (item.getItemId()) {
            case R.id.menuCheckOrder:
                startActivity(new Intent(activity, MyAuditRecipeActivity.class));
                break;
            case R.id.menuDataChanges:
                startActivity(new Intent(activity, DataChangeActivity.class));
                break;
            case R.id.menuSignatureChange:
                startActivity(new Intent(activity, SignatureApproveActivity.class).putExtra("isChange", true));
                break;
            case R.id.menuFaceChange:
                startActivity(new Intent(activity, FaceChangeActivity.class));
                break;
            case R.id.menuSystemSet:
                startActivity(new Intent(activity,SettingActivity.class));
                break;
            case R.id.menuCaSign:
                startCaSign();
                break;
            default:
                break;
        }
        // The drawer closes after any item, and returning true marks the tapped item as selected.
        drawerLayout.closeDrawer(navigationView);
        return true;
    }

    private void startCaSign() {
        // With no stored cert key, registration starts; otherwise the user is told CA
        // certification is already done.
        String certKey = CaSignUtils.getCertKey(activity);
        if(TextUtils.isEmpty(certKey)){
            registerCa();
        }else {
            ToastUtils.showShortToast("您已完成CA认证");
        }
    }

    private void registerCa() {
        // Requests the cd key for AppHelper's user id as a string; unlike checkVersion, this chain
        // also composes bindToLifecycle() and passes true to BaseObserver, and server failures are
        // ignored.
        RetrofitClient.getInstance().getApi().getCaSignCdKey(String.valueOf(AppHelper.getInfoId()))
                .compose(SchedulerTransformers.getTransformer())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<CaSignCdKeyModel>(activity,true) {
                    @Override
                    protected void onSuccess(CaSignCdKeyModel model) {
                        // Any exception thrown directly by CaSignUtils.registerCa is caught here
                        // and shows the same failure toast as the callback's failure().
                        try {
                            CaSignUtils.registerCa(activity, model, new CaRegisterCallBack() {
                                @Override
                                public void success(String certKey) {
                                    // Both outcomes post their toasts through runOnUiThread; the
                                    // certKey argument is not used here.
                                    runOnUiThread(() -> showSuccessToast());
                                }

                                @Override
                                public void failure() {
                                    runOnUiThread(() -> ToastUtils.showShortToast("CA认证失败"));
                                }

                                private void showSuccessToast() {
                                    ToastUtils.showShortToast("CA认证成功");
                                }
                            });

                        }catch (Exception e){
                            e.printStackTrace();
                            ToastUtils.showShortToast("CA认证失败");
                        }

                    }

                    @Override
                    protected void onFailure(String error) {

                    }
                });

    }
}
