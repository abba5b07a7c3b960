/*
 * Holds a DataStore, SessionBox and ConfigHolder, which DependencyHolder_MembersInjector assigns
 * through package access.
 */
package com.elvivik.socsav.di;

import com.elvivik.socsav.data.DataStore;
import com.elvivik.socsav.di.location.ConfigHolder;
import com.elvivik.socsav.util.SessionBox;

public final class DependencyHolder {
  DataStore dataStore;

  SessionBox sessionBox;

  ConfigHolder configHolder;
}
