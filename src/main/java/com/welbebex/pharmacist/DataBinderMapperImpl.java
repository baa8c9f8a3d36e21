/*
 * Maps the app's layout resources to their binding classes and back. getDataBinder turns a layout
 * resource id into a small local number through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root
 * view's tag against the one string expected for that layout and builds the matching binding
 * object on that view. getLayoutId runs the other way, from a tag string to a layout resource id,
 * through the map in InnerLayoutIdLookup. Both tables are filled once in static initializers and
 * only read afterwards; the same 32 layouts appear in the local-number constants, both tables and
 * the switch, so adding or removing a layout means changing all four places.
 */
package com.welbebex.pharmacist;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.welbebex.pharmacist.databinding.ActivityRegionSelectBinding;
import com.welbebex.pharmacist.databinding.FragmentCompleteInfoBinding;
import com.welbebex.pharmacist.databinding.ActivityComplaintBinding;
import com.welbebex.pharmacist.databinding.ActivityRegisterBinding;
import com.welbebex.pharmacist.databinding.FragmentElectronicRecipeBinding;
import com.welbebex.pharmacist.databinding.ActivityDoctorSuggestDetailBinding;
import com.welbebex.pharmacist.databinding.ActivityReportDetailBinding;
import com.welbebex.pharmacist.databinding.FragmentImageRecipeBinding;
import com.welbebex.pharmacist.databinding.ActivityImageReportDetailBinding;
import com.welbebex.pharmacist.databinding.ActivityResetPasswordBinding;
import com.welbebex.pharmacist.databinding.FragmentListviewBinding;
import com.welbebex.pharmacist.databinding.ActivityLaunchBinding;
import com.welbebex.pharmacist.databinding.ActivitySettingBinding;
import com.welbebex.pharmacist.databinding.FragmentPhoneRegisterBinding;
import com.welbebex.pharmacist.databinding.ActivityLoginBinding;
import com.welbebex.pharmacist.databinding.ActivitySignatureBinding;
import com.welbebex.pharmacist.databinding.FragmentRecyclerViewBinding;
import com.welbebex.pharmacist.databinding.ActivityLogoutAccountBinding;
import com.welbebex.pharmacist.databinding.ActivityVideoCallBinding;
import com.welbebex.pharmacist.databinding.ActivityMainBinding;
import com.welbebex.pharmacist.databinding.ActivityVitalSignsBinding;
import com.welbebex.pharmacist.databinding.ActivityMedicalRecordBinding;
import com.welbebex.pharmacist.databinding.ActivityWebBinding;
import com.welbebex.pharmacist.databinding.ActivityMedicarePayBinding;
import com.welbebex.pharmacist.databinding.ActivityWebBrowserBinding;
import com.welbebex.pharmacist.databinding.ActivityMyAuditRecipeBinding;
import com.welbebex.pharmacist.databinding.DialogPrivacyBinding;
import com.welbebex.pharmacist.databinding.ActivityPhotoViewBinding;
import com.welbebex.pharmacist.databinding.DialogSelfPayBinding;
import com.welbebex.pharmacist.databinding.ActivityRecipeDetailBinding;
import com.welbebex.pharmacist.databinding.FragmentCompleteApproveBinding;
import com.welbebex.pharmacist.databinding.ActivityRecycleviewBinding;

/**
 * Holds no instance state, so every instance gives the same answers, read from the shared static
 * tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers for the 32 layouts, running 1 to 32 with no gaps or repeats. They start at 1
   * because a SparseIntArray lookup of an absent key yields 0, and getDataBinder takes 0 to mean
   * the layout is not handled here. A constant set to 0 would make its layout unreachable, and two
   * equal constants would become duplicate case labels, which Java rejects at compile time.
   */
  private static final int LAYOUT_ACTIVITYCOMPLAINT = 1;

  private static final int LAYOUT_ACTIVITYDOCTORSUGGESTDETAIL = 2;

  private static final int LAYOUT_ACTIVITYIMAGEREPORTDETAIL = 3;

  private static final int LAYOUT_ACTIVITYLAUNCH = 4;

  private static final int LAYOUT_ACTIVITYLOGIN = 5;

  private static final int LAYOUT_ACTIVITYLOGOUTACCOUNT = 6;

  private static final int LAYOUT_ACTIVITYMAIN = 7;

  private static final int LAYOUT_ACTIVITYMEDICALRECORD = 8;

  private static final int LAYOUT_ACTIVITYMEDICAREPAY = 9;

  private static final int LAYOUT_ACTIVITYMYAUDITRECIPE = 10;

  private static final int LAYOUT_ACTIVITYPHOTOVIEW = 11;

  private static final int LAYOUT_ACTIVITYRECIPEDETAIL = 12;

  private static final int LAYOUT_ACTIVITYRECYCLEVIEW = 13;

  private static final int LAYOUT_ACTIVITYREGIONSELECT = 14;

  private static final int LAYOUT_ACTIVITYREGISTER = 15;

  private static final int LAYOUT_ACTIVITYREPORTDETAIL = 16;

  private static final int LAYOUT_ACTIVITYRESETPASSWORD = 17;

  private static final int LAYOUT_ACTIVITYSETTING = 18;

  private static final int LAYOUT_ACTIVITYSIGNATURE = 19;

  private static final int LAYOUT_ACTIVITYVIDEOCALL = 20;

  private static final int LAYOUT_ACTIVITYVITALSIGNS = 21;

  private static final int LAYOUT_ACTIVITYWEB = 22;

  private static final int LAYOUT_ACTIVITYWEBBROWSER = 23;

  private static final int LAYOUT_DIALOGPRIVACY = 24;

  private static final int LAYOUT_DIALOGSELFPAY = 25;

  private static final int LAYOUT_FRAGMENTCOMPLETEAPPROVE = 26;

  private static final int LAYOUT_FRAGMENTCOMPLETEINFO = 27;

  private static final int LAYOUT_FRAGMENTELECTRONICRECIPE = 28;

  private static final int LAYOUT_FRAGMENTIMAGERECIPE = 29;

  private static final int LAYOUT_FRAGMENTLISTVIEW = 30;

  private static final int LAYOUT_FRAGMENTPHONEREGISTER = 31;

  private static final int LAYOUT_FRAGMENTRECYCLERVIEW = 32;

  /**
   * Keys are R.layout resource ids and values are the local numbers above; the initial capacity of
   * 32 matches the number of entries put in below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(32);

  static {
    // Filled once when the class is initialized, before any method can read the table. Each
    // R.layout id appears once; putting the same id twice would keep only the later value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_complaint, LAYOUT_ACTIVITYCOMPLAINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_doctor_suggest_detail, LAYOUT_ACTIVITYDOCTORSUGGESTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_report_detail, LAYOUT_ACTIVITYIMAGEREPORTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_launch, LAYOUT_ACTIVITYLAUNCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_logout_account, LAYOUT_ACTIVITYLOGOUTACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_medical_record, LAYOUT_ACTIVITYMEDICALRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_medicare_pay, LAYOUT_ACTIVITYMEDICAREPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_audit_recipe, LAYOUT_ACTIVITYMYAUDITRECIPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo_view, LAYOUT_ACTIVITYPHOTOVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recipe_detail, LAYOUT_ACTIVITYRECIPEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recycleview, LAYOUT_ACTIVITYRECYCLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_region_select, LAYOUT_ACTIVITYREGIONSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_report_detail, LAYOUT_ACTIVITYREPORTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reset_password, LAYOUT_ACTIVITYRESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_signature, LAYOUT_ACTIVITYSIGNATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_call, LAYOUT_ACTIVITYVIDEOCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vital_signs, LAYOUT_ACTIVITYVITALSIGNS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_browser, LAYOUT_ACTIVITYWEBBROWSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_privacy, LAYOUT_DIALOGPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_self_pay, LAYOUT_DIALOGSELFPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_complete_approve, LAYOUT_FRAGMENTCOMPLETEAPPROVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_complete_info, LAYOUT_FRAGMENTCOMPLETEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_electronic_recipe, LAYOUT_FRAGMENTELECTRONICRECIPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_image_recipe, LAYOUT_FRAGMENTIMAGERECIPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_listview, LAYOUT_FRAGMENTLISTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phone_register, LAYOUT_FRAGMENTPHONEREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recycler_view, LAYOUT_FRAGMENTRECYCLERVIEW);
  }

  /**
   * Returns a fresh one-element list holding a new instance of the mapper from the androidx
   * baseAdapters library, the only other mapper this one names. Nothing is cached, so each call
   * allocates a new list and a new mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added on the next line.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a layout with one root view. Trace: layoutId = R.layout.activity_login
   * gives local number 5. A view tagged "layout/activity_login_0" then yields a new
   * ActivityLoginBinding, while a view tagged "layout/activity_main_0" throws
   * IllegalArgumentException naming activity_login and the received tag. A layoutId absent from
   * the table gives 0 and returns null without reading the view, so the view only needs to be
   * non-null for the 32 known layouts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for an unknown key, and the next check treats 0 as a layout
    // this mapper does not handle.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known, so untagged views of other layouts fall
      // through to null instead of throwing.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched to a binding, so this fails with a
      // RuntimeException rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, compared with equals. Any other value, including
      // a string that differs only in case or suffix, throws. Every case either returns or throws,
      // so none falls through to the next.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCOMPLAINT: {
          // Calling equals on the literal lets a tag of any type, not just String, simply fail the
          // comparison and reach the throw below.
          if ("layout/activity_complaint_0".equals(tag)) {
            return new ActivityComplaintBinding(bindingComponent, view);
          }
          // The message carries the layout name and the received tag, joined by string
          // concatenation, which calls the tag's toString.
          throw new IllegalArgumentException("The tag for activity_complaint is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOCTORSUGGESTDETAIL: {
          if ("layout/activity_doctor_suggest_detail_0".equals(tag)) {
            return new ActivityDoctorSuggestDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_doctor_suggest_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMAGEREPORTDETAIL: {
          if ("layout/activity_image_report_detail_0".equals(tag)) {
            return new ActivityImageReportDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_report_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLAUNCH: {
          if ("layout/activity_launch_0".equals(tag)) {
            return new ActivityLaunchBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_launch is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGOUTACCOUNT: {
          if ("layout/activity_logout_account_0".equals(tag)) {
            return new ActivityLogoutAccountBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_logout_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEDICALRECORD: {
          if ("layout/activity_medical_record_0".equals(tag)) {
            return new ActivityMedicalRecordBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_medical_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEDICAREPAY: {
          if ("layout/activity_medicare_pay_0".equals(tag)) {
            return new ActivityMedicarePayBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_medicare_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYAUDITRECIPE: {
          if ("layout/activity_my_audit_recipe_0".equals(tag)) {
            return new ActivityMyAuditRecipeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_audit_recipe is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHOTOVIEW: {
          if ("layout/activity_photo_view_0".equals(tag)) {
            return new ActivityPhotoViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_photo_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECIPEDETAIL: {
          if ("layout/activity_recipe_detail_0".equals(tag)) {
            return new ActivityRecipeDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_recipe_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECYCLEVIEW: {
          if ("layout/activity_recycleview_0".equals(tag)) {
            return new ActivityRecycleviewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_recycleview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGIONSELECT: {
          if ("layout/activity_region_select_0".equals(tag)) {
            return new ActivityRegionSelectBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_region_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if ("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREPORTDETAIL: {
          if ("layout/activity_report_detail_0".equals(tag)) {
            return new ActivityReportDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_report_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESETPASSWORD: {
          if ("layout/activity_reset_password_0".equals(tag)) {
            return new ActivityResetPasswordBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_reset_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNATURE: {
          if ("layout/activity_signature_0".equals(tag)) {
            return new ActivitySignatureBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_signature is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOCALL: {
          if ("layout/activity_video_call_0".equals(tag)) {
            return new ActivityVideoCallBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_call is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVITALSIGNS: {
          if ("layout/activity_vital_signs_0".equals(tag)) {
            return new ActivityVitalSignsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_vital_signs is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBBROWSER: {
          if ("layout/activity_web_browser_0".equals(tag)) {
            return new ActivityWebBrowserBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_browser is invalid. Received: " + tag);
        }
        // Dialog and fragment layouts follow the same pattern as activity layouts; the switch
        // makes no distinction by layout kind.
        case  LAYOUT_DIALOGPRIVACY: {
          if ("layout/dialog_privacy_0".equals(tag)) {
            return new DialogPrivacyBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_privacy is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELFPAY: {
          if ("layout/dialog_self_pay_0".equals(tag)) {
            return new DialogSelfPayBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_self_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMPLETEAPPROVE: {
          if ("layout/fragment_complete_approve_0".equals(tag)) {
            return new FragmentCompleteApproveBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_complete_approve is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMPLETEINFO: {
          if ("layout/fragment_complete_info_0".equals(tag)) {
            return new FragmentCompleteInfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_complete_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTELECTRONICRECIPE: {
          if ("layout/fragment_electronic_recipe_0".equals(tag)) {
            return new FragmentElectronicRecipeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_electronic_recipe is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMAGERECIPE: {
          if ("layout/fragment_image_recipe_0".equals(tag)) {
            return new FragmentImageRecipeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_image_recipe is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLISTVIEW: {
          if ("layout/fragment_listview_0".equals(tag)) {
            return new FragmentListviewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_listview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPHONEREGISTER: {
          if ("layout/fragment_phone_register_0".equals(tag)) {
            return new FragmentPhoneRegisterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_phone_register is invalid. Received: " + tag);
        }
        // Last case, local number 32. A new layout would need a new constant, a table entry, a
        // case here and an sKeys entry.
        case  LAYOUT_FRAGMENTRECYCLERVIEW: {
          if ("layout/fragment_recycler_view_0".equals(tag)) {
            return new FragmentRecyclerViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recycler_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in the table. The table holds only the values 1 to
    // 32, each has a case, and each case returns or throws.
    return null;
  }

  /**
   * Handles layouts bound over several root views. For known layouts it checks the first view's
   * tag but builds no binding, so the result is null whenever it does not throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps views[0] from going
    // out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same table and same 0-for-unknown rule as the single-view overload.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is read; the other elements are never touched, so they may be null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached both for unknown layouts and for known ones whose first view is tagged.
    return null;
  }

  /**
   * Returns the name of a binding variable id. No layout here declares variables, so only id 0,
   * "_all", has a name; any other id gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return localId == 0 ? "_all" : null;
  }

  /**
   * Reverses the tag check in getDataBinder. Trace: "layout/activity_login_0" gives
   * R.layout.activity_login, while null or any string not in sKeys gives 0, so callers must treat
   * 0 as not found.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning here for null skips the map entirely, so a null tag never triggers initialization
    // of InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // The stored Integer is unboxed only after the null check, because unboxing a missing entry
    // directly would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holder class for the tag table. Java initializes it on first access to sKeys, so the map is
   * built only when getLayoutId first runs with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings that getDataBinder's switch accepts, and values are R.layout
     * ids. The two lists must match, or a tag could resolve here but be rejected there, or the
     * reverse.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(32);

    static {
      // One entry per layout, in the same order as INTERNAL_LAYOUT_ID_LOOKUP; a repeated key would
      // keep only the later id.
      sKeys.put("layout/activity_complaint_0", R.layout.activity_complaint);
      sKeys.put("layout/activity_doctor_suggest_detail_0", R.layout.activity_doctor_suggest_detail);
      sKeys.put("layout/activity_image_report_detail_0", R.layout.activity_image_report_detail);
      sKeys.put("layout/activity_launch_0", R.layout.activity_launch);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_logout_account_0", R.layout.activity_logout_account);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_medical_record_0", R.layout.activity_medical_record);
      sKeys.put("layout/activity_medicare_pay_0", R.layout.activity_medicare_pay);
      sKeys.put("layout/activity_my_audit_recipe_0", R.layout.activity_my_audit_recipe);
      sKeys.put("layout/activity_photo_view_0", R.layout.activity_photo_view);
      sKeys.put("layout/activity_recipe_detail_0", R.layout.activity_recipe_detail);
      sKeys.put("layout/activity_recycleview_0", R.layout.activity_recycleview);
      sKeys.put("layout/activity_region_select_0", R.layout.activity_region_select);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/activity_report_detail_0", R.layout.activity_report_detail);
      sKeys.put("layout/activity_reset_password_0", R.layout.activity_reset_password);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_signature_0", R.layout.activity_signature);
      sKeys.put("layout/activity_video_call_0", R.layout.activity_video_call);
      sKeys.put("layout/activity_vital_signs_0", R.layout.activity_vital_signs);
      sKeys.put("layout/activity_web_0", R.layout.activity_web);
      sKeys.put("layout/activity_web_browser_0", R.layout.activity_web_browser);
      sKeys.put("layout/dialog_privacy_0", R.layout.dialog_privacy);
      sKeys.put("layout/dialog_self_pay_0", R.layout.dialog_self_pay);
      sKeys.put("layout/fragment_complete_approve_0", R.layout.fragment_complete_approve);
      sKeys.put("layout/fragment_complete_info_0", R.layout.fragment_complete_info);
      sKeys.put("layout/fragment_electronic_recipe_0", R.layout.fragment_electronic_recipe);
      sKeys.put("layout/fragment_image_recipe_0", R.layout.fragment_image_recipe);
      sKeys.put("layout/fragment_listview_0", R.layout.fragment_listview);
      sKeys.put("layout/fragment_phone_register_0", R.layout.fragment_phone_register);
      sKeys.put("layout/fragment_recycler_view_0", R.layout.fragment_recycler_view);
    }
  }
}
