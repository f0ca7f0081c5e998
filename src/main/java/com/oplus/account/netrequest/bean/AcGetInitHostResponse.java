package com.oplus.account.netrequest.bean;

import keep.DoNotObfuscate;

import java.util.Map;

import serialization.SerializedKey;

@DoNotObfuscate
public class AcGetInitHostResponse {

  /**
   * 域名规则更新间隔时间
   */
  @SerializedKey("refreshInterval")
  public long refreshInterval;

  /**
   * Bound to the JSON key "country", so renaming the field is safe.
   */
  @SerializedKey("country")
  public String region;

  @SerializedKey("countryDomainMapping")
  public Map<String, String> hostUrlMap;
}
