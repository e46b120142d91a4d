/*
 * Describes one bottom tab: its route, two text labels, and the icons for the normal and selected
 * states. Equality and hashing are by value over all five fields.
 */
package app.navigation;

import q.u_2;

public final class NavTab {
   public final String route;
   public final String zh;
   public final String en;
   public final x2.f_2 icon;
   public final x2.f_2 selectedIcon;

   public NavTab(String route, String zh, String en, x2.f_2 icon, x2.f_2 selectedIcon) {
      // Only the two icons go through Intrinsics.f; route and labels are stored without a check.
      app.util2.Intrinsics.f(icon, "icon");
      app.util2.Intrinsics.f(selectedIcon, "selectedIcon");
      this.route = route;
      this.zh = zh;
      this.en = en;
      this.icon = icon;
      this.selectedIcon = selectedIcon;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof NavTab)) {
         return false;
      } else {
         NavTab tab = (NavTab) other;
         // Fields are compared in declaration order, and the first mismatch returns false. The
         // icons use their own equals, so tabs with equal text can still differ by icon.
         if (!app.util2.Intrinsics.a(this.route, tab.route)) {
            return false;
         } else if (!app.util2.Intrinsics.a(this.zh, tab.zh)) {
            return false;
         } else if (!app.util2.Intrinsics.a(this.en, tab.en)) {
            return false;
         } else if (!app.util2.Intrinsics.a(this.icon, tab.icon)) {
            return false;
         } else if (!app.util2.Intrinsics.a(this.selectedIcon, tab.selectedIcon)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Folds route, zh and en with multiplier 31, then icon, then selectedIcon. These are the
      // same fields equals compares, so equal tabs give equal hashes.
      return (this.icon.hashCode() + a0.f_2.c(a0.f_2.c(this.route.hashCode() * 31, 31, this.zh), 31, this.en)) * 31 + this.selectedIcon.hashCode();
   }

   @Override
   public final String toString() {
      // The result reads like Tab(route=me, zh=…, en=Me, icon=…, selectedIcon=…).
      StringBuilder builder = u_2.f("Tab(route=", this.route, ", zh=", this.zh, ", en=");
      builder.append(this.en);
      builder.append(", icon=");
      builder.append(this.icon);
      builder.append(", selectedIcon=");
      builder.append(this.selectedIcon);
      builder.append(")");
      return builder.toString();
   }
}
