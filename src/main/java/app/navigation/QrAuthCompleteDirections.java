/*
 * Builds the navigation request for the to_qr_auth_complete action, carrying a required QRUserInfo
 * value. The factory rejects null and stores the value in a private map. When getArguments is
 * called, it picks how to write the value into a Bundle by checking at runtime which interface
 * QRUserInfo implements. Equality and hashing use the stored value together with the action id.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.renrarex.android.eldavo.R;
import com.renrarex.android.eldavo.qr.model.vo.QRUserInfo;

import java.io.Serializable;
import java.util.HashMap;

public class QrAuthCompleteDirections {
  public static ToQrAuthCompleteAction actionToQrAuthComplete(QRUserInfo qrUserInfo) {
    return new ToQrAuthCompleteAction(qrUserInfo);
  }

  public static class ToQrAuthCompleteAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ToQrAuthCompleteAction(QRUserInfo qrUserInfo) {
      // Null is rejected here, so the later null test in getArguments never holds for an instance
      // built through the factory.
      if (qrUserInfo == null) {
        throw new IllegalArgumentException("Argument \"qrUserInfo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("qrUserInfo", qrUserInfo);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("qrUserInfo")) {
        QRUserInfo qrUserInfo = (QRUserInfo) arguments.get("qrUserInfo");
        // Parcelable is checked before Serializable, so a class implementing both is written as
        // Parcelable. The check looks at the declared class, not at the runtime subclass of the
        // stored object.
        if (Parcelable.class.isAssignableFrom(QRUserInfo.class) || qrUserInfo == null) {
          __result.putParcelable("qrUserInfo", (Parcelable) Parcelable.class.cast(qrUserInfo));
        } else if (Serializable.class.isAssignableFrom(QRUserInfo.class)) {
          __result.putSerializable("qrUserInfo", (Serializable) Serializable.class.cast(qrUserInfo));
        } else {
          // Thrown only when arguments are requested, not at construction, so an action whose type
          // implements neither interface can be created but fails on navigation.
          throw new UnsupportedOperationException(QRUserInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public QRUserInfo getQrUserInfo() {
      return (QRUserInfo) arguments.get("qrUserInfo");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToQrAuthCompleteAction that = (ToQrAuthCompleteAction) object;
      if (arguments.containsKey("qrUserInfo") != that.arguments.containsKey("qrUserInfo")) {
        return false;
      }
      // Relies on QRUserInfo's equals; if that is not overridden, only the same instance compares
      // equal.
      if (getQrUserInfo() != null ? !getQrUserInfo().equals(that.getQrUserInfo()) : that.getQrUserInfo() != null) {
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
      // Example: 1 becomes 31 plus the QRUserInfo hash, then 31 times that plus the action id.
      // This must stay consistent with equals.
      result = 31 * result + (getQrUserInfo() != null ? getQrUserInfo().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToQrAuthComplete(actionId=" + getActionId() + "){"
          + "qrUserInfo=" + getQrUserInfo()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.to_qr_auth_complete;
    }
  }
}
