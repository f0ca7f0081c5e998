/*
 * Gson model for the host configuration reply: a refresh interval, a region, and a map of keys to
 * host URLs.
 */
package com.oplus.account.netrequest.bean;

import androidx.annotation.Keep;

import java.util.Map;

import com.google.gson.annotations.SerializedName;

@Keep
public class AcGetInitHostResponse {

  /**
   * 域名规则更新间隔时间
   */
  @SerializedName("refreshInterval")
  public long refreshInterval;

  /**
   * Gson fills this field from the JSON key country, not from a key named region.
   */
  @SerializedName("country")
  public String region;

  @SerializedName("countryDomainMapping")
  public Map<String, String> hostUrlMap;
}
