package com.beltetix.bean;

/**
 * The reply of an SMS code request.
 */
public class SmsInfo {

}
