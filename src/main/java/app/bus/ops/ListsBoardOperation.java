package app.bus.ops;

import android.content.Intent;
import android.os.Bundle;

import com.robotoworks.mechanoid.ops.OperationResult;
import com.robotoworks.mechanoid.ops.b_2;
import com.robotoworks.mechanoid.ops.c_2;
import com.robotoworks.mechanoid.ops.e_2;
import com.robotoworks.mechanoid.ops.k_2;

/**
 * Reads only the user number for a board list request and forwards it to handle.
 */
public abstract class ListsBoardOperation extends b_2 {
    @Override
    public OperationResult a(e_2 request) {
        ListsBoardParams params = new ListsBoardParams();
        Bundle args = request.d().getExtras();
        // A missing USERNO extra leaves userNo null.
        params.userNo = args.getString("com.renrarex.android.eldavo.mech.ops.BusService.extras.USERNO");
        return handle(request, params);
    }

    protected abstract OperationResult handle(
            e_2 request,
            ListsBoardParams params);

    static class ListsBoardParams {
        public String userNo;
    }

    /**
     * Pairs the API_LISTS_BOARD action with ListsBoardOperation2.
     */
    static class ListsBoardFactory extends c_2 {
        @Override
        public b_2 a() {
            return new ListsBoardOperation2();
        }

        @Override
        public Intent b(k_2 args, Intent applicationContext) {
            return args.e(
                    "com.renrarex.android.eldavo.mech.ops.BusService.actions.API_LISTS_BOARD",
                    applicationContext.getExtras());
        }
    }
}
