/*
 * Routes a layout resource id and its inflated root view to the binding class for that layout. The
 * static block fills layoutIdMap once, turning each of 27 resource ids into a local id from 1 to
 * 27. getDataBinder switches on that local id, checks the root view's tag and builds the binding.
 * Ids not in the map lead to a null result, and collectDependencies names one further mapper.
 * Adding a layout takes a constant, a put and a switch case together: a put without a case falls
 * through to null, and a case without a put is never reached.
 */
package app;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.ActivityBuyBinding;
import app.ui.binding.ActivityChatDialogsBinding;
import app.ui.binding.AppIconBinding;
import app.ui.binding.BannerAdsBinding;
import app.ui.binding.BuyNowBindingImpl;
import app.ui.binding.BuyStarsHeaderBindingImpl;
import app.ui.binding.BuyStarsBottomBindingImpl;
import app.ui.binding.ChatBinding;
import app.ui.binding.ChatDialogItemBindingImpl;
import app.ui.binding.MessageDialogBindingImpl;
import app.ui.binding.ContinueDialogBindingImpl;
import app.ui.binding.FollowerBottomItemBindingImpl;
import app.ui.binding.FollowerHeaderBinding;
import app.ui.binding.FollowerItemBindingImpl;
import app.ui.binding.FragmentFansBinding;
import app.ui.binding.FragmentHomeBinding;
import app.ui.binding.FragmentMoreBinding;
import app.ui.binding.GetFollowersBinding;
import app.ui.binding.LoginBindingImpl;
import app.ui.binding.OnBoardActivityBindingImpl;
import app.ui.binding.FragmentOnboarding3BindingImpl;
import app.ui.binding.FragmentOnboarding1BindingImpl;
import app.ui.binding.FragmentOnboarding2BindingImpl;
import app.ui.binding.ForYouActivityBinding;
import app.ui.binding.SettingBinding;
import app.ui.binding.FragmentBuyBindingImpl;
import app.ui.binding.UserProfileBindingImpl;

import com.tikfans.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no instance state; both getDataBinder overloads read only the static layoutIdMap, so one
 * instance behaves like any other.
 */
public class AppDataBinderMapper extends DataBinderMapper {
  /**
   * Local ids run from 1 to 27 with no gaps, and none is 0. That matters because layoutIdMap.get
   * returns 0 for an unknown resource id, and getDataBinder reads 0 as not handled here.
   */
  private static final int LAYOUT_ACTIVITYBUY = 1;

  private static final int LAYOUT_ACTIVITYCHATDIALOGS = 2;

  private static final int LAYOUT_ACTIVITYCHATMESSAGE = 3;

  /**
   * Layout activity_followers, which getDataBinder builds as GetFollowersBinding.
   */
  private static final int LAYOUT_ACTIVITYFOLLOWERS = 4;

  private static final int LAYOUT_ACTIVITYFORYOU = 5;

  private static final int LAYOUT_ACTIVITYLOGIN = 6;

  private static final int LAYOUT_ACTIVITYONBOARD = 7;

  private static final int LAYOUT_ACTIVITYSETTING = 8;

  private static final int LAYOUT_ACTIVITYSPLASH = 9;

  /**
   * Layout dialog_app_alert, which getDataBinder builds as ContinueDialogBindingImpl.
   */
  private static final int LAYOUT_DIALOGAPPALERT = 10;

  private static final int LAYOUT_DIALOGMESSAGE = 11;

  private static final int LAYOUT_DIALOGUSERPROFILE = 12;

  private static final int LAYOUT_FRAGMENTBUY = 13;

  private static final int LAYOUT_FRAGMENTFANS = 14;

  private static final int LAYOUT_FRAGMENTHOME = 15;

  private static final int LAYOUT_FRAGMENTMORE = 16;

  private static final int LAYOUT_FRAGMENTONBOARDING1 = 17;

  private static final int LAYOUT_FRAGMENTONBOARDING2 = 18;

  private static final int LAYOUT_FRAGMENTONBOARDING3 = 19;

  /**
   * Layouts 20 to 22 are the three item_buy_stars variants, each built by its own binding class.
   */
  private static final int LAYOUT_ITEMBUYSTARS = 20;

  private static final int LAYOUT_ITEMBUYSTARSBOTTOM = 21;

  private static final int LAYOUT_ITEMBUYSTARSHEADER = 22;

  private static final int LAYOUT_ITEMCHATDIALOG = 23;

  /**
   * Layouts 24 to 26 are the three item_follwers variants; the resource names, constants and tag
   * strings all share that spelling, and the tag check compares it exactly.
   */
  private static final int LAYOUT_ITEMFOLLWERS = 24;

  private static final int LAYOUT_ITEMFOLLWERSBOTTOM = 25;

  private static final int LAYOUT_ITEMFOLLWERSHEADER = 26;

  /**
   * Layout layout_banner_ads; ActivityBuyBinding and ActivityChatDialogsBinding also list it as an
   * include under R.layout.layout_banner_ads.
   */
  private static final int LAYOUT_LAYOUTBANNERADS = 27;

  /**
   * Keys are R.layout resource ids and values are the local ids above; the initial capacity of 27
   * matches the 27 puts in the static block. The map is public, static and mutable, so a change to
   * it affects every later lookup.
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(27);

  static {
    // Each put pairs one layout with one local id; the order of the puts does not matter, since
    // SparseIntArray keeps its keys sorted.
    layoutIdMap.put(R.layout.activity_buy, LAYOUT_ACTIVITYBUY);
    layoutIdMap.put(R.layout.activity_chat_dialogs, LAYOUT_ACTIVITYCHATDIALOGS);
    layoutIdMap.put(R.layout.activity_chat_message, LAYOUT_ACTIVITYCHATMESSAGE);
    layoutIdMap.put(R.layout.activity_followers, LAYOUT_ACTIVITYFOLLOWERS);
    layoutIdMap.put(R.layout.activity_for_you, LAYOUT_ACTIVITYFORYOU);
    layoutIdMap.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    layoutIdMap.put(R.layout.activity_on_board, LAYOUT_ACTIVITYONBOARD);
    layoutIdMap.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    layoutIdMap.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    layoutIdMap.put(R.layout.dialog_app_alert, LAYOUT_DIALOGAPPALERT);
    layoutIdMap.put(R.layout.dialog_message, LAYOUT_DIALOGMESSAGE);
    layoutIdMap.put(R.layout.dialog_user_profile, LAYOUT_DIALOGUSERPROFILE);
    layoutIdMap.put(R.layout.fragment_buy, LAYOUT_FRAGMENTBUY);
    layoutIdMap.put(R.layout.fragment_fans, LAYOUT_FRAGMENTFANS);
    layoutIdMap.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    layoutIdMap.put(R.layout.fragment_more, LAYOUT_FRAGMENTMORE);
    layoutIdMap.put(R.layout.fragment_onboarding_1, LAYOUT_FRAGMENTONBOARDING1);
    layoutIdMap.put(R.layout.fragment_onboarding_2, LAYOUT_FRAGMENTONBOARDING2);
    layoutIdMap.put(R.layout.fragment_onboarding_3, LAYOUT_FRAGMENTONBOARDING3);
    layoutIdMap.put(R.layout.item_buy_stars, LAYOUT_ITEMBUYSTARS);
    layoutIdMap.put(R.layout.item_buy_stars_bottom, LAYOUT_ITEMBUYSTARSBOTTOM);
    layoutIdMap.put(R.layout.item_buy_stars_header, LAYOUT_ITEMBUYSTARSHEADER);
    layoutIdMap.put(R.layout.item_chat_dialog, LAYOUT_ITEMCHATDIALOG);
    layoutIdMap.put(R.layout.item_follwers, LAYOUT_ITEMFOLLWERS);
    layoutIdMap.put(R.layout.item_follwers_bottom, LAYOUT_ITEMFOLLWERSBOTTOM);
    layoutIdMap.put(R.layout.item_follwers_header, LAYOUT_ITEMFOLLWERSHEADER);
    layoutIdMap.put(R.layout.layout_banner_ads, LAYOUT_LAYOUTBANNERADS);
  }

  /**
   * Looks up layoutId, then builds the binding only if the root view carries the matching tag.
   * Example: R.layout.fragment_home maps to 15, and case LAYOUT_FRAGMENTHOME accepts only the tag
   * layout/fragment_home_0 and returns new FragmentHomeBinding(bindingComponent, view). Any other
   * tag throws IllegalArgumentException, and a layout not in the map returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get yields 0 for a key it lacks, so an unknown layout skips the tag check and
    // reaches the final return null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the root view's tag is read; a tag that is not a String never equals the expected
      // literal and so throws in its case.
      final Object tag = view.getTag();
      // A missing tag fails before the switch, for every mapped layout, with RuntimeException
      // rather than the IllegalArgumentException of a wrong tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, "layout/<name>_0", and throws on any other value
      // rather than returning null, so a caller never gets a binding built over the wrong view
      // tree. Several class names differ from their layout names (activity_splash builds
      // AppIconBinding, activity_chat_message builds ChatBinding), so match on the layout name.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBUY: {
          if("layout/activity_buy_0".equals(tag)) {
            // ActivityBuyBinding maps the tree into four slots and links the banner include found
            // in it.
            return new ActivityBuyBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_buy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHATDIALOGS: {
          if("layout/activity_chat_dialogs_0".equals(tag)) {
            return new ActivityChatDialogsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_dialogs is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHATMESSAGE: {
          if("layout/activity_chat_message_0".equals(tag)) {
            return new ChatBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFOLLOWERS: {
          if("layout/activity_followers_0".equals(tag)) {
            return new GetFollowersBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_followers is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORYOU: {
          if("layout/activity_for_you_0".equals(tag)) {
            // activity_for_you builds ForYouActivityBinding and activity_setting builds
            // SettingBinding, two more class names that differ from their layout names.
            return new ForYouActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_for_you is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if("layout/activity_login_0".equals(tag)) {
            return new LoginBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYONBOARD: {
          if("layout/activity_on_board_0".equals(tag)) {
            // activity_on_board is built as OnBoardActivityBindingImpl; the three onboarding
            // fragments at 17 to 19 each have their own binding.
            return new OnBoardActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_on_board is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if("layout/activity_setting_0".equals(tag)) {
            return new SettingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if("layout/activity_splash_0".equals(tag)) {
            return new AppIconBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGAPPALERT: {
          if("layout/dialog_app_alert_0".equals(tag)) {
            return new ContinueDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_app_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMESSAGE: {
          if("layout/dialog_message_0".equals(tag)) {
            return new MessageDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_message is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUSERPROFILE: {
          if("layout/dialog_user_profile_0".equals(tag)) {
            // dialog_user_profile builds UserProfileBindingImpl, and dialog_message at 11 builds
            // MessageDialogBindingImpl.
            return new UserProfileBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_user_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBUY: {
          if("layout/fragment_buy_0".equals(tag)) {
            return new FragmentBuyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_buy is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFANS: {
          // FragmentFansBinding, like the home and more fragment bindings below, maps only its
          // root view and observes no fields.
          if("layout/fragment_fans_0".equals(tag)) {
            return new FragmentFansBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fans is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMORE: {
          if("layout/fragment_more_0".equals(tag)) {
            return new FragmentMoreBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_more is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDING1: {
          if("layout/fragment_onboarding_1_0".equals(tag)) {
            return new FragmentOnboarding1BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDING2: {
          if("layout/fragment_onboarding_2_0".equals(tag)) {
            return new FragmentOnboarding2BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDING3: {
          if("layout/fragment_onboarding_3_0".equals(tag)) {
            return new FragmentOnboarding3BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_3 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBUYSTARS: {
          if("layout/item_buy_stars_0".equals(tag)) {
            // item_buy_stars is bound by BuyNowBindingImpl, while its header and bottom variants
            // use BuyStarsHeaderBindingImpl and BuyStarsBottomBindingImpl.
            return new BuyNowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_buy_stars is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBUYSTARSBOTTOM: {
          if("layout/item_buy_stars_bottom_0".equals(tag)) {
            return new BuyStarsBottomBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_buy_stars_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBUYSTARSHEADER: {
          if("layout/item_buy_stars_header_0".equals(tag)) {
            return new BuyStarsHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_buy_stars_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATDIALOG: {
          if("layout/item_chat_dialog_0".equals(tag)) {
            return new ChatDialogItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFOLLWERS: {
          if("layout/item_follwers_0".equals(tag)) {
            return new FollowerItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_follwers is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFOLLWERSBOTTOM: {
          if("layout/item_follwers_bottom_0".equals(tag)) {
            return new FollowerBottomItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_follwers_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFOLLWERSHEADER: {
          if("layout/item_follwers_header_0".equals(tag)) {
            // item_follwers_header builds FollowerHeaderBinding, while the row and bottom variants
            // at 24 and 25 build FollowerItemBindingImpl and FollowerBottomItemBindingImpl.
            return new FollowerHeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_follwers_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBANNERADS: {
          if("layout/layout_banner_ads_0".equals(tag)) {
            // BannerAdsBinding extends AdBaseBinding, the type to which ActivityBuyBinding and
            // ActivityChatDialogsBinding cast their banner include slot.
            return new BannerAdsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_banner_ads is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for a layout id absent from layoutIdMap: each of the 27 cases returns or
    // throws, and each local id in the map has a case.
    return null;
  }

  /**
   * For a layout made of several root views. A null or empty array returns null before any lookup.
   * For a mapped layout only views[0] must carry a tag, and every path that does not throw returns
   * null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload, with 0 meaning the layout is not in the map.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Returns a new one-element list on each call, holding the library's base-adapters
   * DataBinderMapperImpl as this mapper's one dependency.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
