package app.bus.ops;

import android.content.Intent;
import android.os.BaseBundle;

import com.robotoworks.mechanoid.ops.OperationResult;
import com.robotoworks.mechanoid.ops.b_2;
import com.robotoworks.mechanoid.ops.c_2;
import com.robotoworks.mechanoid.ops.e_2;
import com.robotoworks.mechanoid.ops.k_2;

/**
 * Reads the boarding-list extras from the request and forwards them to handle. The concrete class
 * comes from the factory below.
 */
public abstract class BoardingListOperation extends b_2 {
    @Override
    public OperationResult a(e_2 request) {
        BoardingListParams params = new BoardingListParams();
        // getString returns null for a missing key, so handle must accept null fields.
        BaseBundle args = request.d().getExtras();
        params.userNo = args.getString("com.renrarex.android.eldavo.mech.ops.BusService.extras.USERNO");
        params.certKey = args.getString("com.renrarex.android.eldavo.mech.ops.BusService.extras.CERTKEY");
        params.installationId = args.getString("com.renrarex.android.eldavo.mech.ops.BusService.extras.INSTALLATION_ID");
        return handle(request, params);
    }

    protected abstract OperationResult handle(
            e_2 request,
            BoardingListParams params);

    static class BoardingListParams {
        public String userNo;
        public String certKey;
        public String installationId;
    }

    /**
     * Pairs the API_ANSIM_BOARDING_LIST action with AnsimBoardingListOperation. Keep this action
     * string identical wherever such requests are built.
     */
    static class BoardingListFactory extends c_2 {
        @Override
        public b_2 a() {
            return new AnsimBoardingListOperation();
        }

        @Override
        public Intent b(k_2 args, Intent applicationContext) {
            return args.e(
                    "com.renrarex.android.eldavo.mech.ops.BusService.actions.API_ANSIM_BOARDING_LIST",
                    applicationContext.getExtras());
        }
    }
}
