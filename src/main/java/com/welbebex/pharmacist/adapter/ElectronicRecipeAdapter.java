/*
 * Lists the drugs of an electronic prescription, one row per drug, inflating a drug layout whose
 * views are injected by ButterKnife. Binding fills the name, specification and a quantity label,
 * and builds a usage line from the drug's route, frequency and dosage, falling back to a fixed
 * instruction text when all three are empty.
 */
package com.welbebex.pharmacist.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welbebex.pharmacist.R;
import com.welbebex.pharmacist.mode.ElectronicRecipeResponse;

import java.util.ArrayList;
import java.util.Locale;

public class ElectronicRecipeAdapter extends RecyclerView.Adapter {

    private ArrayList<ElectronicRecipeResponse.Drug> drugs;

    public ElectronicRecipeAdapter(ArrayList<ElectronicRecipeResponse.Drug> drugs) {
        this.drugs = drugs;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((RecipeHolder) holder, position);
    }

    public RecipeHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.adapter_item_drug, parent, false);
        return new RecipeHolder(view);
    }

    public void bindHolder(RecipeHolder holder, int position) {
        ElectronicRecipeResponse.Drug drug = drugs.get(position);
        holder.tvDrugName.setText(drug.getDrugName());
        // The quantity gets an X prefix, so a num of 3 shows as "X3"; the fixed locale keeps digit
        // formatting independent of the device locale.
        holder.tvDrugNum.setText(String.format(Locale.CHINA, "X%d", drug.getNum()));
        holder.tvDrugStandard.setText(drug.getSpecificationName());
        String usage = buildUsageText(drug);
        holder.tvUsage.setText(usage);
    }

    @Override
    public int getItemCount() {
        return drugs.size();
    }

    /**
     * Starts with the usage label and appends each non-empty part in route, frequency, dosage
     * order, with four spaces after route and frequency; route "oral", empty frequency and dosage
     * "10mg" give the label, "oral", four spaces, then "10mg".
     */
    private String buildUsageText(ElectronicRecipeResponse.Drug drug) {
        StringBuilder builder = new StringBuilder();
        builder.append("用法: ");
        if (!TextUtils.isEmpty(drug.getDrugRoute())) {
            builder.append(drug.getDrugRoute()).append("    ");
        }

        if (!TextUtils.isEmpty(drug.getDrugFrequency())) {
            builder.append(drug.getDrugFrequency()).append("    ");
        }

        if (!TextUtils.isEmpty(drug.getDrugDosage())) {
            builder.append(drug.getDrugDosage());
        }

        // The fallback text is appended only when all three parts are empty, so the line is never
        // the bare label alone.
        if (TextUtils.isEmpty(drug.getDrugRoute())
            && TextUtils.isEmpty(drug.getDrugFrequency())
            && TextUtils.isEmpty(drug.getDrugDosage())) {
            builder.append("按照说明书使用");
        }

        return builder.toString();
    }

    class RecipeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_drug_name)
        TextView tvDrugName;
        @BindView(R.id.tv_drug_standard)
        TextView tvDrugStandard;
        @BindView(R.id.tv_drug_num)
        TextView tvDrugNum;
        @BindView(R.id.tv_usage)
        TextView tvUsage;
        RecipeHolder(View itemView) {
            super(itemView);
            // Injects the annotated fields from the item view, which must happen before bindHolder
            // touches any of them.
            ButterKnife.bind(this, itemView);
        }
    }
}
