/*
 * Kotlin one-argument function that reacts to the outcome of starting a promotion, where the
 * String argument is an error message and an empty string means success. It first dismisses the
 * shared progress dialog. On error it logs the message and shows a toast. On success it applies
 * the follow reward for the fan at the handler's position, logs a "start_promotion" analytics
 * event and shows an OK dialog with a success message. The activity and the fan are both reached
 * through handler.getParent(), via getClickHandler().getActivity() and getPosition().
 */
package unnamed;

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

public final class PromotionResultHandler extends Lambda<Unit> implements Function1<String, Unit> {
   /**
    * Set once in the constructor; it selects the free_promo value and the dialog callback that
    * invoke uses.
    */
   public final int kind;
   /**
    * Source of the activity, its fan list and the selected position, reached through getParent
    * chains.
    */
   public final StartPromotionHandler handler;

   /**
    * kind picks the branch in invoke.
    */
   public PromotionResultHandler(int kind, StartPromotionHandler handler) {
      // Arity 1 for Kotlin's Lambda base, matching the single String parameter of Function1.
      super(1);
      this.kind = kind;
      this.handler = handler;
   }

   // kind 0 handles a free promotion, kind 1 a paid one
   @Override
   public final Unit invoke(String errorMessage) {
      // Declared once and shared by both branches of the switch.
      Bundle bundle;
      String message;
      switch(this.kind) {
      case 0:
         // close the progress dialog; any failure here is ignored
         try {
            if (DialogHelper.progressDialog.isShowing()) {
               DialogHelper.progressDialog.dismiss();
            }
         } catch (Exception ignored) {
         }

         // errorMessage must be non-null; "" takes the reward path, while any text such as
         // "timeout" is shown in a toast.
         if (errorMessage.length() != 0) {
            Log.e("TAG", "Error " + errorMessage);
            Toast.makeText(handler.getParent().getClickHandler().getActivity(), "Error " + errorMessage, Toast.LENGTH_SHORT).show();
            // Returning early skips the reward, the analytics event and the success dialog.
            return Unit.INSTANCE;
         } else {
            // Uses the stars and followers of the fan at position, so position must be a valid index in
            // fans.
            FollowersActivity.applyFollowReward(handler.getParent().getClickHandler().getActivity(), handler.getParent().getClickHandler().getActivity().getFans().get(handler.getParent().getPosition()).getNoOfStars(), handler.getParent().getClickHandler().getActivity().getFans().get(handler.getParent().getPosition()).getNoOfFollowers());
            // All analytics values are strings, so the counts are converted with String.valueOf.
            bundle = new Bundle();
            bundle.putString("follow_order", String.valueOf(handler.getParent().getClickHandler().getActivity().getFans().get(handler.getParent().getPosition()).getNoOfFollowers()));
            // An absent user_id preference is logged as an empty string.
            bundle.putString("user_id", handler.getParent().getClickHandler().getActivity().getPrefs().getString("user_id", ""));
            // The star balance is read from Hawk with 0 as the default, and cast through Number to
            // get an int. It is read after applyFollowReward, so it is the value stored at that
            // point.
            bundle.putString("user_stars", String.valueOf(((Number)Hawk.get("user_stars", 0)).intValue()));
            // Only this value separates free events from paid events in the analytics.
            bundle.putString("free_promo", "true");
            FirebaseAnalytics.getInstance(handler.getParent().getClickHandler().getActivity()).logEvent("start_promotion", bundle);
            // Joins two localized strings with "!\n", giving a title line followed by the message.
            message = handler.getParent().getClickHandler().getActivity().getString(R.string.title_cong) + "!\n" + handler.getParent().getClickHandler().getActivity().getString(R.string.msg_start_follower);
            // The success message is the same for both kinds. Only the dismiss callback differs.
            DialogHelper.INSTANCE.showOkDialog(handler.getParent().getClickHandler().getActivity(), message, false, FreePromoDialogCallback.INSTANCE);
            return Unit.INSTANCE;
         }
      case 1:
         // close the progress dialog; any failure here is ignored
         try {
            if (DialogHelper.progressDialog.isShowing()) {
               DialogHelper.progressDialog.dismiss();
            }
         } catch (Exception ignored) {
         }

         // Same error path as kind 0: log, toast, and return with no reward.
         if (errorMessage.length() != 0) {
            Log.e("TAG", "Error " + errorMessage);
            Toast.makeText(handler.getParent().getClickHandler().getActivity(), "Error " + errorMessage, Toast.LENGTH_SHORT).show();
            return Unit.INSTANCE;
         } else {
            // Same reward call as kind 0, using the same fan lookup by position.
            FollowersActivity.applyFollowReward(handler.getParent().getClickHandler().getActivity(), handler.getParent().getClickHandler().getActivity().getFans().get(handler.getParent().getPosition()).getNoOfStars(), handler.getParent().getClickHandler().getActivity().getFans().get(handler.getParent().getPosition()).getNoOfFollowers());
            bundle = new Bundle();
            bundle.putString("follow_order", String.valueOf(handler.getParent().getClickHandler().getActivity().getFans().get(handler.getParent().getPosition()).getNoOfFollowers()));
            bundle.putString("user_id", handler.getParent().getClickHandler().getActivity().getPrefs().getString("user_id", ""));
            bundle.putString("user_stars", String.valueOf(((Number)Hawk.get("user_stars", 0)).intValue()));
            // free_promo "false" marks this event as a paid promotion.
            bundle.putString("free_promo", "false");
            FirebaseAnalytics.getInstance(handler.getParent().getClickHandler().getActivity()).logEvent("start_promotion", bundle);
            message = handler.getParent().getClickHandler().getActivity().getString(R.string.title_cong) + "!\n" + handler.getParent().getClickHandler().getActivity().getString(R.string.msg_start_follower);
            // PaidPromoDialogCallback is passed here where kind 0 passes FreePromoDialogCallback.
            DialogHelper.INSTANCE.showOkDialog(handler.getParent().getClickHandler().getActivity(), message, false, PaidPromoDialogCallback.INSTANCE);
            return Unit.INSTANCE;
         }
      default:
         // Any kind other than 0 or 1 throws NullPointerException.
         throw null;
      }
   }
}
