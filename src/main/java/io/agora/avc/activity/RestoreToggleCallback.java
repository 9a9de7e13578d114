/*
 * Handles the night mode switch on the profile screen by applying the checked value through
 * NightModeHelper and setting MeActivity's restoring flag. A stateless singleton shared by every
 * MeActivity.
 */
package io.agora.avc.activity;

import io.agora.avc.helper.NightModeHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class RestoreToggleCallback implements Function1<Boolean, Unit> {
   public static final RestoreToggleCallback INSTANCE = new RestoreToggleCallback();

   RestoreToggleCallback() {
   }

   @Override
   public Unit invoke(Boolean checked) {
      this.onToggle(checked);
      return Unit.INSTANCE;
   }

   public final void onToggle(Boolean checked) {
      // Only apply when the choice actually changes the current mode
      if (!Boolean.valueOf(NightModeHelper.INSTANCE.isNightModeOn()).equals(checked)
            || !NightModeHelper.INSTANCE.isUserSelected()) {
         NightModeHelper helper = NightModeHelper.INSTANCE;
         helper.setNightModeOn(checked.booleanValue());
         MeActivity.companion.setRestoring(true);
      }
   }
}
