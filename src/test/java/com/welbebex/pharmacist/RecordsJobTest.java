/*
 * Walks the patient record hub and each screen it opens. Every screen is started with an explicit
 * ACTION_VIEW intent whose string extras are given as key and value pairs. Lists are read by
 * forcing a 1080x20000 layout, so every row gets a child view. All TextViews are then joined into
 * one "|"-separated string, and the expected counts and texts follow the backend fixtures for
 * patient P1001. Recipe-history paging is checked through the BaseQuickAdapter load-more module: a
 * full page of 10, then a short page of 2 that sets End. A failed page goes to Fail and is asked
 * for again.
 */
package com.welbebex.pharmacist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.welbebex.pharmacist.fragment.VitalSignsFragment;
import com.welbebex.pharmacist.ui.FurtherConsultRecordActivity;
import com.welbebex.pharmacist.ui.ImageReportDetailActivity;
import com.welbebex.pharmacist.ui.MedicalRecordsActivity;
import com.welbebex.pharmacist.ui.PatientVitalSignsActivity;
import com.welbebex.pharmacist.ui.PatientsRecipeHistoryActivity;
import com.welbebex.pharmacist.ui.ReportDetailActivity;
import com.welbebex.pharmacist.ui.SuggestDetailActivity;
import com.welbebex.pharmacist.ui.TestReportListActivity;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;

import org.junit.Test;

/** J25..J32: the patient record hub and the screens it opens. */
public class RecordsJobTest extends JobTest {

    /**
     * Extras are taken as pairs, key at even index and value after it. intent(X, "recipeId",
     * "S001") adds one extra. An odd count throws on the last key.
     */
    private static Intent intent(Class<?> type, String... extras) {
        Intent i = new Intent(Intent.ACTION_VIEW).setClassName("com.welbebex.pharmacist", type.getName());
        for (int k = 0; k < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        return i;
    }

    /** Lays the list out as the screen would and gives the rows that show. */
    private static int rows(RecyclerView rv) {
        // Exact specs of 1080 by 20000 followed by a layout make the RecyclerView create a child
        // for every row that fits. For these short lists, getChildCount() is then the row count.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv.getChildCount();
    }

    /** All texts shown under v. */
    private static String texts(View v) {
        // Depth-first: a TextView gives its text plus "|", a group joins its children in order,
        // and any other view adds nothing. Two TextViews "a" and "b" give "a|b|".
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) sb.append(texts(g.getChildAt(i)));
        }
        return sb.toString();
    }

    private static String started(Activity a, String extra) {
        Intent i = next(a);
        // Drops everything up to the last dot of the started class name and appends the named
        // extra's value. This gives strings like "TestReportListActivity:0".
        return i.getComponent().getShortClassName().replaceAll(".*\\.", "") + ":" + i.getExtras().get(extra);
    }

    @Test
    public void j25_rowsOpenTheRecordScreens() {
        // The hub gets a patient, an order and a doctor. Each row passes one of them on to the
        // screen it opens.
        MedicalRecordsActivity a = start(MedicalRecordsActivity.class, intent(MedicalRecordsActivity.class,
                "personalId", "P1001", "orderId", "OD20240001", "doctorInfoId", "D01"));
        click(a, R.id.layoutConsultRecord);
        assertEquals("FurtherConsultRecordActivity:P1001", started(a, "personalId"));
        click(a, R.id.layoutRecipeHistory);
        assertEquals("PatientsRecipeHistoryActivity:D01", started(a, "doctorInfoId"));
        click(a, R.id.layoutVitalSigns);
        assertEquals("PatientVitalSignsActivity:P1001", started(a, "personalId"));
        click(a, R.id.layoutLabReport);
        // Both report rows open the same list screen and are told apart only by the type extra: 0
        // for lab, 1 for imaging.
        assertEquals("TestReportListActivity:0", started(a, "type"));
        click(a, R.id.layoutImageReport);
        assertEquals("TestReportListActivity:1", started(a, "type"));
    }

    @Test
    public void j26_recordsOfPatientAndOrder() {
        FurtherConsultRecordActivity a = start(FurtherConsultRecordActivity.class,
                intent(FurtherConsultRecordActivity.class, "personalId", "P1001", "orderId", "OD20240001"));
        loaded();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // This patient and order have 2 records. The texts of a record show the chief complaint
        // followed by the diagnosis.
        assertEquals(2, rows(rv));
        assertTrue(texts(rv), texts(rv).contains("主诉: 头晕3天|诊断: 原发性高血压|"));
    }

    @Test
    public void j26_noRecordsShowsHint() {
        FurtherConsultRecordActivity a = start(FurtherConsultRecordActivity.class,
                intent(FurtherConsultRecordActivity.class, "personalId", "P1001", "orderId", "OD0"));
        loaded();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // Called only for its layout, so that texts() sees the empty-view hint, which is then the
        // list's only text.
        rows(rv);
        assertEquals("暂无就诊记录|", texts(rv));
    }

    /** The patient's recipe history with its first page loaded. */
    private static PatientsRecipeHistoryActivity history() {
        PatientsRecipeHistoryActivity a = start(PatientsRecipeHistoryActivity.class,
                intent(PatientsRecipeHistoryActivity.class, "recordId", "P1001", "doctorInfoId", "D01"));
        loaded();
        return a;
    }

    @Test
    public void j27_pagedHistoryRowOpensDetail() {
        PatientsRecipeHistoryActivity a = history();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // The first page holds exactly 10 items.
        assertEquals(10, adapter.getData().size());
        // Reaching the end of page 1 loads page 2 (2 rows, short), which ends the paging.
        rows(rv);
        // Laying the list out down to its last row triggers load-more; the short second page
        // brings it to 12.
        until(() -> adapter.getData().size() == 12);
        // Laying out again and idling asks for nothing more, because the short page set the status
        // to End.
        rows(rv);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(12, adapter.getData().size());
        assertEquals(LoadMoreStatus.End, adapter.getLoadMoreModule().getLoadMoreStatus());
        // The row date is formatted in the device's time zone, so the expected text is built the
        // same way from the fixture's epoch millis rather than written out.
        assertTrue(texts(rv.getChildAt(0)).contains("陈小红　女　32|JY20240001|高血压,失眠|吴医生|"
                + DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").format(
                        Instant.ofEpochMilli(1714913600000L).atZone(ZoneId.systemDefault())) + "|"));
        rv.getChildAt(0).performClick();
        // Tapping the first row opens the suggestion detail for recipe S001.
        assertEquals("SuggestDetailActivity:S001", started(a, "recipeId"));
    }

    /** A next page that fails shows load-more's failed state; the retry asks for that page again. */
    @Test
    public void historyFailedPageIsAskedForAgain() {
        RecyclerView rv = history().findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // Failing starts only after page 1 has loaded, so it is the next-page request that fails.
        backend.setFailing("pharmacist/listPatientRecipe.tz", true);
        rows(rv);
        until(() -> adapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.Fail);
        backend.setFailing("pharmacist/listPatientRecipe.tz", false);
        // Puts load-more back into loading, which asks for page 2 again; with the endpoint working
        // it adds 2 rows for 12 in all.
        adapter.getLoadMoreModule().loadMoreToLoading();
        until(() -> adapter.getData().size() == 12);
    }

    @Test
    public void j28_prescriptionDetail() {
        SuggestDetailActivity a = start(SuggestDetailActivity.class, intent(SuggestDetailActivity.class, "recipeId", "S001"));
        loaded();
        assertEquals("陈小红　女　32", text(a, R.id.tvPatientInfo));
        assertEquals("JY20240001", text(a, R.id.tvRecipeCode));
        assertEquals("医师:  吴医生     心内科", text(a, R.id.tvDoctorName));
        assertEquals("医院:  天河区人民医院", text(a, R.id.tvHospital));
        assertEquals("高血压,失眠", text(a, R.id.tvDiagnosis));
        // The diagnosis block is visible for this recipe, and its symptom text is shown below it.
        assertEquals(View.VISIBLE, a.findViewById(R.id.layoutDisNames).getVisibility());
        assertEquals("头晕", text(a, R.id.tvSymNames));
        assertEquals("1剂", text(a, R.id.tvRecipeNumber));
        RecyclerView drugs = a.findViewById(R.id.rvDrugs);
        // The recipe has 2 drugs, each row showing the drug name and its maker.
        assertEquals(2, rows(drugs));
        assertTrue(texts(drugs).contains("苯磺酸氨氯地平片|"));
        assertTrue(texts(drugs).contains("辉瑞制药|"));
    }

    @Test
    public void j29_sixTabsEachWithItsType() {
        PatientVitalSignsActivity a = start(PatientVitalSignsActivity.class,
                intent(PatientVitalSignsActivity.class, "personalId", "P1001"));
        ViewPager pager = a.findViewById(R.id.viewPager);
        // Six pages in the adapter and six attached fragments, in the same order, so fragment i
        // pairs with expected[i].
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals("血压", pager.getAdapter().getPageTitle(1));
        List<Fragment> tabs = a.getSupportFragmentManager().getFragments();
        assertEquals(6, tabs.size());
        // Expected row counts per tab, in tab order; tab 1 is blood pressure, judged by its page
        // title.
        int[] expected = {10, 3, 2, 2, 2, 2};
        for (int i = 0; i < 6; i++) {
            RecyclerView rv = ((VitalSignsFragment) tabs.get(i)).getView().findViewById(R.id.recyclerView);
            int n = expected[i];
            // Each tab loads on its own, so each count is awaited separately; n is copied into a
            // local so the lambda can capture it.
            until(() -> rv.getAdapter().getItemCount() == n);
        }
        RecyclerView bp = tabs.get(1).getView().findViewById(R.id.recyclerView);
        rows(bp);
        // A blood-pressure row starts with its value in mmHg and shows its note after two spaces.
        // Temperature rows use ℃ and never mmHg.
        assertTrue(texts(bp).startsWith("135/88mmHg|"));
        assertTrue(texts(bp).contains("  晨起测量|"));
        RecyclerView temp = tabs.get(2).getView().findViewById(R.id.recyclerView);
        rows(temp);
        assertTrue(texts(temp).contains("℃|") && !texts(temp).contains("mmHg"));
    }

    @Test
    public void j30_reportListsOpenTheirDetail() {
        TestReportListActivity lab = start(TestReportListActivity.class,
                intent(TestReportListActivity.class, "recordId", "P1001").putExtra("type", 0));
        loaded();
        RecyclerView rv = lab.findViewById(R.id.recyclerView);
        assertEquals(2, rows(rv));
        // The first lab row opens the lab detail for T1. In the imaging list below, the second row
        // opens I2.
        rv.getChildAt(0).performClick();
        assertEquals("ReportDetailActivity:T1", started(lab, "reportId"));

        TestReportListActivity image = start(TestReportListActivity.class,
                intent(TestReportListActivity.class, "recordId", "P1001").putExtra("type", 1));
        loaded();
        rv = image.findViewById(R.id.recyclerView);
        assertEquals(2, rows(rv));
        rv.getChildAt(1).performClick();
        assertEquals("ImageReportDetailActivity:I2", started(image, "reportId"));
    }

    @Test
    public void j31_labReportHeaderAndRows() {
        ReportDetailActivity a = start(ReportDetailActivity.class, intent(ReportDetailActivity.class, "reportId", "T1"));
        loaded();
        String header = texts(a.findViewById(R.id.header));
        // The lab header shows the patient, the exam number, the source and the exam name, each as
        // its own text.
        assertTrue(header, header.contains("就诊人:陈小红|") && header.contains("检验编号:JY00001|")
                && header.contains("检验单来源:门诊检验单|") && header.contains("血常规|"));
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        assertEquals(3, rows(rv));
        // A lab row reads name, value, range and a flag. 11.2 is above 3.5-9.5, so it shows ↑.
        assertTrue(texts(rv).contains("白细胞|11.2|3.5-9.5|↑|"));
    }

    @Test
    public void j32_imagingReportDetail() {
        ImageReportDetailActivity a = start(ImageReportDetailActivity.class,
                intent(ImageReportDetailActivity.class, "reportId", "I1"));
        loaded();
        String patient = texts(a.findViewById(R.id.layoutPatientInfo));
        // The patient block also shows the exam kind; the description, diagnosis and advice fields
        // below come from report I1.
        assertTrue(patient, patient.contains("就诊人:陈小红|") && patient.contains("X线|"));
        assertEquals("双肺纹理清晰，心影大小正常", text(a, R.id.tvDescription));
        assertEquals("未见明显异常", text(a, R.id.tvDiagnose));
        assertEquals("定期复查", text(a, R.id.tvRecommendation));
    }

    /** Missing values of a report fall back to their placeholders; a non-zero source is inpatient. */
    @Test
    public void reportFallbacks() {
        ReportDetailActivity lab = start(ReportDetailActivity.class, intent(ReportDetailActivity.class, "reportId", "T2"));
        loaded();
        String header = texts(lab.findViewById(R.id.header));
        // T2 has no exam number and a non-zero source; I2 has no diagnosis.
        assertTrue(header, header.contains("检验编号:暂无|") && header.contains("检验单来源:住院检验单|"));
        ImageReportDetailActivity image = start(ImageReportDetailActivity.class,
                intent(ImageReportDetailActivity.class, "reportId", "I2"));
        loaded();
        assertEquals("暂无诊断", text(image, R.id.tvDiagnose));
    }
}
