// Stand-in for Huawei HMS Push, which no registry serves: no Huawei push service runs here, so no message or token arrives.
package com.huawei.hms.push

class RemoteMessage(val from: String?, val data: Map<String, String>)
