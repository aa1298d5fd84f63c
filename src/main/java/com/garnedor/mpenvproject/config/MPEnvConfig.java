/*
 * Holds a mutable static base address that SettingInfoBean replaces from meta-data.
 */
package com.garnedor.mpenvproject.config;

public class MPEnvConfig {
    public static String ADDRESS = "http://203.0.113.105:8033/";
}
