/* Stand-in for the WeChat open SDK (the WeChat app cannot be had here): only the members this client calls. */
package com.tencent.mm.sdk.modelbase;

public class BaseReq {
}
