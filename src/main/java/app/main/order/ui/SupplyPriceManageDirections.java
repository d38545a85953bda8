package app.main.order.ui;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import app.util.AppUtils;
import com.ixsalio.android.supplier.R;

public final class SupplyPriceManageDirections implements NavDirections {
  public final int tagPosition;

  /**
   * With no argument, the target opens at tag position 0.
   */
  public SupplyPriceManageDirections() {
    this.tagPosition = 0;
  }

  public SupplyPriceManageDirections(int tagPosition) {
    this.tagPosition = tagPosition;
  }

  public Bundle getArguments() {
    Bundle __outBundle = new Bundle();
    __outBundle.putInt("tagPosition", this.tagPosition);
    return __outBundle;
  }

  public int getActionId() {
    return R.id.action_to_supply_price_manage_fragment;
  }

  /**
   * equals and hashCode both use only tagPosition. Directions with the same position are equal and
   * hash alike.
   */
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (!(object instanceof SupplyPriceManageDirections))
        return false;
    SupplyPriceManageDirections that = (SupplyPriceManageDirections) object;
    return tagPosition == that.tagPosition;
  }

  public int hashCode() {
    return tagPosition;
  }

  public String toString() {
    return AppUtils.appendIntChar(AppUtils.newBuilderWith(
            "ActionToSupplyPriceManageFragment(tagPosition="),
            tagPosition,
            ')');
  }
}
