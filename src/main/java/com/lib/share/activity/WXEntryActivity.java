/*
 * Reuses the Umeng social library's WXCallbackActivity unchanged as an activity in this package.
 */
package com.lib.share.activity;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
