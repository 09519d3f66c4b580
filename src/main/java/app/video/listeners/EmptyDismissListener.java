/*
 * Dialog dismiss listener whose constructor and onDismiss both do nothing, so dismissal triggers
 * no further work.
 */
package app.video.listeners;

import android.content.DialogInterface;

public class EmptyDismissListener implements DialogInterface.OnDismissListener {

  public EmptyDismissListener(CouponDrawCallback communicator_sharedObj) {
  }

  public void onDismiss(DialogInterface dialogInterface) {
  }

}
