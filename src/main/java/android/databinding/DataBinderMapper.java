/*
 * Maps this app's layout resource ids and view tag strings to the binding classes for those
 * layouts. getDataBinder takes a root view and a layout id and hands the view and the binding
 * component to the static bind method of the binding class for that layout, returning null for any
 * id it does not list. getLayoutId turns a tag of the form "layout/<name>_0" into an R.layout id,
 * the same kind of id getDataBinder switches on. convertBrIdToString looks up a binding-variable
 * name by its numeric id in a one-entry table. The class holds no instance fields, so each method
 * works only from its arguments and constants.
 */
package android.databinding;

import android.view.View;

import com.eltebex.xieyicustomer.databinding.ActivityChooseAddressBinding;
import com.eltebex.xieyicustomer.databinding.ActivityChooseCitiesBinding;
import com.eltebex.xieyicustomer.databinding.ActivityClosedDetailBinding;
import com.eltebex.xieyicustomer.databinding.ActivityComplaintBinding;
import com.eltebex.xieyicustomer.databinding.ActivityCostConfirmDetailBinding;
import com.eltebex.xieyicustomer.databinding.ActivityForgetPassBinding;
import com.eltebex.xieyicustomer.databinding.ActivityImageLoadBinding;
import com.eltebex.xieyicustomer.databinding.ActivityImageSearchBinding;
import com.eltebex.xieyicustomer.databinding.ActivityLoginBinding;
import com.eltebex.xieyicustomer.databinding.ActivityMainTainAcitivityBinding;
import com.eltebex.xieyicustomer.databinding.ActivityModifyPassBinding;
import com.eltebex.xieyicustomer.databinding.ActivityOperationDetailBinding;
import com.eltebex.xieyicustomer.databinding.ActivityOrderListBinding;
import com.eltebex.xieyicustomer.databinding.ActivityPactConfirmDetailBinding;
import com.eltebex.xieyicustomer.databinding.ActivityPayedDetailBinding;
import com.eltebex.xieyicustomer.databinding.ActivityPayingDetailBinding;
import com.eltebex.xieyicustomer.databinding.ActivityRegistBinding;
import com.eltebex.xieyicustomer.databinding.ActivityRegistPactBinding;
import com.eltebex.xieyicustomer.databinding.ActivityRepairBinding;
import com.eltebex.xieyicustomer.databinding.ActivityUpdateBinding;
import com.eltebex.xieyicustomer.databinding.ActivityWaitAcceptDetailBinding;
import com.eltebex.xieyicustomer.databinding.ActivityWaitConfirmDetail1Binding;
import com.eltebex.xieyicustomer.databinding.ActivityWaitConfirmDetail2Binding;
import com.eltebex.xieyicustomer.databinding.ContentRegistBinding;
import com.eltebex.xieyicustomer.databinding.ItemClosedBinding;
import com.eltebex.xieyicustomer.databinding.ItemCostConfirmedBinding;
import com.eltebex.xieyicustomer.databinding.ItemMainBinding;
import com.eltebex.xieyicustomer.databinding.ItemMaintainDetailBinding;
import com.eltebex.xieyicustomer.databinding.ItemNotPayBinding;
import com.eltebex.xieyicustomer.databinding.ItemPactConfirmedBinding;
import com.eltebex.xieyicustomer.databinding.ItemPayedBinding;
import com.eltebex.xieyicustomer.databinding.ItemServiceBinding;
import com.eltebex.xieyicustomer.databinding.ItemWaitAcceptBinding;
import com.eltebex.xieyicustomer.databinding.ItemWaitConfirmedBinding;
import com.eltebex.xieyicustomer.databinding.TitleToolbarBinding;
import com.eltebex.xieyicustomer.databinding.ViewstubDetailBinding;

/**
 * Package-private, so only code in android.databinding can create or call it; with no instance
 * fields, one instance can serve any number of calls.
 */
class DataBinderMapper {
  final static int TARGET_MIN_SDK = 15;
  public DataBinderMapper() {
  }
  /**
   * Works by a switch on layoutId with one case per layout; every case returns directly, so no
   * case falls through to another. The view and component are passed on unchanged, and nothing
   * here checks that the view was inflated from the layout the id names.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Stays null through the switch because every matching case returns its own binding; an id
    // with no case, such as the 0 getLayoutId gives for an unknown tag, reaches the final return
    // and yields null.
    ViewDataBinding binding = null;
    switch(layoutId) {
      // Example: a layoutId equal to R.layout.activity_choose_address lands here and returns
      // ActivityChooseAddressBinding.bind(view, bindingComponent). The order of cases does not
      // matter, since Java rejects duplicate case labels, so each listed R.layout constant has a
      // distinct value.
      case  com.eltebex.xieyicustomer.R.layout.activity_choose_address:
        return ActivityChooseAddressBinding.bind(view, bindingComponent);
      case  com.eltebex.xieyicustomer.R.layout.activity_choose_cities:
        return ActivityChooseCitiesBinding.bind(view, bindingComponent);
      case  com.eltebex.xieyicustomer.R.layout.activity_closed_detail:
        return ActivityClosedDetailBinding.bind(view, bindingComponent);
      case  com.eltebex.xieyicustomer.R.layout.activity_complaint:
        return ActivityComplaintBinding.bind(view, bindingComponent);
      case  com.eltebex.xieyicustomer.R.layout.activity_cost_confirm_detail:
        return ActivityCostConfirmDetailBinding.bind(view, bindingComponent);
      case  com.eltebex.xieyicustomer.R.layout.activity_forget_pass:
        return ActivityForgetPassBinding.bind(view, bindingComponent);
      case  com.eltebex.xieyicustomer.R.layout.activity_image_load:
        return ActivityImageLoadBinding.bind(view, bindingComponent);
      case  com.eltebex.xieyicustomer.R.layout.activity_image_search:
        return ActivityImageSearchBinding.bind(view, bindingComponent);
      case  com.eltebex.xieyicustomer.R.layout.activity_login:
        return ActivityLoginBinding.bind(view, bindingComponent);
      case  com.eltebex.xieyicustomer.R.layout.activity_main_tain_acitivity:
        return ActivityMainTainAcitivityBinding.bind(view, bindingComponent);
      case  com.eltebex.xieyicustomer.R.layout.activity_modify_pass:
        return ActivityModifyPassBinding.bind(view, bindingComponent);
      case  com.eltebex.xieyicustomer.R.layout.activity_operation_detail:
        return ActivityOperationDetailBinding.bind(view, bindingComponent);
      case  com.eltebex.xieyicustomer.R.layout.activity_order_list:
        return ActivityOrderListBinding.bind(view, bindingComponent);
      case  com.eltebex.xieyicustomer.R.layout.activity_pact_confirm_detail:
        return ActivityPactConfirmDetailBinding.bind(view, bindingComponent);
      case  com.eltebex.xieyicustomer.R.layout.activity_payed_detail:
        return ActivityPayedDetailBinding.bind(view, bindingComponent);
      case  com.eltebex.xieyicustomer.R.layout.activity_paying_detail:
        return ActivityPayingDetailBinding.bind(view, bindingComponent);
      case  com.eltebex.xieyicustomer.R.layout.activity_regist:
        return ActivityRegistBinding.bind(view, bindingComponent);
      case  com.eltebex.xieyicustomer.R.layout.activity_regist_pact:
        return ActivityRegistPactBinding.bind(view, bindingComponent);
      case  com.eltebex.xieyicustomer.R.layout.activity_repair:
        return ActivityRepairBinding.bind(view, bindingComponent);
      case  com.eltebex.xieyicustomer.R.layout.activity_update:
        return ActivityUpdateBinding.bind(view, bindingComponent);
      case  com.eltebex.xieyicustomer.R.layout.activity_wait_accept_detail:
        return ActivityWaitAcceptDetailBinding.bind(view, bindingComponent);
      case  com.eltebex.xieyicustomer.R.layout.activity_wait_confirm_detail_1:
        return ActivityWaitConfirmDetail1Binding.bind(view, bindingComponent);
      case  com.eltebex.xieyicustomer.R.layout.activity_wait_confirm_detail_2:
        return ActivityWaitConfirmDetail2Binding.bind(view, bindingComponent);
      case  com.eltebex.xieyicustomer.R.layout.content_regist:
        return ContentRegistBinding.bind(view, bindingComponent);
      case  com.eltebex.xieyicustomer.R.layout.item_closed:
        return ItemClosedBinding.bind(view, bindingComponent);
      case  com.eltebex.xieyicustomer.R.layout.item_cost_confirmed:
        return ItemCostConfirmedBinding.bind(view, bindingComponent);
      case  com.eltebex.xieyicustomer.R.layout.item_main:
        return ItemMainBinding.bind(view, bindingComponent);
      case  com.eltebex.xieyicustomer.R.layout.item_maintain_detail:
        return ItemMaintainDetailBinding.bind(view, bindingComponent);
      case  com.eltebex.xieyicustomer.R.layout.item_not_pay:
        return ItemNotPayBinding.bind(view, bindingComponent);
      case  com.eltebex.xieyicustomer.R.layout.item_pact_confirmed:
        return ItemPactConfirmedBinding.bind(view, bindingComponent);
      case  com.eltebex.xieyicustomer.R.layout.item_payed:
        return ItemPayedBinding.bind(view, bindingComponent);
      case  com.eltebex.xieyicustomer.R.layout.item_service:
        return ItemServiceBinding.bind(view, bindingComponent);
      case  com.eltebex.xieyicustomer.R.layout.item_wait_accept:
        return ItemWaitAcceptBinding.bind(view, bindingComponent);
      case  com.eltebex.xieyicustomer.R.layout.item_wait_confirmed:
        return ItemWaitConfirmedBinding.bind(view, bindingComponent);
      case  com.eltebex.xieyicustomer.R.layout.title_toolbar:
        return TitleToolbarBinding.bind(view, bindingComponent);
      case  com.eltebex.xieyicustomer.R.layout.viewstub_detail:
        return ViewstubDetailBinding.bind(view, bindingComponent);
    }
    // Reached only when no case matched, so callers get null rather than an exception and must
    // check for it.
    return binding;
  }
  /**
   * Overload for a layout given as several root views; whatever array or id it receives, it
   * returns null, because no layout here is mapped in this form.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
      int layoutId) {
    return null;
  }
  /**
   * Reverse lookup from a tag string to a layout id, using 0 as the not-found result for null,
   * unknown or malformed tags. 0 is not a valid Android resource id, so passing it on to
   * getDataBinder ends in null.
   */
  int getLayoutId(String tag) {
    // Checked before hashCode, which would throw NullPointerException on a null tag.
    if (tag == null) {
      return 0;
    }
    // Switching on the hash picks at most one candidate case at once, instead of calling equals
    // against every known tag in turn; each case label is the hashCode of the one string its
    // branch compares with.
    final int code = tag.hashCode();
    // Each case still calls equals because different strings can share a hash code; a tag that
    // hits a case but is not that exact string breaks out and falls to the final return 0.
    switch(code) {
      case 1966035251: {
        // Only the exact, case-sensitive tag matches: "layout/activity_pact_confirm_detail_0"
        // returns the activity_pact_confirm_detail id, while
        // "layout/activity_pact_confirm_detail_1" or "Layout/activity_pact_confirm_detail_0" ends
        // at return 0.
        if(tag.equals("layout/activity_pact_confirm_detail_0")) {
          return  com.eltebex.xieyicustomer.R.layout.activity_pact_confirm_detail;
        }
        // Using break instead of return keeps a single miss path, so every unmatched tag reaches
        // the same return 0.
        break;
      }
      case -153807300: {
        if(tag.equals("layout/activity_paying_detail_0")) {
          return  com.eltebex.xieyicustomer.R.layout.activity_paying_detail;
        }
        break;
      }
      case -31198390: {
        if(tag.equals("layout/activity_closed_detail_0")) {
          return  com.eltebex.xieyicustomer.R.layout.activity_closed_detail;
        }
        break;
      }
      case -159726084: {
        if(tag.equals("layout/activity_modify_pass_0")) {
          return  com.eltebex.xieyicustomer.R.layout.activity_modify_pass;
        }
        break;
      }
      case 1458220776: {
        if(tag.equals("layout/activity_cost_confirm_detail_0")) {
          return  com.eltebex.xieyicustomer.R.layout.activity_cost_confirm_detail;
        }
        break;
      }
      case -1865152111: {
        if(tag.equals("layout/activity_regist_pact_0")) {
          return  com.eltebex.xieyicustomer.R.layout.activity_regist_pact;
        }
        break;
      }
      case 132348168: {
        if(tag.equals("layout/activity_image_search_0")) {
          return  com.eltebex.xieyicustomer.R.layout.activity_image_search;
        }
        break;
      }
      case 394875441: {
        if(tag.equals("layout/activity_complaint_0")) {
          return  com.eltebex.xieyicustomer.R.layout.activity_complaint;
        }
        break;
      }
      case -1227258999: {
        if(tag.equals("layout/activity_repair_0")) {
          return  com.eltebex.xieyicustomer.R.layout.activity_repair;
        }
        break;
      }
      case -523693359: {
        if(tag.equals("layout/item_payed_0")) {
          return  com.eltebex.xieyicustomer.R.layout.item_payed;
        }
        break;
      }
      case 945889801: {
        if(tag.equals("layout/viewstub_detail_0")) {
          return  com.eltebex.xieyicustomer.R.layout.viewstub_detail;
        }
        break;
      }
      case 965792178: {
        // The two wait_confirm_detail layouts have separate cases and tags that differ by one
        // character; the trailing "_0" belongs to the tag, so
        // "layout/activity_wait_confirm_detail_1" without it returns 0.
        if(tag.equals("layout/activity_wait_confirm_detail_1_0")) {
          return  com.eltebex.xieyicustomer.R.layout.activity_wait_confirm_detail_1;
        }
        break;
      }
      case 158308587: {
        if(tag.equals("layout/activity_order_list_0")) {
          return  com.eltebex.xieyicustomer.R.layout.activity_order_list;
        }
        break;
      }
      case -128475002: {
        if(tag.equals("layout/activity_image_load_0")) {
          return  com.eltebex.xieyicustomer.R.layout.activity_image_load;
        }
        break;
      }
      case 1011639642: {
        if(tag.equals("layout/activity_wait_accept_detail_0")) {
          return  com.eltebex.xieyicustomer.R.layout.activity_wait_accept_detail;
        }
        break;
      }
      case 1817469682: {
        if(tag.equals("layout/content_regist_0")) {
          return  com.eltebex.xieyicustomer.R.layout.content_regist;
        }
        break;
      }
      case 111382035: {
        if(tag.equals("layout/activity_main_tain_acitivity_0")) {
          return  com.eltebex.xieyicustomer.R.layout.activity_main_tain_acitivity;
        }
        break;
      }
      case 1891583260: {
        if(tag.equals("layout/item_wait_accept_0")) {
          return  com.eltebex.xieyicustomer.R.layout.item_wait_accept;
        }
        break;
      }
      case -1751057841: {
        if(tag.equals("layout/item_maintain_detail_0")) {
          return  com.eltebex.xieyicustomer.R.layout.item_maintain_detail;
        }
        break;
      }
      case 662956964: {
        if(tag.equals("layout/item_closed_0")) {
          return  com.eltebex.xieyicustomer.R.layout.item_closed;
        }
        break;
      }
      case 1329055496: {
        if(tag.equals("layout/activity_choose_address_0")) {
          return  com.eltebex.xieyicustomer.R.layout.activity_choose_address;
        }
        break;
      }
      case -1477233358: {
        if(tag.equals("layout/activity_regist_0")) {
          return  com.eltebex.xieyicustomer.R.layout.activity_regist;
        }
        break;
      }
      case -605869723: {
        if(tag.equals("layout/activity_operation_detail_0")) {
          return  com.eltebex.xieyicustomer.R.layout.activity_operation_detail;
        }
        break;
      }
      case -237232145: {
        if(tag.equals("layout/activity_login_0")) {
          return  com.eltebex.xieyicustomer.R.layout.activity_login;
        }
        break;
      }
      case 1904315917: {
        if(tag.equals("layout/item_wait_confirmed_0")) {
          return  com.eltebex.xieyicustomer.R.layout.item_wait_confirmed;
        }
        break;
      }
      case -1899632539: {
        if(tag.equals("layout/item_cost_confirmed_0")) {
          return  com.eltebex.xieyicustomer.R.layout.item_cost_confirmed;
        }
        break;
      }
      case -589810697: {
        if(tag.equals("layout/activity_choose_cities_0")) {
          return  com.eltebex.xieyicustomer.R.layout.activity_choose_cities;
        }
        break;
      }
      case -78527686: {
        if(tag.equals("layout/item_pact_confirmed_0")) {
          return  com.eltebex.xieyicustomer.R.layout.item_pact_confirmed;
        }
        break;
      }
      case -635338625: {
        if(tag.equals("layout/item_service_0")) {
          return  com.eltebex.xieyicustomer.R.layout.item_service;
        }
        break;
      }
      case -1488722319: {
        if(tag.equals("layout/item_main_0")) {
          return  com.eltebex.xieyicustomer.R.layout.item_main;
        }
        break;
      }
      case 965793139: {
        // Matches only the "_2" layout's full tag; a "_1" tag never reaches this branch's return,
        // because its equals check here fails even if the hashes were to agree.
        if(tag.equals("layout/activity_wait_confirm_detail_2_0")) {
          return  com.eltebex.xieyicustomer.R.layout.activity_wait_confirm_detail_2;
        }
        break;
      }
      case 1183194438: {
        if(tag.equals("layout/item_not_pay_0")) {
          return  com.eltebex.xieyicustomer.R.layout.item_not_pay;
        }
        break;
      }
      case -156117408: {
        if(tag.equals("layout/title_toolbar_0")) {
          return  com.eltebex.xieyicustomer.R.layout.title_toolbar;
        }
        break;
      }
      case 287976809: {
        if(tag.equals("layout/activity_forget_pass_0")) {
          return  com.eltebex.xieyicustomer.R.layout.activity_forget_pass;
        }
        break;
      }
      case -1431173883: {
        if(tag.equals("layout/activity_payed_detail_0")) {
          return  com.eltebex.xieyicustomer.R.layout.activity_payed_detail;
        }
        break;
      }
      case 535576005: {
        if(tag.equals("layout/activity_update_0")) {
          return  com.eltebex.xieyicustomer.R.layout.activity_update;
        }
        break;
      }
    }
    // Result for any tag whose hash has no case, or whose hash matched a case but whose text did
    // not.
    return 0;
  }
  /**
   * Turns a binding-variable id into its name by indexing the sKeys table; the bounds check makes
   * out-of-range ids return null instead of throwing ArrayIndexOutOfBoundsException.
   */
  String convertBrIdToString(int id) {
    // With one entry in sKeys, only id 0 passes: 0 gives "_all", while -1 or 1 give null.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    // The index is the id, so the order of names in the table fixes each name's id; inserting a
    // name anywhere but the end would shift the ids of the names after it.
    return InnerBrLookup.sKeys[id];
  }
    /**
     * A nested holder class, so by the JVM's class-initialization rules the array is built only
     * when sKeys is first reached, on the first in-range call to convertBrIdToString or the first
     * bounds check.
     */
    private static class InnerBrLookup {
        /**
         * Static, so one array is shared by every DataBinderMapper instance; it holds the single
         * name "_all" at index 0, which makes sKeys.length equal 1 in the bounds check above.
         */
        static String[] sKeys = new String[]{
            "_all"
            };
    }
}
