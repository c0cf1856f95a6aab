package app.measurement;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/**
 * 계측 로깅 인터페이스
 */
public interface MeasurementProxy {

  /**
   * Logs an app event.
   *
   * @param origin       The origin of the event.
   * @param name         The name of the event to log.
   * @param bundleParams The params of the event to log.
   */
  void logEvent(String origin, String name, Bundle bundleParams);

  /**
   * Get the set of user properties.
   *
   * @param origin            The user property params package name.
   * @param name              The user property params name.
   * @param includeConditionalUserProperties Whether or not to include the conditional user
   *                          properties in the result.
   * @return The user properties as a {@link Map} of names to values.
   */
  Map<String, Object> getUserProperties(String origin, String name, boolean includeConditionalUserProperties);

  /**
   * Set the user id for the user.
   *
   * @param id user id
   */
  void setUserId(String id);

  /**
   * @fn 현재 화면 name, class 반환
   */
  String getCurrentScreenName();
  /**
   * Shares the doc comment above with getCurrentScreenName. This one returns the screen class.
   */
  String getCurrentScreenClass();

  /**
   * @fn AppInstanceId 반환
   */
  String getAppInstanceId();

  /**
   * @fn AppId 반환
   */
  String getGmpAppId();

  /**
   * Get the max number of user properties to allow.
   *
   * @param origin The package name of the caller.
   * @return Max user property count.
   */
  int getMaxUserProperties(String origin);

  /**
   * Get the list of conditional user properties.
   * @param origin                            The package name of the caller.
   * @param name                              The name of the user property.
   *
   * @return A list of user property bundles.
   */
  List<Bundle> getConditionalUserProperties(String origin, String name);

  /**
   * Clear conditional user property data.
   *
   * @param name The user property params name to be cleared.
   */
  void clearConditionalUserProperty(String name);

  /**
   * @fn Get the current time on the measurement system, in millis.
   */
  long getCurrentTimeMillis();
  
  /**
   * Sets a conditional user property with the specified origin and
   * params.
   *
   * @param origin The user property params package name.
   * @param name   The user property params name.
   * @param bundleParams The conditional user property.
   */
  void setConditionalUserProperty(String origin, String name, Bundle bundleParams);

  /**
   * @fn 기본 이벤트 파라미터 설정
   */
  void setDefaultEventParameters(Bundle defaultParams);
}
