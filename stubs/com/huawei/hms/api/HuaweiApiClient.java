// Stand-in for Huawei HMS core's HuaweiApiClient (not served): HmsPushHelper only checks that the HMS client
// classes are present.
package com.huawei.hms.api;

public class HuaweiApiClient {
}
