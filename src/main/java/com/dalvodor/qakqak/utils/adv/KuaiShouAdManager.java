package com.dalvodor.qakqak.utils.adv;

/**
 * 快手广告
 */
public class KuaiShouAdManager {
}
