/*
 * Holds an API domain and a static domain read by Gson from keys of the same names, with plain
 * getters.
 */
package com.lanlatra.repository.config;

import com.google.gson.annotations.SerializedName;

public class DomainConfig {

  @SerializedName("apiDomain")
  private String apiDomain;

  @SerializedName("staticDomain")
  private String staticDomain;

    public String getApiDomain() {
        return apiDomain;
    }

    public String getStaticDomain() {
        return staticDomain;
    }
}
