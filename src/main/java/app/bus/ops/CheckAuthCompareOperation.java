/*
 * Copies six string extras from the request intent into CheckAuthCompareParams and passes them to
 * the subclass's handle: user number, cert key, tag user, parent, phone and installation id.
 * Compared with the check-auth request in this package, the only extra field is the installation
 * id. The nested factory creates an AnsimCheckAuthCompareOperation per run. When the service
 * reconnects, the factory looks up a pending request by the check-auth-compare action and the
 * given intent's extras.
 */
package app.bus.ops;

import android.content.Intent;
import android.os.BaseBundle;

import com.robotoworks.mechanoid.ops.OperationResult;
import com.robotoworks.mechanoid.ops.Operation;
import com.robotoworks.mechanoid.ops.OperationConfiguration;
import com.robotoworks.mechanoid.ops.OperationContext;
import com.robotoworks.mechanoid.ops.OperationServiceBridge;

public abstract class CheckAuthCompareOperation extends Operation {
    @Override
    public OperationResult execute(OperationContext request) {
        CheckAuthCompareParams params = new CheckAuthCompareParams();
        // A key absent from the bundle yields a null field, not an error. An intent with no extras
        // at all makes getExtras() return null, so the following getString throws
        // NullPointerException.
        BaseBundle args = request.getIntent().getExtras();
        params.userNo = args.getString("com.renrarex.android.eldavo.mech.ops.BusService.extras.USERNO");
        params.certKey = args.getString("com.renrarex.android.eldavo.mech.ops.BusService.extras.CERTKEY");
        params.tagUser = args.getString("com.renrarex.android.eldavo.mech.ops.BusService.extras.TAGUSER");
        params.parent = args.getString("com.renrarex.android.eldavo.mech.ops.BusService.extras.PARENT");
        params.phone = args.getString("com.renrarex.android.eldavo.mech.ops.BusService.extras.PHONE");
        params.installationId = args.getString("com.renrarex.android.eldavo.mech.ops.BusService.extras.INSTALLATION_ID");
        return handle(request, params);
    }

    protected abstract OperationResult handle(
            OperationContext request,
            CheckAuthCompareParams params);

    static class CheckAuthCompareParams {
        public String userNo;
        public String certKey;
        public String tagUser;
        public String parent;
        public String phone;
        public String installationId;
    }

    static class CheckAuthCompareFactory extends OperationConfiguration {
        @Override
        public Operation createOperation() {
            return new AnsimCheckAuthCompareOperation();
        }

        @Override
        public Intent findMatchOnConnect(OperationServiceBridge args, Intent applicationContext) {
            return args.findPendingRequest(
                    "com.renrarex.android.eldavo.mech.ops.BusService.actions.API_ANSIM_CHECK_AUTH_COMPARE",
                    applicationContext.getExtras());
        }
    }
}
