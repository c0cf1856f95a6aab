/*
 * Carries login data from a caller to BusService. newLoginIntent writes the login id, cert key,
 * installation id, parent phone, the push and route-filter flags and the session's QR user number
 * under the login action. execute reads the same seven keys back into LoginArgs and hands them to
 * the subclass's executeLogin. LoginFactory is registered under the login action; it creates a
 * LoginOperation for each run and matches pending requests by action and extras.
 */
package app.bus.ops;

import android.content.Intent;
import android.os.Bundle;

import com.robotoworks.mechanoid.ops.OperationResult;
import com.robotoworks.mechanoid.ops.Operation;
import com.robotoworks.mechanoid.ops.OperationConfiguration;
import com.renrarex.android.eldavo.mech.ops.BusService;
import session.UserSession;
import core.AppContext;

public abstract class LoginOperation2 extends com.robotoworks.mechanoid.ops.Operation {
  @Override
        public OperationResult execute(com.robotoworks.mechanoid.ops.OperationContext request) {
    LoginArgs _args = new LoginArgs();
    Bundle b = request.getIntent().getExtras();
    _args.loginId = b.getString("com.renrarex.android.eldavo.mech.ops.BusService.extras.ID");
      _args.certKey = b.getString("com.renrarex.android.eldavo.mech.ops.BusService.extras.CERTKEY");
      _args.installationId = b.getString("com.renrarex.android.eldavo.mech.ops.BusService.extras.INSTALLATION_ID");
      _args.parentPhone = b.getString("com.renrarex.android.eldavo.mech.ops.BusService.extras.PARENTPHONE");
      // getInt returns 0 for a missing key, so an absent push, route-filter or QR extra reads as
      // 0, not as an error.
      _args.pushOnOff = b.getInt("com.renrarex.android.eldavo.mech.ops.BusService.extras.PUSH_ONOFF");
      _args.routeFilterOnOff = b.getInt("com.renrarex.android.eldavo.mech.ops.BusService.extras.ROUTE_FILTER_ONOFF");
      // qrUserNo is the value captured when the intent was built, not a fresh read of the session
      // at execution time.
      _args.qrUserNo = b.getInt("com.renrarex.android.eldavo.mech.ops.BusService.extras.QR_USER_NO");

    return executeLogin(request, _args);
        }

    protected abstract OperationResult executeLogin(com.robotoworks.mechanoid.ops.OperationContext request, LoginArgs args);

    /**
     * Plain holder, filled only by execute from the intent extras.
     */
    static class LoginArgs {
          public String loginId;
          public String certKey;
          public String installationId;
          public String parentPhone;
          public int pushOnOff;
          public int routeFilterOnOff;
          public int qrUserNo;
  }

  /**
   * The QR user number is not a parameter. The value in UserSession at the moment the intent is
   * built is the one the operation later sees.
   */
  public static final Intent newLoginIntent (String loginId, String certKey, String installationId, String parentPhone, int pushOnOff, int routeFilterOnOff) {
    Intent intent = new Intent("com.renrarex.android.eldavo.mech.ops.BusService.actions.API_LOGIN");
      intent.setClass(AppContext.getContext(), BusService.class);

      Bundle extras = new Bundle();
      extras.putString("com.renrarex.android.eldavo.mech.ops.BusService.extras.ID", loginId);
      extras.putString("com.renrarex.android.eldavo.mech.ops.BusService.extras.CERTKEY", certKey);
      extras.putString("com.renrarex.android.eldavo.mech.ops.BusService.extras.INSTALLATION_ID", installationId);
      extras.putString("com.renrarex.android.eldavo.mech.ops.BusService.extras.PARENTPHONE", parentPhone);
      extras.putInt("com.renrarex.android.eldavo.mech.ops.BusService.extras.PUSH_ONOFF", pushOnOff);
      extras.putInt("com.renrarex.android.eldavo.mech.ops.BusService.extras.ROUTE_FILTER_ONOFF", routeFilterOnOff);
      extras.putInt("com.renrarex.android.eldavo.mech.ops.BusService.extras.QR_USER_NO", UserSession.getInstance().getQrUserNo());
      intent.putExtras(extras);

    return intent;
  }
static class LoginFactory extends OperationConfiguration {
    @Override
    public Operation createOperation() {
      // A new LoginOperation is made for each request, so no state carries over between logins.
      return new LoginOperation();
    }

    @Override
    public Intent findMatchOnConnect(com.robotoworks.mechanoid.ops.OperationServiceBridge operationContext, Intent baseIntent) {
      return operationContext.findPendingRequest
        ("com.renrarex.android.eldavo.mech.ops.BusService.actions.API_LOGIN", baseIntent.getExtras());
    }
  }
}
