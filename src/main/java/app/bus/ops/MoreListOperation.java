package app.bus.ops;

import android.content.Intent;
import android.os.Bundle;

import com.robotoworks.mechanoid.ops.OperationResult;
import com.robotoworks.mechanoid.ops.b_2;
import com.robotoworks.mechanoid.ops.c_2;
import com.renrarex.android.eldavo.mech.ops.BusService;
import core.AppContext;

/**
 * Base for the more-list operation; its only input is certKey, read from the extra that
 * newMoreListIntent writes.
 */
public abstract class MoreListOperation extends b_2 {
  @Override
        public OperationResult a(com.robotoworks.mechanoid.ops.e_2 request) {
    MoreListArgs _args = new MoreListArgs();
    Bundle b = request.d().getExtras();
    // This is null when the extra is absent, and executeMoreList receives it unchanged.
    _args.certKey = b.getString("com.renrarex.android.eldavo.mech.ops.BusService.extras.CERTKEY");
    return executeMoreList(request, _args);
        }

    protected abstract OperationResult executeMoreList(com.robotoworks.mechanoid.ops.e_2 request, MoreListArgs args);

    static class MoreListArgs {
          public String certKey;
  }

  /**
   * The action string must equal the key the registry uses for MoreListFactory, or no factory is
   * found for the request.
   */
  public static final Intent newMoreListIntent (String certKey) {
    Intent intent = new Intent("com.renrarex.android.eldavo.mech.ops.BusService.actions.API_MORE_LIST");
    intent.setClass(AppContext.getContext(), BusService.class);

    Bundle extras = new Bundle();
    extras.putString("com.renrarex.android.eldavo.mech.ops.BusService.extras.CERTKEY", certKey);
    intent.putExtras(extras);

    return intent;
  }
static class MoreListFactory extends c_2 {
    @Override
    public b_2 a() {
      return new NoticeCountOperation();
    }

    @Override
    public Intent b(com.robotoworks.mechanoid.ops.k_2 operationContext, Intent baseIntent) {
      return operationContext.e
        ("com.renrarex.android.eldavo.mech.ops.BusService.actions.API_MORE_LIST", baseIntent.getExtras());
    }
  }
}
