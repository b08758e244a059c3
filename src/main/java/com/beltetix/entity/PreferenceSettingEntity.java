package com.beltetix.entity;

/**
 * Preference keys for app settings. The trailing comment on each one gives the value type to use
 * when reading or writing it.
 */
public class PreferenceSettingEntity {

    // 是否是第一次进入标识
    public final static String IS_FIRST = "is_first"; // boolean
    // 是否登录
    public final static String IS_LOGIN = "is_login"; // boolean
    
    // 服务端最新版本号
    public final static String UPDATE_VERSION_CODE = "update_version_code"; // int
    // 服务端最新版本名称
    public final static String UPDATE_VERSION_NAME = "update_version_name"; // String
    // 服务端最新版本下载连接
    public final static String UPDATE_DOWNLOAD_URL = "update_download_url"; // String
    // 本地已下载安装包地址
    public final static String UPDATE_FILE_PATH = "update_file_path"; // String
    // 本地版本号
    public final static String LOCAL_VERSION_CODE = "local_version_code"; // int
    // 本地版本名称
    public final static String LOCAL_VERSION_NAME = "local_version_name"; // String
    // 本地是否已下载安装包
    public final static String IS_UPDATE_DOWNLOAD = "is_update_download"; // boolean

}
