/*
 * Declares no members; all behavior comes from WXCallbackActivity.
 */
package com.beltetix.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
