/*
 * Maps action strings to the factories that build operations for them. The constructor creates the
 * map and then calls registerFactories, so all fourteen actions below are available as soon as the
 * registry exists. getConfiguration is a plain map lookup and returns null for any action never
 * registered. Registering the same action twice keeps only the later factory.
 */
package app.bus.ops;

import com.robotoworks.mechanoid.ops.OperationConfiguration;

import java.util.HashMap;

public abstract class OperationRegistry extends com.robotoworks.mechanoid.ops.OperationConfigurationRegistry {
  private HashMap<String, com.robotoworks.mechanoid.ops.OperationConfiguration> factories;

  public OperationRegistry() {
    // The map must exist before registerFactories writes into it. An overriding registerFactories
    // in a subclass runs before that subclass's own field initializers.
    factories = new HashMap<String, com.robotoworks.mechanoid.ops.OperationConfiguration>();
    registerFactories();
  }

  @Override
  public OperationConfiguration getConfiguration(String actionType) {
    return factories.get(actionType);
  }

  protected void registerFactory(String actionType, OperationConfiguration factory) {
    factories.put(actionType, factory);
  }

  /**
   * Each action string here must equal the one its intent builder sets and its factory's
   * findMatchOnConnect searches for; otherwise that action has no factory.
   */
  protected void registerFactories() {
    registerFactory("com.renrarex.android.eldavo.mech.ops.BusService.actions.API_ROUTE_MODIFY_INFO", new RouteModifyInfoOperation2.RouteModifyInfoFactory());
    registerFactory("com.renrarex.android.eldavo.mech.ops.BusService.actions.API_LISTS_ROUTE", new RouteListOperation.RouteListFactory());
    registerFactory("com.renrarex.android.eldavo.mech.ops.BusService.actions.API_LISTS_BUS_STOP", new BusStopListOperation.BusStopListFactory());
    registerFactory("com.renrarex.android.eldavo.mech.ops.BusService.actions.API_LOGIN", new LoginOperation2.LoginFactory());
    registerFactory("com.renrarex.android.eldavo.mech.ops.BusService.actions.API_LISTS_BOARD", new ListsBoardOperation.ListsBoardFactory());
    registerFactory("com.renrarex.android.eldavo.mech.ops.BusService.actions.API_RUN_STATUS_DETAIL", new RunStatusDetailOperation2.RunStatusDetailFactory());
    registerFactory("com.renrarex.android.eldavo.mech.ops.BusService.actions.API_MORE_LIST", new MoreListOperation.MoreListFactory());
    registerFactory("com.renrarex.android.eldavo.mech.ops.BusService.actions.API_ANSIM_CHECK_AUTH", new CheckAuthOperation.CheckAuthFactory());
    registerFactory("com.renrarex.android.eldavo.mech.ops.BusService.actions.API_ANSIM_CHECK_AUTH_COMPARE", new CheckAuthCompareOperation.CheckAuthCompareFactory());
    registerFactory("com.renrarex.android.eldavo.mech.ops.BusService.actions.API_ANSIM_BOARDING_LIST", new BoardingListOperation.BoardingListFactory());
    registerFactory("com.renrarex.android.eldavo.mech.ops.BusService.actions.API_ROTATE_ROUTE_LOCATION", new RotateRouteLocationOperation2.RotateRouteLocationFactory());
    registerFactory("com.renrarex.android.eldavo.mech.ops.BusService.actions.API_CAR_LOCATION", new CarLocationOperation.CarLocationFactory());
    registerFactory("com.renrarex.android.eldavo.mech.ops.BusService.actions.API_BUS_STOP_LISTS", new StopListsOperation.StopListsFactory());
    registerFactory("com.renrarex.android.eldavo.mech.ops.BusService.actions.API_GEO_NEAR_BUS_STOP", new GeoNearBusStopOperation.GeoNearBusStopFactory());
  }
}
