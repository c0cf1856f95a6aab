/*
 * Builds the navigation request for the go_to_boarding_records action, carrying one required date
 * string. A static factory checks the date and stores it in a private map, and getArguments later
 * copies it into a Bundle under "requestDate". Equality, hashing and the text form all come from
 * that stored date plus the action id, so two actions made with equal dates compare equal.
 */
package app.navigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.renrarex.android.eldavo.R;

import java.util.HashMap;

public class BoardingRecordsDirections {
  /**
   * The constructor is private, so this is the only way to create the action; passing null raises
   * IllegalArgumentException instead of producing an action without a date.
   */
  public static GoToBoardingRecordsAction actionGoToBoardingRecords(String requestDate) {
    return new GoToBoardingRecordsAction(requestDate);
  }

  public static class GoToBoardingRecordsAction implements NavDirections {
    /**
     * Raw map keyed by argument name. The constructor always puts "requestDate", so for any
     * instance the containsKey checks below are true.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private GoToBoardingRecordsAction(String requestDate) {
      if (requestDate == null) {
        throw new IllegalArgumentException("Argument \"requestDate\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("requestDate", requestDate);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // A new Bundle is built on every call. The key must match the one used in the constructor
      // and the one the receiving screen reads.
      if (arguments.containsKey("requestDate")) {
        String requestDate = (String) arguments.get("requestDate");
        __result.putString("requestDate", requestDate);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public String getRequestDate() {
      return (String) arguments.get("requestDate");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      GoToBoardingRecordsAction that = (GoToBoardingRecordsAction) object;
      // Compares in three steps: whether the key is present, then the date with null handling,
      // then the action id.
      if (arguments.containsKey("requestDate") != that.arguments.containsKey("requestDate")) {
        return false;
      }
      if (getRequestDate() != null ? !getRequestDate().equals(that.getRequestDate()) : that.getRequestDate() != null) {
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
      // Same two fields as equals, so equal actions hash alike. Example: 1 becomes 31 + date hash,
      // then 31 times that plus the action id; int overflow simply wraps.
      result = 31 * result + (getRequestDate() != null ? getRequestDate().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "GoToBoardingRecords(actionId=" + getActionId() + "){"
          + "requestDate=" + getRequestDate()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.go_to_boarding_records;
    }
  }
}
