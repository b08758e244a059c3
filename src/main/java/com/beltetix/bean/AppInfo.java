package com.beltetix.bean;

/**
 * An entry of the main page lists.
 */
public class AppInfo {

}
