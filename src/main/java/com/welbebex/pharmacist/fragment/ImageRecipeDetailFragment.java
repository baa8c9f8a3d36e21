/*
 * Shows one recipe's details and image, switching between an editable audit panel and a read-only
 * audit summary. newInstance packs the recipe and the mode into the arguments, onCreate unpacks
 * them, and initViews then fills the bound views from that recipe, so the arguments must be set
 * before the fragment is created. Tapping the image opens it full size in ImageActivity, and a
 * host reads the typed reason through getReason.
 */
package com.welbebex.pharmacist.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welbebex.pharmacist.R;
import com.welbebex.pharmacist.base.BaseFragment;
import com.welbebex.pharmacist.util.DateFormatter;
import com.welbebex.pharmacist.mode.RecipeResponse;
import com.welbebex.pharmacist.ui.ImageActivity;

public class ImageRecipeDetailFragment extends BaseFragment {

    @BindView(R.id.tvRecipeId)
    TextView tvRecipeId;
    @BindView(R.id.tvPharmacyName)
    TextView tvPharmacyName;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.ivRecipe)
    ImageView ivRecipe;
    @BindView(R.id.etReason)
    EditText etReason;
    @BindView(R.id.tvAudited)
    TextView tvAudited;
    @BindView(R.id.llAudit)
    LinearLayout llAudit;

    private RecipeResponse.Recipe recipe;
    private boolean auditMode;

    /**
     * The keys "recipe" and "isAuditMode" must match the ones onCreate reads back, and the recipe
     * travels as a Serializable.
     */
    public static ImageRecipeDetailFragment newInstance(RecipeResponse.Recipe recipe, boolean auditMode) {
        ImageRecipeDetailFragment fragment = new ImageRecipeDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("recipe", recipe);
        bundle.putBoolean("isAuditMode", auditMode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_image_recipe;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recipe = (RecipeResponse.Recipe) getArguments().getSerializable("recipe");
        // A missing flag falls back to true, so the audit panel is the default.
        auditMode = getArguments().getBoolean("isAuditMode", true);
    }

    @Override
    protected void initViews() {
        if(auditMode) {
            llAudit.setVisibility(View.VISIBLE);
            tvAudited.setVisibility(View.GONE);
        } else {
            llAudit.setVisibility(View.GONE);
            tvAudited.setVisibility(View.VISIBLE);
            // An auditState of 0 selects the first result label and any other value selects the
            // second; the auditor name and the formatted audit time fill the other two lines.
            tvAudited.setText(String.format("审核结果:%s\n审核药师:%s\n审核时间:%s",
                    recipe.getAuditState() == 0 ? "不允通过" : "审核通过",
                    recipe.getAuditName(),
                    DateFormatter.formatDateTime(recipe.getAuditTime())));
        }

        tvRecipeId.setText(String.format("单号:  %s", recipe.getCode()));
        tvPharmacyName.setText(recipe.getOfficinaName());
        tvTime.setText(DateFormatter.formatRelativeTime(recipe.getCreateTime()));

        Glide.with(activity)
                .load(recipe.getRecipeImage())
                .into(ivRecipe);
    }

    @OnClick(R.id.ivRecipe)
    public void onClick(View view) {
        ImageActivity.start(activity, recipe.getRecipeImage());
    }

    /**
     * Returns the reason text exactly as typed, or an empty string when nothing was entered; it
     * reads the bound view, so call it only while the view exists.
     */
    public String getReason() {
        return etReason.getText().toString();
    }
}
