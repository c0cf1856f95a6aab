/*
 * Builds the navigation request for the to_qr_auth_compare action, carrying a required nested
 * Bundle. The factory rejects null and stores the Bundle in a private map; getArguments then
 * writes it into a fresh outer Bundle under "qrAuthInfo". Equality and hashing use that Bundle
 * together with the action id.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.renrarex.android.eldavo.R;

import java.io.Serializable;
import java.util.HashMap;

public class QrAuthCompareDirections {
  public static ToQrAuthCompareAction actionToQrAuthCompare(Bundle qrAuthInfo) {
    return new ToQrAuthCompareAction(qrAuthInfo);
  }

  public static class ToQrAuthCompareAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ToQrAuthCompareAction(Bundle qrAuthInfo) {
      // A null Bundle is refused here, so the stored value is never null and the null test in
      // getArguments never holds.
      if (qrAuthInfo == null) {
        throw new IllegalArgumentException("Argument \"qrAuthInfo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("qrAuthInfo", qrAuthInfo);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("qrAuthInfo")) {
        Bundle qrAuthInfo = (Bundle) arguments.get("qrAuthInfo");
        // Android's Bundle implements Parcelable, so this first branch is always taken and the
        // nested Bundle is stored with putParcelable. The Serializable and exception branches only
        // matter for a type that implements neither interface.
        if (Parcelable.class.isAssignableFrom(Bundle.class) || qrAuthInfo == null) {
          __result.putParcelable("qrAuthInfo", (Parcelable) Parcelable.class.cast(qrAuthInfo));
        } else if (Serializable.class.isAssignableFrom(Bundle.class)) {
          __result.putSerializable("qrAuthInfo", (Serializable) Serializable.class.cast(qrAuthInfo));
        } else {
          throw new UnsupportedOperationException(Bundle.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public Bundle getQrAuthInfo() {
      // Returns the stored Bundle object itself, as put in the map, not a copy.
      return (Bundle) arguments.get("qrAuthInfo");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToQrAuthCompareAction that = (ToQrAuthCompareAction) object;
      if (arguments.containsKey("qrAuthInfo") != that.arguments.containsKey("qrAuthInfo")) {
        return false;
      }
      // Delegates to the Bundle's own equals; if both values are null they count as equal.
      if (getQrAuthInfo() != null ? !getQrAuthInfo().equals(that.getQrAuthInfo()) : that.getQrAuthInfo() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Example: 1 becomes 31 plus the Bundle hash, then 31 times that plus the action id,
      // wrapping on int overflow.
      result = 31 * result + (getQrAuthInfo() != null ? getQrAuthInfo().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToQrAuthCompare(actionId=" + getActionId() + "){"
          + "qrAuthInfo=" + getQrAuthInfo()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.to_qr_auth_compare;
    }
  }
}
