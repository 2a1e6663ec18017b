/*
 * Declares the chainable setters that ManageSwitchModel implements, letting a caller set an id,
 * the checked state, a click callback and a label resource in one expression.
 */
package nortavan;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract interface ManageSwitchModelBuilder
{
  public abstract ManageSwitchModelBuilder modelId(@Nullable CharSequence key);
  
  public abstract ManageSwitchModelBuilder setChecked(boolean checked);
  
  public abstract ManageSwitchModelBuilder setClick(Function0<Unit> click);
  
  public abstract ManageSwitchModelBuilder setInfoRes(@StringRes int infoRes);
}
