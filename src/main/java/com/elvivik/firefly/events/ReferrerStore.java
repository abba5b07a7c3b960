package com.elvivik.firefly.events;

import com.elvivik.firefly.AttributionParameter;

import java.util.Map;
import java.util.Set;

/**
 * Common interface to store/retrieve external referrer parameters in a persistent data store.
 */
public interface ReferrerStore {

  /**
   * SqliteReferrerStore returns only unexpired parameters, one value per parameter.
   */
  Map<AttributionParameter, String> getParams();

  void removeParams(Set<AttributionParameter> params);

  void removeExpired();
}
