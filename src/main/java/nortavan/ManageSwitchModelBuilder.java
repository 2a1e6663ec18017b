package nortavan;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import nr.a0_2;

/**
 * Chainable setters for the switch row; setInfoRes takes a string resource id, not text.
 */
public abstract interface ManageSwitchModelBuilder
{
  public abstract ManageSwitchModelBuilder modelId(@Nullable CharSequence key);
  
  public abstract ManageSwitchModelBuilder setChecked(boolean checked);
  
  public abstract ManageSwitchModelBuilder setClick(xr.a_2<a0_2> click);
  
  public abstract ManageSwitchModelBuilder setInfoRes(@StringRes int infoRes);
}
