package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import app.billing.ui.StartPromotionHandler;
import app.common.ui.FreePromoDialogCallback;
import app.common.ui.PaidPromoDialogCallback;
import app.common.DialogHelper;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.orhanobut.hawk.Hawk;
import com.tikfans.app.R;
import com.quavolia.activity.FollowersActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Handles a promotion result string. Empty text means success, and any other text is shown as the
 * error.
 */
public final class PromotionResultHandler extends Lambda<Unit> implements Function1<String, Unit> {
   public final int id;
   public final Object handler;

   /**
    * id picks the branch in invoke. handler must be a StartPromotionHandler, or invoke throws
    * ClassCastException.
    */
   public PromotionResultHandler(int id, Object handler) {
      super(1);
      this.id = id;
      this.handler = handler;
   }

   // id 0 handles a free promotion, id 1 a paid one
   @Override
   public final Unit invoke(String result) {
      String errorMessage;
      Bundle bundle;
      String message;
      switch(this.id) {
      case 0:
         errorMessage = (String)result;

         // close the progress dialog; any failure here is ignored
         try {
            // A null progressDialog throws here and is swallowed, so the result is still handled.
            Dialog dialog = DialogHelper.progressDialog;
            if (dialog.isShowing()) {
               dialog = DialogHelper.progressDialog;
               dialog.dismiss();
            }
         } catch (Exception ignored) {
         }

         // A null result throws NullPointerException here, after the dialog is closed.
         if (errorMessage.length() != 0) {
            Log.e("TAG", "Error " + errorMessage);
            Toast.makeText(((StartPromotionHandler)this.handler).getParent().getClickHandler().getActivity(), "Error " + errorMessage, 0).show();
            return Unit.INSTANCE;
         } else {
            // Uses the stars and followers of the fan at idx, so idx must be a valid position in
            // fans.
            FollowersActivity.applyFollowReward(((StartPromotionHandler)this.handler).getParent().getClickHandler().getActivity(), ((StartPromotionHandler)this.handler).getParent().getClickHandler().getActivity().getFans().get(((StartPromotionHandler)this.handler).getParent().getPosition()).getNoOfStars(), ((StartPromotionHandler)this.handler).getParent().getClickHandler().getActivity().getFans().get(((StartPromotionHandler)this.handler).getParent().getPosition()).getNoOfFollowers());
            bundle = new Bundle();
            bundle.putString("follow_order", String.valueOf(((StartPromotionHandler)this.handler).getParent().getClickHandler().getActivity().getFans().get(((StartPromotionHandler)this.handler).getParent().getPosition()).getNoOfFollowers()));
            bundle.putString("user_id", ((StartPromotionHandler)this.handler).getParent().getClickHandler().getActivity().getPrefs().getString("user_id", ""));
            // Reports 0 stars when Hawk holds no saved value.
            bundle.putString("user_stars", String.valueOf(((Number)Hawk.get("user_stars", 0)).intValue()));
            // Besides the dialog callback, this flag is the only difference from the paid branch.
            bundle.putString("free_promo", "true");
            FirebaseAnalytics.getInstance(((StartPromotionHandler)this.handler).getParent().getClickHandler().getActivity()).logEvent("start_promotion", bundle);
            message = ((StartPromotionHandler)this.handler).getParent().getClickHandler().getActivity().getString(R.string.title_cong) + "!\n" + ((StartPromotionHandler)this.handler).getParent().getClickHandler().getActivity().getString(R.string.msg_start_follower);
            // The success message is the same for both ids. Only the dismiss callback differs.
            DialogHelper.INSTANCE.showOkDialog(((StartPromotionHandler)this.handler).getParent().getClickHandler().getActivity(), message, false, FreePromoDialogCallback.INSTANCE);
            return Unit.INSTANCE;
         }
      case 1:
         errorMessage = (String)result;

         // close the progress dialog; any failure here is ignored
         try {
            Dialog dialog = DialogHelper.progressDialog;
            if (dialog.isShowing()) {
               dialog = DialogHelper.progressDialog;
               dialog.dismiss();
            }
         } catch (Exception ignored) {
         }

         if (errorMessage.length() != 0) {
            Log.e("TAG", "Error " + errorMessage);
            Toast.makeText(((StartPromotionHandler)this.handler).getParent().getClickHandler().getActivity(), "Error " + errorMessage, 0).show();
            return Unit.INSTANCE;
         } else {
            FollowersActivity.applyFollowReward(((StartPromotionHandler)this.handler).getParent().getClickHandler().getActivity(), ((StartPromotionHandler)this.handler).getParent().getClickHandler().getActivity().getFans().get(((StartPromotionHandler)this.handler).getParent().getPosition()).getNoOfStars(), ((StartPromotionHandler)this.handler).getParent().getClickHandler().getActivity().getFans().get(((StartPromotionHandler)this.handler).getParent().getPosition()).getNoOfFollowers());
            bundle = new Bundle();
            bundle.putString("follow_order", String.valueOf(((StartPromotionHandler)this.handler).getParent().getClickHandler().getActivity().getFans().get(((StartPromotionHandler)this.handler).getParent().getPosition()).getNoOfFollowers()));
            bundle.putString("user_id", ((StartPromotionHandler)this.handler).getParent().getClickHandler().getActivity().getPrefs().getString("user_id", ""));
            bundle.putString("user_stars", String.valueOf(((Number)Hawk.get("user_stars", 0)).intValue()));
            // Paid promotions log the same start_promotion event, marked with free_promo false.
            bundle.putString("free_promo", "false");
            FirebaseAnalytics.getInstance(((StartPromotionHandler)this.handler).getParent().getClickHandler().getActivity()).logEvent("start_promotion", bundle);
            message = ((StartPromotionHandler)this.handler).getParent().getClickHandler().getActivity().getString(R.string.title_cong) + "!\n" + ((StartPromotionHandler)this.handler).getParent().getClickHandler().getActivity().getString(R.string.msg_start_follower);
            DialogHelper.INSTANCE.showOkDialog(((StartPromotionHandler)this.handler).getParent().getClickHandler().getActivity(), message, false, PaidPromoDialogCallback.INSTANCE);
            return Unit.INSTANCE;
         }
      default:
         // Any id other than 0 or 1 throws NullPointerException.
         throw null;
      }
   }
}
