/*
 * Sends a cert key to BusService under the more-list action. When the operation runs, execute
 * reads the key back into MoreListArgs and passes it to the subclass's executeMoreList.
 * MoreListFactory is registered for the same action; it builds a NoticeCountOperation for each run
 * and matches pending requests by action and extras. The CERTKEY extra name is the same string the
 * login intent uses.
 */
package app.bus.ops;

import android.content.Intent;
import android.os.Bundle;

import com.robotoworks.mechanoid.ops.OperationResult;
import com.robotoworks.mechanoid.ops.Operation;
import com.robotoworks.mechanoid.ops.OperationConfiguration;
import com.renrarex.android.eldavo.mech.ops.BusService;
import core.AppContext;

public abstract class MoreListOperation extends Operation {
  @Override
        public OperationResult execute(com.robotoworks.mechanoid.ops.OperationContext request) {
    MoreListArgs _args = new MoreListArgs();
    Bundle b = request.getIntent().getExtras();
    // If the CERTKEY extra is absent, certKey is null.
    _args.certKey = b.getString("com.renrarex.android.eldavo.mech.ops.BusService.extras.CERTKEY");
    return executeMoreList(request, _args);
        }

    protected abstract OperationResult executeMoreList(com.robotoworks.mechanoid.ops.OperationContext request, MoreListArgs args);

    static class MoreListArgs {
          public String certKey;
  }

  public static final Intent newMoreListIntent (String certKey) {
    Intent intent = new Intent("com.renrarex.android.eldavo.mech.ops.BusService.actions.API_MORE_LIST");
    intent.setClass(AppContext.getContext(), BusService.class);

    Bundle extras = new Bundle();
    // execute reads this key name back, so both places must change together.
    extras.putString("com.renrarex.android.eldavo.mech.ops.BusService.extras.CERTKEY", certKey);
    intent.putExtras(extras);

    return intent;
  }
static class MoreListFactory extends OperationConfiguration {
    @Override
    public Operation createOperation() {
      return new NoticeCountOperation();
    }

    @Override
    public Intent findMatchOnConnect(com.robotoworks.mechanoid.ops.OperationServiceBridge operationContext, Intent baseIntent) {
      // Looks for a pending request with the more-list action and the same extras as the base
      // intent.
      return operationContext.findPendingRequest
        ("com.renrarex.android.eldavo.mech.ops.BusService.actions.API_MORE_LIST", baseIntent.getExtras());
    }
  }
}
