package com.peldavia.news.bean;

import java.io.Serializable;

/**
 * 版本升级信息（同 CheckUpgradeDataEntity）
 */
public class UpgradeBean extends CheckUpgradeDataEntity {
}
