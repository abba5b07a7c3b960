/*
 * Holds the push_registration_id that Gson reads from a registration reply. equals, hashCode and
 * toString cover only that field, so a null id is equal only to another null id.
 */
package com.elvivik.socsav.api.target.model;

public final class PushRegistrationResponse {
  @com.google.gson.annotations.SerializedName("push_registration_id") public String pushRegistrationId = null;

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PushRegistrationResponse other = (PushRegistrationResponse) o;
    // A null id matches only a null id, and otherwise String.equals decides.
    if (this.pushRegistrationId == null) {
      if (other.pushRegistrationId != null) {
        return false;
      }
    } else if (!this.pushRegistrationId.equals(other.pushRegistrationId)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int hash = 17;
    // 31 * 17 is 527 plus the id's hash, so every response with a null id hashes to 527.
    hash = 31 * hash + (this.pushRegistrationId == null ? 0 : this.pushRegistrationId.hashCode());
    return hash;
  }

  @Override
  public final String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class PushRegistrationResponse {\n");
    sb.append("  pushRegistrationId: ").append(this.pushRegistrationId).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
