/*
 * Groups four callbacks chosen by kind, reusing the any, second and third fields for different
 * types. Kind 0 stores entered text in the account form and closes the dialog. Kind 1 handles a
 * progress fraction by raising a flag, bumping a counter and moving a position. Kind 2 fills a
 * list scope with country rows and group headers. Kind 3 sets a window flag and returns a
 * KeepScreenOnDisposable holding the window.
 */
package app.passport;

import android.app.Activity;
import android.content.Context;
import android.view.Window;

import app.account.api.Country;
import app.ble2.BleWebBridge;
import app.pelvitix.KeepScreenOnDisposable;
import app.player.PlayerControls;
import app.ui.CountryListSingletons;

import java.util.Iterator;
import java.util.List;

public final class MultiActionHandler implements la.c_2 {
   public final int kind;
   public final Object any;
   public final y1.u0_2 mutableState;
   public final Object second;
   public final Object third;

   public MultiActionHandler(int kind, Object any, Object second, Object third, y1.u0_2 mutableState) {
      this.kind = kind;
      this.any = any;
      this.mutableState = mutableState;
      this.second = second;
      this.third = third;
   }

   @Override
   public final Object g(Object arg) {
      switch(this.kind) {
      case 0: {
         AccountState accountState = (AccountState)this.any;
         y1.u0_2 secondState = (y1.u0_2)this.second;
         y1.u0_2 thirdState = (y1.u0_2)this.third;
         String text = (String)arg;
         // The full-screen view is left before the form is rewritten, and the dialog closes only after both
         // updates.
         accountState.setShowFullscreen(false);
         accountState.setForm(ProfileForm.copyWith(accountState.getForm(), null, null, null, text, null, null, null, null, false, true, false, 1527));
         ProfileScreen.closeDialog(this.mutableState, secondState, thirdState);
         return y9.o_2.a;
      }
      case 1: {
         y1.a1_2 counter = (y1.a1_2)this.any;
         y1.a1_2 total = (y1.a1_2)this.second;
         y1.a1_2 position = (y1.a1_2)this.third;
         float fraction = (Float)arg;
         this.mutableState.setValue(Boolean.TRUE);
         PlayerControls.setIntState(counter, counter.g() + 1);
         // The position is the fraction times the total, truncated: 0.25 with total 200 gives 50,
         // and 0.999 with total 3 gives 2.
         position.h((int)(fraction * total.g()));
         return y9.o_2.a;
      }
      case 2: {
         List items = (List)this.any;
         Country selected = (Country)this.second;
         la.c_2 onSelect = (la.c_2)this.third;
         d1.i_2 scope = (d1.i_2)arg;
         // An empty list adds a single unkeyed placeholder; the loop then adds nothing.
         if(items.isEmpty()) {
            d1.i_2.n(scope, null, CountryListSingletons.emptyItem, 3);
         }

         int index = 0;

         for(Iterator iterator = items.iterator(); iterator.hasNext(); ++index) {
            Object next = iterator.next();
            if(index < 0) {
               z9.n_2.i();
               throw null;
            }

            Country country = (Country)next;
            // a section header is added where the group changes, only without a search query
            if(ua.j_2.y((String)this.mutableState.getValue()) && country.getDisplayCode().length() > 0) {
               String group = country.getDisplayCode();
               Country previous = (Country)z9.m_2.s(index - 1, items);
               // A header is added when the group differs from the previous entry's; a null
               // previous compares against null and always differs. Codes A, A, B give headers
               // before the first and third rows.
               if(!group.equals(previous != null ? previous.getDisplayCode() : null)) {
                  String headerKey = "g-".concat(country.getDisplayCode());
                  ContentBlock header = new ContentBlock(4, country);
                  d1.i_2.n(scope, headerKey, new g2.e_2(header, true, -2065700406), 2);
               }
            }

            String key = country.iso;
            CountryItem row = new CountryItem(country, selected, onSelect, 3);
            d1.i_2.n(scope, key, new g2.e_2(row, true, -333719633), 2);
         }

         return y9.o_2.a;
      }
      default: {
         Context context = (Context)this.any;
         BleWebBridge bridge = (BleWebBridge)this.third;
         y1.u0_2 secondState = (y1.u0_2)this.second;
         Window window = null;
         Activity activity;
         // Only a context of type b.n_2 yields a window; for any other context the window stays
         // null and no flag is set.
         if(context instanceof b.n_2) {
            activity = (b.n_2)context;
         } else {
            activity = null;
         }

         if(activity != null) {
            window = activity.getWindow();
         }

         // keep the screen on while this effect is active
         if(window != null) {
            // 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON.
            window.addFlags(128);
         }

         // The window handed on may be null when no activity was found.
         return new KeepScreenOnDisposable(window, bridge, this.mutableState, secondState);
      }
      }
   }

   /**
    * Builds kind 3; the bridge goes into third and the second state into second.
    */
   public MultiActionHandler(Context context, BleWebBridge bridge, y1.u0_2 mutableState, y1.u0_2 second) {
      this.kind = 3;
      this.any = context;
      this.third = bridge;
      this.mutableState = mutableState;
      this.second = second;
   }

   public MultiActionHandler(y1.u0_2 mutableState, y1.a1_2 counter, y1.a1_2 total, y1.a1_2 position) {
      this.kind = 1;
      this.mutableState = mutableState;
      this.any = counter;
      this.second = total;
      this.third = position;
   }
}
