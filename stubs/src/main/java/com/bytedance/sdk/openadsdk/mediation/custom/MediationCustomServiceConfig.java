// Stand-in for the GroMore custom-network service config passed to a custom loader's load().
package com.bytedance.sdk.openadsdk.mediation.custom;

public class MediationCustomServiceConfig {
}
