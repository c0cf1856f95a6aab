/*
 * Shows one bus route's detail screen, first checking whether locally cached route data is stale.
 * onCreate inflates the binding, reads the user number from UserSession and starts the modify-info
 * operation behind a loading overlay. The shared callback then compares the session's saved
 * modify-info value with the one now in TBLROUTEMODIFYINFO. If they differ, it reloads the route
 * list before showing the detail fragment; if they match, it shows the fragment at once. A failure
 * in either operation shows a toast and leaves for MainActivity2.
 */
package com.renrarex.android.eldavo.busline

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import app.bus.ops.RouteListOperation
import app.bus.ops.RouteModifyInfoOperation2
import app.binding.ActivityBuslineDetailBinding
import app.busline.BusLineDetailFragment
import com.robotoworks.mechanoid.db.SQuery
import com.robotoworks.mechanoid.ops.OperationExecutor
import com.robotoworks.mechanoid.ops.OperationResult
import com.robotoworks.mechanoid.ops.OperationExecutorCallbacks
import com.renrarex.android.eldavo.MainActivity2
import com.renrarex.android.eldavo.R
import com.eldavo.android.mech.db.BusDBContract
import com.eldavo.android.mech.db.TBLBUSROUTERecord
import logging.AppLog
import session.UserSession
import ui.base.TrackerActivity

/**
 * Shows the detail of a bus route, reloading the route list first
 * when the stored route modify info is out of date.
 */
class BuslineDetailActivity : TrackerActivity() {
    private var detailFragment: BusLineDetailFragment? = null
    /**
     * Holds the route row from the last lookup, or null when no row matched.
     */
    private var routeRecord: TBLBUSROUTERecord? = null
    /**
     * Replaced on each call, so only the most recently started executor is referenced here.
     */
    private var operationExecutor: OperationExecutor? = null
    /**
     * Read once in onCreate and reused for both operations and the fragment bundle.
     */
    private var userNo: String? = null
    private lateinit var binding: ActivityBuslineDetailBinding

    /**
     * Does not show the overlay itself; it relies on callModifyInfo having left it visible.
     */
    private fun callListRoute(userId: String?) {
        AppLog.logger.info("[callListRoute] userNo= %s", userId)
        if (TextUtils.isEmpty(userId)) {
            return
        }
        // The key passed here is what operationCallbacks matches to pick the branch that handles
        // the result.
        operationExecutor = OperationExecutor(OP_GET_LISTS_ROUTE, null, operationCallbacks, false)
        operationExecutor!!.execute(1, RouteListOperation.newRouteListIntent(userId))
    }

    private fun callModifyInfo(userId: String?) {
        AppLog.logger.info("[callModifyInfo] userNo= %s", userId)
        // An empty or null user number returns before the overlay or any operation starts, so no
        // fragment is ever added.
        if (TextUtils.isEmpty(userId)) {
            return
        }
        showLoadingProgress(true)
        operationExecutor = OperationExecutor(OP_GET_ROUTE_MODIFY_INFO, null, operationCallbacks, false)
        operationExecutor!!.execute(1, RouteModifyInfoOperation2.newRouteModifyInfoIntent(userId))
    }

    private fun launchBusLineDetailFragment() {
        AppLog.logger.info("[launchBusLineDetailFragment]")
        // A missing extra yields 0, which is then queried like any other route number.
        val routeNo = intent.getLongExtra("ROUTE_NO", 0L)

        // selectFirst gives the first matching row, or null when none matches.
        val record = SQuery.newQuery()
            .expr("ROUTE_NO", " = ", routeNo)
            .selectFirst(BusDBContract.TBLBUSROUTE.CONTENT_URI) as TBLBUSROUTERecord?
        routeRecord = record

        if (record != null) {
            val bundle = Bundle()
            bundle.putInt("position", 0)
            bundle.putString("userno", userNo)
            // The route number goes into the bundle as a string, while the full record travels as
            // a parcelable.
            bundle.putString("routeno", record.getROUTENO().toString())
            bundle.putString("routename", record.getROUTENAME())
            bundle.putParcelable("route_record", record)
            val fragment = BusLineDetailFragment.newInstance(bundle)
            // commitAllowingStateLoss lets the add proceed even when the callback arrives after
            // the activity saved its state, at the cost of the change possibly not being restored.
            supportFragmentManager.beginTransaction()
                .add(R.id.container, fragment, null)
                .commitAllowingStateLoss()
            detailFragment = fragment
        } else {
            AppLog.logger.warn(
                "[launchBusLineDetailFragment] TBLBUSROUTERecord(routeno: %d) == (null)",
                routeNo
            )
            // No matching route means there is nothing to show, so the activity closes.
            finish()
        }
    }

    private fun showLoadingProgress(show: Boolean) {
        AppLog.logger.info("[showLoadingProgress] show= %s", show)
        val mAnimTime =
            getResources().getInteger(android.R.integer.config_shortAnimTime)
        // Visibility is set before the fade, so a fade-in is visible, while a fade-out is hidden
        // at once because the view is already GONE.
        binding!!.loadingView.setVisibility(if (show) View.VISIBLE else View.GONE)
        binding!!.loadingView.animate().setDuration(mAnimTime.toLong())
            .alpha((if (show) 1 else 0).toFloat())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Reapplies the final visibility once the alpha animation ends.
                    binding!!.loadingView.visibility = if (show) View.VISIBLE else View.GONE
                }
            })
    }

    private fun startMainActivityAndFinish() {
        AppLog.logger.info("[startMainActivityAndFinish]")
        val intent = Intent(this, MainActivity2::class.java)
        // Copies every extra of the incoming intent, ROUTE_NO included, onto the intent for
        // MainActivity2.
        intent.putExtras(getIntent())
        startActivity(intent)
        finish()
    }

    override fun onBackPressed() {
        AppLog.logger.info("[onBackPressed]")
        // The fragment is added without a back stack entry, so the default handling can finish
        // this activity; MainActivity2 is started regardless.
        super.onBackPressed()
        showLoadingProgress(false)
        startMainActivityAndFinish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLog.logger.info("[onCreate]")
        super.onCreate(savedInstanceState)

        // Must run before callModifyInfo, because showLoadingProgress reads the lateinit binding.
        binding = ActivityBuslineDetailBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        userNo = UserSession.getInstance().getUserNo()
        // Starts the chain: modify info, then an optional route list reload, then the fragment.
        callModifyInfo(userNo)
    }

    private val operationCallbacks: OperationExecutorCallbacks = object : OperationExecutorCallbacks {
        // Returns true for the two keys this activity started and false for any other key.
        override fun onOperationComplete(operationKey: String, result: OperationResult): Boolean {
            AppLog.logger.info(
                "[mOperationExecutorCallbacks][onOperationComplete] key= %s,   result= %s",
                operationKey,
                result.isOk(),
            )
            if (operationKey == OP_GET_ROUTE_MODIFY_INFO) {
                if (result.isOk()) {
                    val session = UserSession.getInstance()
                    // Holds the value saved after the last successful route list reload.
                    val route_modify_info = session.getRouteModifyInfo()
                    // Reads the modify_info column of the first row in the local table once the
                    // operation has succeeded.
                    val currentRouteModifyInfo = SQuery.newQuery().firstLong(
                        BusDBContract.TBLROUTEMODIFYINFO.CONTENT_URI,
                        "modify_info")
                    AppLog.logger.debug(
                        "[mOperationExecutorCallbacks][onOperationComplete][OP_GET_ROUTE_MODIFY_INFO]" + " Before: route_modify_info= %s, " + "Current: currentRouteModifyInfo= %s",
                        route_modify_info,
                        currentRouteModifyInfo,
                    )

                    // The session value is updated only after the route list reload succeeds, so
                    // a failed reload is retried on later runs.
                    if (route_modify_info != currentRouteModifyInfo) {
                        AppLog.logger.warn(
                            "[mOperationExecutorCallbacks][onOperationComplete][OP_GET_ROUTE_MODIFY_INFO]" + " Different modify info" + "   Before: route_modify_info= %s, " + "Current: currentRouteModifyInfo= %s",
                            route_modify_info,
                            currentRouteModifyInfo,
                        )

                        // The overlay stays up here; the OP_GET_LISTS_ROUTE branch hides it.
                        callListRoute(userNo)
                    } else {
                        showLoadingProgress(false)
                        launchBusLineDetailFragment()
                    }
                } else {
                    AppLog.logger.warn(
                        "[mOperationExecutorCallbacks][onOperationComplete][OP_GET_ROUTE_MODIFY_INFO]" + " result= error,   key= %s",
                        operationKey,
                    )
                    showLoadingProgress(false)
                    Toast.makeText(
                        this@BuslineDetailActivity,
                        R.string.op_timeout_error,
                        Toast.LENGTH_LONG
                    ).show()
                    // Routes through onBackPressed, so a failure lands on MainActivity2.
                    onBackPressed()
                }
                return true
            }

            if (operationKey == OP_GET_LISTS_ROUTE) {
                showLoadingProgress(false)
                if (result.isOk()) {
                    // This is the only place the session value advances, and it copies the table
                    // value so that the next check compares equal.
                    UserSession.getInstance().setRouteModifyInfo(
                        SQuery.newQuery().firstLong(BusDBContract.TBLROUTEMODIFYINFO.CONTENT_URI, "modify_info"))
                    launchBusLineDetailFragment()
                } else {
                    AppLog.logger.warn(
                        "[mOperationExecutorCallbacks][onOperationComplete][OP_GET_LISTS_ROUTE]" + " result= error,   key= %s",
                        operationKey,
                    )
                    Toast.makeText(
                        this@BuslineDetailActivity,
                        R.string.op_timeout_error,
                        Toast.LENGTH_LONG
                    ).show()
                    onBackPressed()
                }
                return true
            }

            // Unrecognised keys only hide the overlay and report that they were not handled.
            showLoadingProgress(false)
            return false
        }

        override fun onOperationPending(operationKey: String) {
            AppLog.logger.info("[mOperationExecutorCallbacks][onOperationPending] key: %s",
                operationKey)
        }
    }

    companion object {
        /**
         * These strings double as executor keys and as the values compared in onOperationComplete.
         */
        private const val OP_GET_LISTS_ROUTE = "OP_GET_LISTS_ROUTE"
        private const val OP_GET_ROUTE_MODIFY_INFO = "OP_GET_ROUTE_MODIFY_INFO"
    }
}
