/*
 * Unpacks the check-auth request's five string extras into CheckAuthParams and delegates to the
 * subclass's handle, which receives both the context and the filled holder. The extras are the
 * user number, cert key, tag user, parent and phone. The nested factory yields an
 * AnsimCheckAuthOperation for each execution. On service reconnect, it finds the pending request
 * that carries the check-auth action and matching extras.
 */
package app.bus.ops;

import android.content.Intent;
import android.os.BaseBundle;

import com.robotoworks.mechanoid.ops.OperationResult;
import com.robotoworks.mechanoid.ops.Operation;
import com.robotoworks.mechanoid.ops.OperationConfiguration;
import com.robotoworks.mechanoid.ops.OperationContext;
import com.robotoworks.mechanoid.ops.OperationServiceBridge;

public abstract class CheckAuthOperation extends Operation {
    @Override
    public OperationResult execute(OperationContext request) {
        CheckAuthParams params = new CheckAuthParams();
        // The keys share the BusService extras prefix used by the intent builders in this package.
        // A mismatch in any one of them leaves that field null without failing.
        BaseBundle args = request.getIntent().getExtras();
        params.userNo = args.getString("com.renrarex.android.eldavo.mech.ops.BusService.extras.USERNO");
        params.certKey = args.getString("com.renrarex.android.eldavo.mech.ops.BusService.extras.CERTKEY");
        params.tagUser = args.getString("com.renrarex.android.eldavo.mech.ops.BusService.extras.TAGUSER");
        params.parent = args.getString("com.renrarex.android.eldavo.mech.ops.BusService.extras.PARENT");
        params.phone = args.getString("com.renrarex.android.eldavo.mech.ops.BusService.extras.PHONE");
        return handle(request, params);
    }

    protected abstract OperationResult handle(
            OperationContext request,
            CheckAuthParams params);

    static class CheckAuthParams {
        public String userNo;
        public String certKey;
        public String tagUser;
        public String parent;
        public String phone;
    }

    static class CheckAuthFactory extends OperationConfiguration {
        @Override
        public Operation createOperation() {
            return new AnsimCheckAuthOperation();
        }

        @Override
        public Intent findMatchOnConnect(OperationServiceBridge args, Intent applicationContext) {
            return args.findPendingRequest(
                    "com.renrarex.android.eldavo.mech.ops.BusService.actions.API_ANSIM_CHECK_AUTH",
                    applicationContext.getExtras());
        }
    }
}
