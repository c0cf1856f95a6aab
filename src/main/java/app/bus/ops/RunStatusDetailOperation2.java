/*
 * Carries a user number, a route number and a car number to BusService under the run-status-detail
 * action. newRunStatusDetailIntent writes the three values as extras, and execute reads the same
 * keys into RunStatusDetailArgs before calling the subclass's executeRunStatusDetail.
 * RunStatusDetailFactory is registered under this action; it creates a RunStatusDetailOperation
 * for each run and matches pending requests by action and extras.
 */
package app.bus.ops;

import android.content.Intent;
import android.os.Bundle;

import com.robotoworks.mechanoid.ops.OperationResult;
import com.robotoworks.mechanoid.ops.Operation;
import com.robotoworks.mechanoid.ops.OperationConfiguration;
import com.renrarex.android.eldavo.mech.ops.BusService;
import core.AppContext;

public abstract class RunStatusDetailOperation2 extends Operation {
  @Override
        public OperationResult execute(com.robotoworks.mechanoid.ops.OperationContext request) {
    RunStatusDetailArgs _args = new RunStatusDetailArgs();
    Bundle b = request.getIntent().getExtras();
    // Each missing extra leaves its field null, because Bundle.getString returns null for absent
    // keys.
    _args.userNo = b.getString("com.renrarex.android.eldavo.mech.ops.BusService.extras.USERNO");
      _args.routeNo = b.getString("com.renrarex.android.eldavo.mech.ops.BusService.extras.ROUTENO");
      // CARNO is read only by this operation; USERNO and ROUTENO are the same key names other
      // operations use.
      _args.carNo = b.getString("com.renrarex.android.eldavo.mech.ops.BusService.extras.CARNO");
    return executeRunStatusDetail(request, _args);
        }

    protected abstract OperationResult executeRunStatusDetail(com.robotoworks.mechanoid.ops.OperationContext request, RunStatusDetailArgs args);

    static class RunStatusDetailArgs {
          public String userNo;
          public String routeNo;
          public String carNo;

    }

  /**
   * All three values are stored as strings, so execute must read them with getString and not
   * another getter.
   */
  public static final Intent newRunStatusDetailIntent (String userNo, String routeNo, String carNo) {
    Intent intent = new Intent("com.renrarex.android.eldavo.mech.ops.BusService.actions.API_RUN_STATUS_DETAIL");
      intent.setClass(AppContext.getContext(), BusService.class);

      Bundle extras = new Bundle();
      extras.putString("com.renrarex.android.eldavo.mech.ops.BusService.extras.USERNO", userNo);
      extras.putString("com.renrarex.android.eldavo.mech.ops.BusService.extras.ROUTENO", routeNo);
      extras.putString("com.renrarex.android.eldavo.mech.ops.BusService.extras.CARNO", carNo);
      intent.putExtras(extras);

    return intent;
  }
static class RunStatusDetailFactory extends OperationConfiguration {
    @Override
    public Operation createOperation() {
      return new RunStatusDetailOperation();
    }

    @Override
    public Intent findMatchOnConnect(com.robotoworks.mechanoid.ops.OperationServiceBridge operationContext, Intent baseIntent) {
      // Searches for an already pending request with this action and the same extras as the base
      // intent.
      return operationContext.findPendingRequest
        ("com.renrarex.android.eldavo.mech.ops.BusService.actions.API_RUN_STATUS_DETAIL", baseIntent.getExtras());
    }
  }
}
